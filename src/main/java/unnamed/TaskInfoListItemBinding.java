/*
 * Abstract data-binding base for a read-only task row: it holds five TextView references and the
 * bound task, and its static factories inflate the row layout or attach to a view that already
 * holds it. A generated subclass implements setBean to fill the texts.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.veltario.projectmanagement.R;
import cn.veltario.projectmanagement.entity.project_management.TaskManagementEntity;

/**
 * Binding of item_project_management_task_info_list_fragment, a read-only top-level task row of
 * the project-info 任务 tab, with buttons to view its sub-tasks and its members.
 */
public abstract class TaskInfoListItemBinding extends ViewDataBinding {

    public final TextView tvName;
    public final TextView tvLeader;
    public final TextView tvDate;
    public final TextView tvWeight;
    public final TextView tvChildTasks;

    /**
     * Set only through the subclass's setBean; null until the first bind.
     */
    @Bindable
    protected TaskManagementEntity mBean;

    /**
     * All five views are TextView and the parameter order differs from the field order, so it must
     * match the subclass call exactly; a swap compiles and shows data in the wrong place.
     */
    protected TaskInfoListItemBinding(Object bindingComponent, View root, int localFieldCount,
            TextView tvChildTasks, TextView tvDate, TextView tvLeader, TextView tvName, TextView tvWeight) {
        super(bindingComponent, root, localFieldCount);
        this.tvChildTasks = tvChildTasks;
        this.tvDate = tvDate;
        this.tvLeader = tvLeader;
        this.tvName = tvName;
        this.tvWeight = tvWeight;
    }

    public abstract void setBean(TaskManagementEntity bean);

    public TaskManagementEntity getBean() {
        return mBean;
    }

    public static TaskInfoListItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_project_management_task_info_list_fragment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static TaskInfoListItemBinding bind(View view) {
        return (TaskInfoListItemBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_project_management_task_info_list_fragment);
    }
}
