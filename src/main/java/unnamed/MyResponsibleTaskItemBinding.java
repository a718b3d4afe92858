/*
 * Holds the views of one row in the list of tasks the user leads, together with the
 * TaskManagementEntity shown in that row. Either inflate builds the row from its layout, or bind
 * wraps a row that is already inflated; both use the app's default binding component. A caller
 * then hands a task in through setBean, and getBean returns whatever mBean holds.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.veltario.projectmanagement.R;
import cn.veltario.projectmanagement.entity.project_management.TaskManagementEntity;

/**
 * Binding of item_project_management_my_responsible_task_list_fragment: one task the user leads,
 * with its project and the task-management, report, allocation and project buttons.
 */
public abstract class MyResponsibleTaskItemBinding extends ViewDataBinding {

    public final TextView tvName;
    public final TextView tvProject;
    public final TextView tvDate;
    public final TextView tvProgress;
    public final ImageView ivNavigation;
    public final TextView tvRightTopTitle;
    public final TextView tvRightBottomTitle;
    public final TextView tvTaskAllocation;

    /**
     * Bindable task for this row. This class only reads it; it is written by the setBean
     * implementation of the instance that inflate or bind returns.
     */
    @Bindable
    protected TaskManagementEntity mBean;

    protected MyResponsibleTaskItemBinding(Object bindingComponent, View root, int localFieldCount,
            ImageView ivNavigation, TextView tvDate, TextView tvName, TextView tvProgress, TextView tvProject,
            TextView tvRightBottomTitle, TextView tvRightTopTitle, TextView tvTaskAllocation) {
        super(bindingComponent, root, localFieldCount);
        this.ivNavigation = ivNavigation;
        this.tvDate = tvDate;
        this.tvName = tvName;
        this.tvProgress = tvProgress;
        this.tvProject = tvProject;
        this.tvRightBottomTitle = tvRightBottomTitle;
        this.tvRightTopTitle = tvRightTopTitle;
        this.tvTaskAllocation = tvTaskAllocation;
    }

    /**
     * Abstract, so the instance returned by inflate or bind supplies the body.
     */
    public abstract void setBean(TaskManagementEntity bean);

    /**
     * Returns null until a task has been stored, since the field starts unset.
     */
    public TaskManagementEntity getBean() {
        return mBean;
    }

    public static MyResponsibleTaskItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_project_management_my_responsible_task_list_fragment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The cast is needed because ViewDataBinding.bind returns the general binding type. The view
     * has to be the root of this row layout.
     */
    public static MyResponsibleTaskItemBinding bind(View view) {
        return (MyResponsibleTaskItemBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_project_management_my_responsible_task_list_fragment);
    }
}
