/*
 * Abstract data binding for one project list row, with name, number, status, leader and date text
 * views for an ApproveAndInitiateAProjectEntity. setItem is left to a subclass, and getItem reads
 * mItem, which is null until something stores an entity. The static inflate and bind methods use
 * the default binding component and this row's layout.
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
 * Binding of item_project_management_approve_and_initiate_a_project_list_fragment, one row of the
 * regular-project list (立项申请).
 */
public abstract class ProjectManagementApproveAndInitiateAProjectItemBinding extends ViewDataBinding {

    public final TextView tvName;
    public final TextView tvNumber;
    public final TextView tvStatus;
    public final TextView tvLeader;
    public final TextView tvDate;

    @Bindable
    protected ApproveAndInitiateAProjectEntity mItem;

    /**
     * Unlike the progress report and filter bindings, this constructor takes its views in field
     * order, name through date.
     */
    protected ProjectManagementApproveAndInitiateAProjectItemBinding(Object bindingComponent, View root, int localFieldCount,
            TextView tvName, TextView tvNumber, TextView tvStatus, TextView tvLeader, TextView tvDate) {
        super(bindingComponent, root, localFieldCount);
        this.tvName = tvName;
        this.tvNumber = tvNumber;
        this.tvStatus = tvStatus;
        this.tvLeader = tvLeader;
        this.tvDate = tvDate;
    }

    public abstract void setItem(ApproveAndInitiateAProjectEntity item);

    public ApproveAndInitiateAProjectEntity getItem() {
        return mItem;
    }

    public static ProjectManagementApproveAndInitiateAProjectItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_project_management_approve_and_initiate_a_project_list_fragment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ProjectManagementApproveAndInitiateAProjectItemBinding bind(View view) {
        return (ProjectManagementApproveAndInitiateAProjectItemBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_project_management_approve_and_initiate_a_project_list_fragment);
    }
}
