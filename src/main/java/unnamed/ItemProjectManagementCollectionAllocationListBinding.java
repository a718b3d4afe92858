/*
 * Binds a collection-allocation row: the task group name goes into a TextInfoView description and
 * the amount into an EditText. setBean sets bit 0x1 and requests a rebind; the constructor's
 * invalidateAll sets 0x2. executeBindings takes and clears the flags under the lock and writes
 * both views when either bit is set. setVariable accepts no id, so the bean reaches this binding
 * only through setBean.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import android.widget.EditText;
import android.widget.LinearLayout;
import androidx.databinding.adapters.TextViewBindingAdapter;
import cn.veltario.projectmanagement.entity.project_management.CollectionAllocationListEntity;
import cn.veltario.projectmanagement.widget.text.TextInfoView;

/**
 * Dirty bits: 0x1 bean, 0x2 full bind. The amount is written only when it differs from the text
 * shown, so a rebind does not disturb typing.
 */
public class ItemProjectManagementCollectionAllocationListBinding extends CollectionAllocationListBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;
    // views
    public final LinearLayout rootLayout;

    public ItemProjectManagementCollectionAllocationListBinding(DataBindingComponent bindingComponent, View root) {
        // Three slots: the root layout, the group-name info view and the amount field.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    public ItemProjectManagementCollectionAllocationListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextInfoView) bindings[1]
            , (EditText) bindings[2]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.taskGroupNameView.setTag(null);
        this.etAmount.setTag(null);
        setRootTag(root);
        // The full-bind bit makes the first pass fill both views before any bean is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assignment, since the full-bind bit already covers a pending bean bit.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    public void setBean(CollectionAllocationListEntity Bean) {
        // The bean is stored outside the lock and read again in executeBindings.
        this.mBean = Bean;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are taken and zeroed together so a setBean during binding is kept for the next
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CollectionAllocationListEntity bean = mBean;
        // 0x3 is bean plus full bind; either rewrites both views.
        if ((dirtyFlags & 0x3L) != 0) {
            String taskGroupName = null;
            String amount = null;
            if (bean != null) {
                taskGroupName = bean.getTaskGroupName();
                amount = bean.getAmount();
            }
            // A missing group name shows "无".
            this.taskGroupNameView.setDescription(StringUtils.orDefault(taskGroupName, "无"));
            // With a null bean the amount is null, so the field is emptied unless it is already
            // empty.
            TextViewBindingAdapter.setText(this.etAmount, amount);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
