/*
 * Abstract data-binding base for a row showing a task and an editable amount. It keeps the three
 * view references, the bound task in mBean, and static factories that inflate the layout or attach
 * to a view that already holds it. A generated subclass implements setBean, which stores the task
 * and fills tvName, tvInfo and etAmount.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.veltario.projectmanagement.R;
import cn.veltario.projectmanagement.entity.project_management.TaskManagementEntity;

/**
 * Binding of item_project_management_task_collection_allocation_list: a task and the contract
 * amount allocated to it.
 */
public abstract class TaskAllocationItemBinding extends ViewDataBinding {

    public final TextView tvName;
    public final TextView tvInfo;
    public final EditText etAmount;

    /**
     * Holds the last task given to setBean; getBean returns null until then.
     */
    @Bindable
    protected TaskManagementEntity mBean;

    /**
     * tvInfo and tvName share a type, so swapping them in a subclass call compiles but binds the
     * wrong views.
     */
    protected TaskAllocationItemBinding(Object bindingComponent, View root, int localFieldCount,
            EditText etAmount, TextView tvInfo, TextView tvName) {
        super(bindingComponent, root, localFieldCount);
        this.etAmount = etAmount;
        this.tvInfo = tvInfo;
        this.tvName = tvName;
    }

    public abstract void setBean(TaskManagementEntity bean);

    public TaskManagementEntity getBean() {
        return mBean;
    }

    public static TaskAllocationItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_project_management_task_collection_allocation_list, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static TaskAllocationItemBinding bind(View view) {
        return (TaskAllocationItemBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_project_management_task_collection_allocation_list);
    }
}
