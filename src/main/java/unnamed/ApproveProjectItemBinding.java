/*
 * Binds one list row of five TextViews (name, number, customer, status and date) to an
 * ApproveAndInitiateAProjectEntity that is set as the bean. A row comes from inflate for a new
 * tree or from bind for an existing one. getBean reads the entity the row currently holds.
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
 * Binding of item_approve_and_initiate_a_project_audit_list_fragment, one row of the simple-project waiting-review list.
 */
public abstract class ApproveProjectItemBinding extends ViewDataBinding {

    public final TextView tvName;
    public final TextView tvNumber;
    public final TextView tvCustomer;
    public final TextView tvStatus;
    public final TextView tvDate;

    /**
     * Null until setBean is called; each binding instance keeps its own bean.
     */
    @Bindable
    protected ApproveAndInitiateAProjectEntity mBean;

    /**
     * Five TextViews stored once each; the argument order is name, number, customer, status, date.
     */
    protected ApproveProjectItemBinding(Object bindingComponent, View root, int localFieldCount,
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
     * Pass false when the parent attaches its children itself, as a RecyclerView adapter does.
     */
    public static ApproveProjectItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_approve_and_initiate_a_project_audit_list_fragment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The view must be the root of the row layout.
     */
    public static ApproveProjectItemBinding bind(View view) {
        return (ApproveProjectItemBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_approve_and_initiate_a_project_audit_list_fragment);
    }
}
