/*
 * Shows a task member's leader and department on the add-task-member screen, taking the member
 * from a MemberManagementViewModel. Setting the view model or the listener, or a property change
 * on the observed member, ORs a bit into mDirtyFlags and requests a rebind. executeBindings then
 * re-reads the member, moves the observer registration to it, and writes the leader name and the
 * department line.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import cn.veltario.projectmanagement.R;
import cn.veltario.projectmanagement.entity.project_management.MemberManagementEntity;
import cn.veltario.projectmanagement.ui_function.project_management.AddTaskMemberFragment;
import cn.veltario.projectmanagement.widget.button.SubmitButton;
import cn.veltario.projectmanagement.widget.edit.MySelectView;

/**
 * Binds the member's name and department. The member is observed (local field 0), so picking a
 * person (leaderName 41, deptName 21) shows at once. Dirty bits: 0x1 member or its properties,
 * 0x2 viewModel, 0x4 listener, 0x8 full invalidate.
 */
public class FragmentAddTaskMemberBinding extends AddTaskMemberBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views without binding expressions are found by id: editViewGroup lands in slot 5 and btSave
     * in slot 6 of the mapped array.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.editViewGroup, 5);
        sViewsWithIds.put(R.id.btSave, 6);
    }

    public final LinearLayout mRootView;
    /**
     * Starts with every bit set; the constructor's invalidateAll reduces this to 0x8.
     */
    public long mDirtyFlags = -1L;

    public FragmentAddTaskMemberBinding(DataBindingComponent bindingComponent, View root) {
        // Seven slots: 0 is the root, 1 to 4 are tagged views, and 5 and 6 are the id-only views
        // above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    public FragmentAddTaskMemberBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the parent's parameter order, not index order; for example, btSave
        // is slot 6 but is the first view argument.
        super(bindingComponent, root, 1,
                (SubmitButton) bindings[6],
                (TextView) bindings[3],
                (MySelectView) bindings[1],
                (LinearLayout) bindings[5],
                (RecyclerView) bindings[4],
                (TextView) bindings[2]);
        mRootView = (LinearLayout) bindings[0];
        // Only the views found through binding tags have their tags cleared.
        mRootView.setTag(null);
        btnSelectLeader.setTag(null);
        tvDept.setTag(null);
        btnAddTime.setTag(null);
        recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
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
        // 65 is the view model and 42 the listener, the same ids their setters notify. Anything
        // else returns false without touching state.
        if (65 == variableId) {
            setViewModel((MemberManagementViewModel) variable);
        } else if (42 == variableId) {
            setListener((AddTaskMemberFragment) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Any property change on the member (local field 0), whatever its field id, sets 0x1.
        if (localFieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(MemberManagementViewModel viewModel) {
        // Null is accepted; executeBindings then passes a null member to the views.
        mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(65);
        super.requestRebind();
    }

    @Override
    public void setListener(AddTaskMemberFragment listener) {
        mListener = listener;
        synchronized (this) {
            // Sets bit 0x4 and announces id 42 so that observers of this binding see the new
            // listener.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(42);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot-and-clear under the lock, so changes that arrive mid-bind set new bits for
            // a later pass.
            mDirtyFlags = 0;
        }
        MemberManagementViewModel viewModel = mViewModel;
        // 0xb is member (0x1), view model (0x2) or full bind (0x8).
        if ((dirtyFlags & 0xbL) != 0) {
            MemberManagementEntity member = viewModel != null ? viewModel.getMember() : null;
            // Moves observation to the current member so that picking a person updates these
            // views; a null member just clears the registration.
            updateRegistration(0, member);
            String name = member != null ? member.getLeaderName() : null;
            String dept = member != null ? member.getDeptName() : null;
            // The leader id is handed to the select view together with the displayed name.
            btnSelectLeader.setText(name, member != null ? member.getLeaderId() : null);
            // The department goes through StringUtils.orDefault with 无 as the fallback, and the
            // 部门： prefix is then added.
            TextViewBindingAdapter.setText(tvDept, "部门：" + StringUtils.orDefault(dept, "无"));
        }
    }
}
