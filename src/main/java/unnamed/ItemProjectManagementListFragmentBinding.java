/*
 * Fills one project row from a ProjectManagementEntity: name, number, client, leader, status and a
 * date range. setItem, or setVariable with id 33, stores the entity and sets bit 0x1;
 * invalidateAll sets 0x2, and executeBindings takes and clears both under the lock and rewrites
 * all six texts when either is set. A null item still binds, leaving name, number and status empty
 * and showing "无" in the labelled fields.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.veltario.projectmanagement.entity.project_management.ProjectManagementEntity;

/**
 * Binds a ProjectManagementEntity to the project row: name, number, 甲方, leader, status and plan
 * dates. Dirty bits: 0x1 item replaced, 0x2 full invalidate.
 */
public class ItemProjectManagementListFragmentBinding extends ProjectManagementItemBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;

    public final LinearLayout mRootView;
    public long mDirtyFlags = -1L;

    public ItemProjectManagementListFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // Seven slots: the root layout at 0 and six text views at 1 to 6, passed to the superclass
        // in that order.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    public ItemProjectManagementListFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (TextView) bindings[1],
                (TextView) bindings[2],
                (TextView) bindings[3],
                (TextView) bindings[4],
                (TextView) bindings[5],
                (TextView) bindings[6]);
        mRootView = (LinearLayout) bindings[0];
        mRootView.setTag(null);
        // Clears the tags mapBindings used to find each view.
        tvName.setTag(null);
        tvNumber.setTag(null);
        tvCustomer.setTag(null);
        tvLeader.setTag(null);
        tvStatus.setTag(null);
        tvDate.setTag(null);
        setRootTag(root);
        // Sets the full-bind bit so the first pass fills every text.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment, since a full rebind covers any pending item bit.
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
        // Only id 33 is accepted; other ids return false.
        if (33 == variableId) {
            setItem((ProjectManagementEntity) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setItem(ProjectManagementEntity item) {
        mItem = item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners for property 33 hear of the change before the rebind is scheduled.
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reading and zeroing the flags together keeps a concurrent setItem from losing its
            // bit.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ProjectManagementEntity item = mItem;
        // 0x3 is the item bit plus the full-bind bit.
        if ((dirtyFlags & 0x3L) != 0) {
            String name = null;
            String number = null;
            String customer = null;
            String leader = null;
            String status = null;
            Long dateStart = null;
            Long dateEnd = null;
            if (item != null) {
                name = item.getName();
                number = item.getProjectsNewNumber();
                customer = item.getCustomerName();
                leader = item.getLeaderName();
                status = item.getNoteStatusName();
                dateStart = item.getDateStart();
                dateEnd = item.getDateEnd();
            }
            // Dates read "start ~ end"; a missing end of either side shows "无".
            String dateText = StringUtils.orDefault(HttpUtils.formatDate(dateStart, "yyyy-MM-dd"), "无") + " ~ "
                    + StringUtils.orDefault(HttpUtils.formatDate(dateEnd, "yyyy-MM-dd"), "无");
            TextViewBindingAdapter.setText(tvName, name);
            // The number is shown bare, with no label and no default.
            TextViewBindingAdapter.setText(tvNumber, number);
            // A missing client name shows "甲方：无".
            TextViewBindingAdapter.setText(tvCustomer, "甲方：" + StringUtils.orDefault(customer, "无"));
            TextViewBindingAdapter.setText(tvLeader, "负责人：" + StringUtils.orDefault(leader, "无"));
            // Status has no default, so a null value empties the view.
            TextViewBindingAdapter.setText(tvStatus, status);
            TextViewBindingAdapter.setText(tvDate, dateText);
        }
    }
}
