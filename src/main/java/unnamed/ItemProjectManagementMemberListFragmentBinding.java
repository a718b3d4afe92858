/*
 * Binds a task member row from two inputs: a view-details flag with bit 0x1 and a member entity
 * with bit 0x2, plus the full-bind bit 0x4. executeBindings runs two blocks: mask 0x5 sets the
 * visibility of the edit and remove views, and mask 0x6 writes the name, department and
 * work-period texts. Changing the flag therefore leaves the texts alone, and replacing the member
 * leaves the buttons alone. The period text is built by
 * ItemProjectManagementAllMemberListFragmentBinding.periodsText from the member's time list.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.veltario.projectmanagement.R;
import cn.veltario.projectmanagement.databinding.MemberItemBinding;
import cn.veltario.projectmanagement.entity.project_management.MemberManagementEntity;
import cn.veltario.projectmanagement.entity.project_management.TimeManagement;

/**
 * Binds a task member row: name, department and work periods; edit/remove show only outside
 * view-details mode. Dirty bits: 0x1 viewDetails, 0x2 member, 0x4 full invalidate.
 */
public class ItemProjectManagementMemberListFragmentBinding extends MemberItemBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The edit and remove views are found by id and placed at slots 4 and 5.
        sViewsWithIds.put(R.id.edit, 4);
        sViewsWithIds.put(R.id.remove, 5);
    }

    public final LinearLayout mRootView;
    public long mDirtyFlags = -1L;

    public ItemProjectManagementMemberListFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // Six slots: the root, three text views and the two id-mapped action views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    public ItemProjectManagementMemberListFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed out of index order (4, 5, 2, 1, 3) to match the superclass parameter
        // order, so a layout change must keep this mapping.
        super(bindingComponent, root, 0,
                (View) bindings[4],
                (View) bindings[5],
                (TextView) bindings[2],
                (TextView) bindings[1],
                (TextView) bindings[3]);
        mRootView = (LinearLayout) bindings[0];
        mRootView.setTag(null);
        tvName.setTag(null);
        tvDept.setTag(null);
        tvTimes.setTag(null);
        setRootTag(root);
        // The full-bind bit 0x4 is in both masks, so the first pass sets both the buttons and the
        // texts.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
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
        // Id 68 routes to setViewDetails and 43 to setMember; both return true, and any other id
        // returns false.
        if (68 == variableId) {
            setViewDetails((Boolean) variable);
        } else if (43 == variableId) {
            setMember((MemberManagementEntity) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setViewDetails(Boolean viewDetails) {
        mViewDetails = viewDetails;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Property 68 is announced before the rebind is requested.
        notifyPropertyChanged(68);
        super.requestRebind();
    }

    @Override
    public void setMember(MemberManagementEntity member) {
        mMember = member;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        // Property 43 is announced before the rebind is requested.
        notifyPropertyChanged(43);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taking and clearing the flags under the lock keeps a setter called during binding
            // for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MemberManagementEntity member = mMember;
        // 0x5 is the view-details bit plus the full-bind bit.
        if ((dirtyFlags & 0x5L) != 0) {
            // 8 and 0 are View.GONE and View.VISIBLE.
            int actionsVisibility = ViewDataBinding.safeUnbox(mViewDetails) ? 8 : 0;
            edit.setVisibility(actionsVisibility);
            remove.setVisibility(actionsVisibility);
        }
        // 0x6 is the member bit plus the full-bind bit.
        if ((dirtyFlags & 0x6L) != 0) {
            String name = null;
            String dept = null;
            java.util.List<TimeManagement> times = null;
            if (member != null) {
                // The displayed name comes from getLeaderName, with "无" when it is missing.
                name = member.getLeaderName();
                dept = member.getDeptName();
                times = member.getTimeManagementList();
            }
            TextViewBindingAdapter.setText(tvName, StringUtils.orDefault(name, "无"));
            TextViewBindingAdapter.setText(tvDept, "部门：" + StringUtils.orDefault(dept, "无"));
            // With a null member the time list is null, and periodsText receives that null.
            TextViewBindingAdapter.setText(tvTimes, ItemProjectManagementAllMemberListFragmentBinding.periodsText(times));
        }
    }
}
