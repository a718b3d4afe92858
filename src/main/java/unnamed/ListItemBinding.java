/*
 * Abstract base for a project list row binding with five text views, tvName through tvDate. It
 * holds the views and the bound project entity, and the concrete subclass supplies setBean.
 * inflate and bind tie it to one layout through the default binding component.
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
import cn.veltario.projectmanagement.entity.ApproveAndInitiateAProjectEntity;

/**
 * Binding of item_approve_and_initiate_a_project_list_fragment, one row of the simple-project list.
 */
public abstract class ListItemBinding extends ViewDataBinding {

    public final TextView tvName;
    public final TextView tvNumber;
    public final TextView tvCustomer;
    public final TextView tvStatus;
    public final TextView tvDate;

    /**
     * Written by the subclass's setBean and read back by getBean.
     */
    @Bindable
    protected ApproveAndInitiateAProjectEntity mBean;

    /**
     * The views are passed and stored in the same order as the fields are declared.
     */
    protected ListItemBinding(Object bindingComponent, View root, int localFieldCount,
            TextView tvName, TextView tvNumber, TextView tvCustomer, TextView tvStatus, TextView tvDate) {
        super(bindingComponent, root, localFieldCount);
        this.tvName = tvName;
        this.tvNumber = tvNumber;
        this.tvCustomer = tvCustomer;
        this.tvStatus = tvStatus;
        this.tvDate = tvDate;
    }

    public abstract void setBean(ApproveAndInitiateAProjectEntity bean);

    public ApproveAndInitiateAProjectEntity getBean() {
        return mBean;
    }

    /**
     * Returns the inflated layout's binding, typed as this base class.
     */
    public static ListItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_approve_and_initiate_a_project_list_fragment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ListItemBinding bind(View view) {
        return (ListItemBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_approve_and_initiate_a_project_list_fragment);
    }
}
