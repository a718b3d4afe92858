/*
 * Gives one row of the responsible-project list typed access to its six text views, and holds the
 * ProjectManagementEntity shown in that row. A generated subclass supplies setItem; getItem only
 * reads mItem back. A row comes from inflate for a new view, or from bind for a view already
 * inflated from the same layout, and both use the default binding component.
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
import cn.veltario.projectmanagement.entity.project_management.ProjectManagementEntity;

/**
 * Binding of item_project_management_list_fragment, one row of the responsible-project list.
 */
public abstract class ProjectManagementItemBinding extends ViewDataBinding {

    public final TextView tvName;
    public final TextView tvNumber;
    public final TextView tvCustomer;
    public final TextView tvLeader;
    public final TextView tvStatus;
    public final TextView tvDate;

    /**
     * Null until something assigns it, and getItem returns it without a check, so callers can get
     * null.
     */
    @Bindable
    protected ProjectManagementEntity mItem;

    /**
     * The views arrive already looked up from the inflated layout, and the constructor only stores
     * them; localFieldCount goes to the base class for tracking observable fields.
     */
    protected ProjectManagementItemBinding(Object bindingComponent, View root, int localFieldCount,
            TextView tvName, TextView tvNumber, TextView tvCustomer, TextView tvLeader,
            TextView tvStatus, TextView tvDate) {
        super(bindingComponent, root, localFieldCount);
        this.tvName = tvName;
        this.tvNumber = tvNumber;
        this.tvCustomer = tvCustomer;
        this.tvLeader = tvLeader;
        this.tvStatus = tvStatus;
        this.tvDate = tvDate;
    }

    public abstract void setItem(ProjectManagementEntity item);

    public ProjectManagementEntity getItem() {
        return mItem;
    }

    public static ProjectManagementItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_project_management_list_fragment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ProjectManagementItemBinding bind(View view) {
        // The cast expects the view's root to come from item_project_management_list_fragment.
        return (ProjectManagementItemBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_project_management_list_fragment);
    }
}
