/*
 * Abstract binding for one member row. It keeps the row's text views and its edit and remove views
 * as final fields, and holds the two bindable variables. inflate and bind both go through
 * DataBindingUtil's default component and the member-list item layout, and subclasses supply the
 * two setters.
 */
package cn.veltario.projectmanagement.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.veltario.projectmanagement.R;
import cn.veltario.projectmanagement.entity.project_management.MemberManagementEntity;

/**
 * Binding of item_project_management_member_list_fragment, one member of a task. In view-details
 * mode the edit and remove buttons are hidden.
 */
public abstract class MemberItemBinding extends ViewDataBinding {

    public final TextView tvName;
    public final TextView tvDept;
    public final TextView tvTimes;
    public final View edit;
    public final View remove;

    /**
     * A Boolean object, so it can be null as well as true or false.
     */
    @Bindable
    protected Boolean mViewDetails;
    @Bindable
    protected MemberManagementEntity mMember;

    /**
     * The views arrive in the order edit, remove, tvDept, tvName, tvTimes. Any subclass
     * constructor call must keep that order, or the fields point at the wrong views.
     */
    protected MemberItemBinding(Object bindingComponent, View root, int localFieldCount,
            View edit, View remove, TextView tvDept, TextView tvName, TextView tvTimes) {
        super(bindingComponent, root, localFieldCount);
        this.edit = edit;
        this.remove = remove;
        this.tvDept = tvDept;
        this.tvName = tvName;
        this.tvTimes = tvTimes;
    }

    public abstract void setViewDetails(Boolean viewDetails);

    public abstract void setMember(MemberManagementEntity member);

    public Boolean getViewDetails() {
        return mViewDetails;
    }

    public MemberManagementEntity getMember() {
        return mMember;
    }

    public static MemberItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // attachToRoot false is what an adapter row needs, because the RecyclerView attaches the
        // row itself.
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_project_management_member_list_fragment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static MemberItemBinding bind(View view) {
        // The cast assumes the view's layout is item_project_management_member_list_fragment.
        return (MemberItemBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_project_management_member_list_fragment);
    }
}
