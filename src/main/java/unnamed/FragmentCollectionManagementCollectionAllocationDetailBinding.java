/*
 * Shows one collection allocation row by writing the item's task group name and amount into two
 * TextInfoView descriptions, with fallbacks when a value is missing. The item arrives only through
 * setItem, which sets bit 0x1 and requests a rebind. The item is not observed and setVariable
 * accepts no ids, so a change inside the same item shows only after another setItem or
 * invalidateAll.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import android.widget.LinearLayout;
import cn.veltario.projectmanagement.entity.project_management.CollectionAllocationListEntity;
import cn.veltario.projectmanagement.widget.text.TextInfoView;

/**
 * Dirty bits: 0x1 item, 0x2 full bind.
 */
public class FragmentCollectionManagementCollectionAllocationDetailBinding extends CollectionAllocationBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;
    // views
    public final LinearLayout rootLayout;

    public FragmentCollectionManagementCollectionAllocationDetailBinding(DataBindingComponent bindingComponent, View root) {
        // Three slots: 0 is the root, 1 the task group view and 2 the amount view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    public FragmentCollectionManagementCollectionAllocationDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, so nothing is registered for observation; onFieldChange returns false
        // to match.
        super(bindingComponent, root, 0
            , (TextInfoView) bindings[1]
            , (TextInfoView) bindings[2]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.taskGroupNameView.setTag(null);
        this.amountView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 alone falls inside the 0x3 mask, so a full bind writes both rows even when no
            // item has been set.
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
        // No variable id is accepted here; callers must use setItem.
        return false;
    }

    @Override
    public void setItem(CollectionAllocationListEntity Item) {
        // Null is allowed, and both rows then receive their fallback values.
        this.mItem = Item;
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CollectionAllocationListEntity item = mItem;
        if ((dirtyFlags & 0x3L) != 0) {
            String taskGroupName = null;
            String amount = null;
            if (item != null) {
                taskGroupName = item.getTaskGroupName();
                amount = item.getAmount();
            }
            this.taskGroupNameView.setDescription(StringUtils.orDefault(taskGroupName, "无"));
            // For example, an item whose amount is null is passed to orDefault with the fallback
            // 0, and a null task group name with 无.
            this.amountView.setDescription(StringUtils.orDefault(amount, "0"));
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
