/*
 * Holds the views of the add-task-member layout as final fields, next to two bindable variables: a
 * MemberManagementViewModel and the AddTaskMemberFragment that acts as listener. An instance comes
 * from inflate, which builds a new view tree, or from bind, which wraps a tree already inflated,
 * and both use the same layout resource. The getters hand back whatever the bindable fields hold
 * at that moment.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.veltario.projectmanagement.R;
import cn.veltario.projectmanagement.ui_function.project_management.AddTaskMemberFragment;
import cn.veltario.projectmanagement.widget.button.SubmitButton;
import cn.veltario.projectmanagement.widget.edit.MySelectView;

/**
 * Binding of fragment_add_task_member: the person of a task member, their department and the list
 * of work periods.
 */
public abstract class AddTaskMemberBinding extends ViewDataBinding {

    public final MySelectView btnSelectLeader;
    public final TextView tvDept;
    public final TextView btnAddTime;
    public final RecyclerView recyclerView;
    public final SubmitButton btSave;
    public final LinearLayout editViewGroup;

    /**
     * Read by getViewModel; Java leaves it null until something assigns it, so a caller must
     * handle null before setViewModel has run.
     */
    @Bindable
    protected MemberManagementViewModel mViewModel;
    @Bindable
    protected AddTaskMemberFragment mListener;

    protected AddTaskMemberBinding(Object bindingComponent, View root, int localFieldCount,
            SubmitButton btSave, TextView btnAddTime, MySelectView btnSelectLeader,
            LinearLayout editViewGroup, RecyclerView recyclerView, TextView tvDept) {
        super(bindingComponent, root, localFieldCount);
        this.btSave = btSave;
        this.btnAddTime = btnAddTime;
        this.btnSelectLeader = btnSelectLeader;
        this.editViewGroup = editViewGroup;
        this.recyclerView = recyclerView;
        this.tvDept = tvDept;
    }

    public abstract void setViewModel(MemberManagementViewModel viewModel);

    public abstract void setListener(AddTaskMemberFragment listener);

    public MemberManagementViewModel getViewModel() {
        return mViewModel;
    }

    public AddTaskMemberFragment getListener() {
        return mListener;
    }

    /**
     * With attachToRoot true the new tree is added to root, as with LayoutInflater; with false,
     * root only supplies layout parameters.
     */
    public static AddTaskMemberBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_add_task_member, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The view must be the root of this layout; the result is cast to this type.
     */
    public static AddTaskMemberBinding bind(View view) {
        return (AddTaskMemberBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_add_task_member);
    }
}
