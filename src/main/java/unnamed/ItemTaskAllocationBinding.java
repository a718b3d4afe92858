/*
 * Abstract base for a row binding that shows a child task and an editable amount field. It holds
 * the name and info text views, the amount input and the bound task entity, and the concrete
 * subclass supplies setBean. inflate and bind tie it to one layout through the default binding
 * component.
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
 * Binding of item_project_management_my_responsible_task_collection_allocation_list: a child task
 * and the collection amount distributed to it (editable).
 */
public abstract class ItemTaskAllocationBinding extends ViewDataBinding {

    public final TextView tvName;
    public final TextView tvInfo;
    /**
     * An EditText, so the row takes user input as well as showing bound data.
     */
    public final EditText amountInput;

    @Bindable
    protected TaskManagementEntity mBean;

    /**
     * The parameter order is amount input, info, name, which differs from the field order;
     * subclasses must pass the views in this order.
     */
    protected ItemTaskAllocationBinding(Object bindingComponent, View root, int localFieldCount,
            EditText amountInput, TextView tvInfo, TextView tvName) {
        super(bindingComponent, root, localFieldCount);
        this.amountInput = amountInput;
        this.tvInfo = tvInfo;
        this.tvName = tvName;
    }

    public abstract void setBean(TaskManagementEntity bean);

    public TaskManagementEntity getBean() {
        return mBean;
    }

    public static ItemTaskAllocationBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_project_management_my_responsible_task_collection_allocation_list, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemTaskAllocationBinding bind(View view) {
        return (ItemTaskAllocationBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_project_management_my_responsible_task_collection_allocation_list);
    }
}
