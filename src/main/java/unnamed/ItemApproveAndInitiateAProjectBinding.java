/*
 * Abstract binding for one waiting-review row, exposing five TextViews and a bindable
 * ApproveAndInitiateAProjectEntity. A subclass implements setBean, and getBean returns the
 * protected field. inflate creates new views and bind wraps existing ones, both with the default
 * binding component and the same layout.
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
 * Binding of item_project_management_approve_and_initiate_a_project_audit_list_fragment, one row
 * of the regular-project waiting-review list (待审核).
 */
public abstract class ItemApproveAndInitiateAProjectBinding extends ViewDataBinding {

    public final TextView tvName;
    public final TextView tvNumber;
    public final TextView tvStatus;
    public final TextView tvLeader;
    public final TextView tvApplyTime;

    /**
     * Nullable in practice: getBean returns null until a subclass stores a bean here.
     */
    @Bindable
    protected ApproveAndInitiateAProjectEntity mBean;

    protected ItemApproveAndInitiateAProjectBinding(Object bindingComponent, View root, int localFieldCount,
            TextView tvName, TextView tvNumber, TextView tvStatus, TextView tvLeader, TextView tvApplyTime) {
        super(bindingComponent, root, localFieldCount);
        this.tvName = tvName;
        this.tvNumber = tvNumber;
        this.tvStatus = tvStatus;
        this.tvLeader = tvLeader;
        this.tvApplyTime = tvApplyTime;
    }

    public abstract void setBean(ApproveAndInitiateAProjectEntity bean);

    public ApproveAndInitiateAProjectEntity getBean() {
        return mBean;
    }

    public static ItemApproveAndInitiateAProjectBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, the row gets root's layout parameters without being added to
        // root, following LayoutInflater's rule.
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_project_management_approve_and_initiate_a_project_audit_list_fragment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemApproveAndInitiateAProjectBinding bind(View view) {
        // Wraps a view that already exists. The cast assumes the view came from the same row
        // layout.
        return (ItemApproveAndInitiateAProjectBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_project_management_approve_and_initiate_a_project_audit_list_fragment);
    }
}
