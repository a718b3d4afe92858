/*
 * Abstract base for a member row binding with four text views and two bindable values, the member
 * entity and a showAll flag. Each value has an abstract setter for the concrete subclass. inflate
 * and bind tie it to one layout through the default binding component.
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
import cn.veltario.projectmanagement.entity.project_management.MemberManagementEntity;

/**
 * Binding of item_project_management_all_member_list_fragment, one member of a project (all
 * tasks). With showAll the row also names the member's task.
 */
public abstract class MemberItemBinding extends ViewDataBinding {

    public final TextView tvName;
    public final TextView tvDept;
    public final TextView tvTask;
    public final TextView tvTimes;

    /**
     * A boxed Boolean, so besides true and false it can be null before setShowAll runs.
     */
    @Bindable
    protected Boolean mShowAll;
    @Bindable
    protected MemberManagementEntity mBean;

    /**
     * The views are passed and stored in declaration order: name, department, task, times.
     */
    protected MemberItemBinding(Object bindingComponent, View root, int localFieldCount,
            TextView tvName, TextView tvDept, TextView tvTask, TextView tvTimes) {
        super(bindingComponent, root, localFieldCount);
        this.tvName = tvName;
        this.tvDept = tvDept;
        this.tvTask = tvTask;
        this.tvTimes = tvTimes;
    }

    public abstract void setShowAll(Boolean showAll);

    public abstract void setBean(MemberManagementEntity bean);

    public Boolean getShowAll() {
        return mShowAll;
    }

    public MemberManagementEntity getBean() {
        return mBean;
    }

    /**
     * Returns the binding typed as this base class; the concrete subclass supplies the setters.
     */
    public static MemberItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_project_management_all_member_list_fragment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static MemberItemBinding bind(View view) {
        return (MemberItemBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_project_management_all_member_list_fragment);
    }
}
