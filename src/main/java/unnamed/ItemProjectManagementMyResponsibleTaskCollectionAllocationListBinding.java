/*
 * Fills one row of a task allocation list from a TaskManagementEntity: the task name, a leader and
 * weight line, and an editable amount taken from the entity's distributable amount. setBean or
 * setVariable stores the entity, marks it dirty and asks for a rebind. The data binding runtime
 * later calls executeBindings, which takes and clears the dirty bits under the lock and rewrites
 * all three views. The setters, invalidateAll and executeBindings share mDirtyFlags, guarded by
 * synchronizing on the binding itself.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.veltario.projectmanagement.entity.project_management.TaskManagementEntity;

/**
 * Binds a task's name, leader/weight line and its distributed collection amount (editable). Dirty
 * bits: 0x1 bean, 0x2 full invalidate.
 */
public class ItemProjectManagementMyResponsibleTaskCollectionAllocationListBinding extends ItemTaskAllocationBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;

    public final LinearLayout mRootView;
    /**
     * Starts with every bit set, so hasPendingBindings reports true even before the constructor's
     * invalidateAll replaces the value with 0x2.
     */
    public long mDirtyFlags = -1L;

    public ItemProjectManagementMyResponsibleTaskCollectionAllocationListBinding(DataBindingComponent bindingComponent, View root) {
        // 4 is the number of binding slots: the root LinearLayout at index 0 and the three child
        // views at indexes 1 to 3.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public ItemProjectManagementMyResponsibleTaskCollectionAllocationListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (EditText) bindings[3],
                (TextView) bindings[2],
                (TextView) bindings[1]);
        mRootView = (LinearLayout) bindings[0];
        mRootView.setTag(null);
        tvName.setTag(null);
        tvInfo.setTag(null);
        amountInput.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigned rather than OR'd, because 0x2 alone passes the 0x3 test in executeBindings
            // and rewrites every view, so a pending bean bit adds nothing.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 5 is the bean's variable id here; any other id returns false, so the caller learns that
        // this layout does not use that variable.
        if (5 == variableId) {
            setBean((TaskManagementEntity) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setBean(TaskManagementEntity bean) {
        mBean = bean;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Cleared inside the lock, so a setBean that arrives while the views are being written
            // sets a fresh bit and schedules another pass instead of being lost.
            mDirtyFlags = 0;
        }
        TaskManagementEntity bean = mBean;
        if ((dirtyFlags & 0x3L) != 0) {
            String name = null;
            String leader = null;
            String weight = null;
            String amount = null;
            if (bean != null) {
                name = bean.getName();
                leader = bean.getLeaderName();
                weight = bean.getWeight();
                amount = bean.getDistributableAmount();
            }
            TextViewBindingAdapter.setText(tvName, StringUtils.orDefault(name, "无"));
            TextViewBindingAdapter.setText(tvInfo, "负责人：" + StringUtils.orDefault(leader, "无")
                    + "\t权重：" + StringUtils.orDefault(weight, "0") + "%");
            // No fallback here, so a null amount leaves the input empty;
            // TextViewBindingAdapter.setText skips the write when the text is unchanged, which
            // keeps the cursor in an input being typed into.
            TextViewBindingAdapter.setText(amountInput, amount);
        }
    }
}
