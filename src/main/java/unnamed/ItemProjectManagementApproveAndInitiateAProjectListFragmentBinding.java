/*
 * Fills one regular-project row from an ApproveAndInitiateAProjectEntity: name, number, status,
 * leader with department, and a start-to-end date range. setItem, or setVariable with id 33,
 * stores the entity and sets bit 0x1, while invalidateAll sets bit 0x2; executeBindings clears
 * both under the lock and rewrites all five texts when either is set. Unlike the audit row, the
 * status here always comes from the entity's own note status name.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.veltario.projectmanagement.entity.ApproveAndInitiateAProjectEntity;

/**
 * Binds an ApproveAndInitiateAProjectEntity to the regular-project row: name, number, status,
 * leader / department and plan dates. Dirty bits: 0x1 item replaced, 0x2 full invalidate.
 */
public class ItemProjectManagementApproveAndInitiateAProjectListFragmentBinding extends ProjectManagementApproveAndInitiateAProjectItemBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;

    public final LinearLayout mRootView;
    public long mDirtyFlags = -1L;

    public ItemProjectManagementApproveAndInitiateAProjectListFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // Six slots: the root layout at index 0 and the five text views at 1 to 5, in the order
        // the superclass constructor takes them.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    public ItemProjectManagementApproveAndInitiateAProjectListFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (TextView) bindings[1],
                (TextView) bindings[2],
                (TextView) bindings[3],
                (TextView) bindings[4],
                (TextView) bindings[5]);
        mRootView = (LinearLayout) bindings[0];
        mRootView.setTag(null);
        // Clears the tags mapBindings used to locate these views.
        tvName.setTag(null);
        tvNumber.setTag(null);
        tvStatus.setTag(null);
        tvLeader.setTag(null);
        tvDate.setTag(null);
        setRootTag(root);
        // Sets bit 0x2 so the row is filled once even before an item arrives.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment replaces any pending item bit, since the full-bind bit already rewrites
            // every field.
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
        // 33 is the only id accepted; any other returns false.
        if (33 == variableId) {
            setItem((ApproveAndInitiateAProjectEntity) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setItem(ApproveAndInitiateAProjectEntity item) {
        mItem = item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Property 33 is announced before the rebind is requested.
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taking and clearing the flags together under the lock keeps a concurrent setItem
            // from losing its bit.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ApproveAndInitiateAProjectEntity item = mItem;
        // Both the item bit 0x1 and the full bit 0x2 lead to the same full rewrite.
        if ((dirtyFlags & 0x3L) != 0) {
            String name = null;
            String number = null;
            String status = null;
            String leader = null;
            String dept = null;
            Long dateStart = null;
            Long dateEnd = null;
            if (item != null) {
                name = item.getName();
                number = item.getProjectsNewNumber();
                // The status text is shown as is, with no default, so a null status empties the
                // view.
                status = item.getNoteStatusName();
                leader = item.getLeaderName();
                dept = item.getDeptName();
                dateStart = item.getDateStart();
                dateEnd = item.getDateEnd();
            }
            TextViewBindingAdapter.setText(tvName, name);
            TextViewBindingAdapter.setText(tvNumber, "项目编号：" + StringUtils.orDefault(number, "无"));
            TextViewBindingAdapter.setText(tvStatus, status);
            TextViewBindingAdapter.setText(tvLeader, "负责人：" + StringUtils.orDefault(leader, "无") + "　部门：" + StringUtils.orDefault(dept, "无"));
            // Each date is formatted and defaulted separately, so a missing end date gives
            // "<start> ~ 无".
            TextViewBindingAdapter.setText(tvDate, StringUtils.orDefault(HttpUtils.formatDate(dateStart, "yyyy-MM-dd"), "无") + " ~ "
                    + StringUtils.orDefault(HttpUtils.formatDate(dateEnd, "yyyy-MM-dd"), "无"));
        }
    }
}
