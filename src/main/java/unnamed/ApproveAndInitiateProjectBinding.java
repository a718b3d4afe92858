/*
 * Binds a filter form to an ApproveAndInitiateProjectViewModel. The form has seven controls: five
 * selectors (agent user, department, start time, end time, status) and two text fields (name,
 * number). The view model reaches the binding either directly through setViewModel or generically
 * through setVariable, which routes a single variable id to it.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import cn.veltario.projectmanagement.widget.edit.MyEditText;
import cn.veltario.projectmanagement.widget.edit.MySelectView;

/**
 * Binding of layout popup_project_management_financial_affairs_locating (filters of the regular-project review list).
 */
public abstract class ApproveAndInitiateProjectBinding extends ViewDataBinding {

    public final MySelectView collectionAgentUser;
    public final MySelectView department;
    public final MySelectView endTime;
    public final MyEditText name;
    public final MyEditText projectsNewNumber;
    public final MySelectView startTime;
    public final MySelectView status;

    @Bindable
    protected ApproveAndInitiateProjectViewModel mViewModel;

    /**
     * The views are taken in alphabetical order of field name and stored once each, so callers
     * must pass them in that order.
     */
    protected ApproveAndInitiateProjectBinding(Object bindingComponent, View root, int localFieldCount, MySelectView collectionAgentUser, MySelectView department, MySelectView endTime, MyEditText name, MyEditText projectsNewNumber, MySelectView startTime, MySelectView status) {
        super(bindingComponent, root, localFieldCount);
        this.collectionAgentUser = collectionAgentUser;
        this.department = department;
        this.endTime = endTime;
        this.name = name;
        this.projectsNewNumber = projectsNewNumber;
        this.startTime = startTime;
        this.status = status;
    }

    public abstract void setViewModel(ApproveAndInitiateProjectViewModel viewModel);

    public ApproveAndInitiateProjectViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 65 is accepted. A value of another type under that id throws ClassCastException
        // at the cast, while null passes through to setViewModel.
        if (variableId == 65) {
            setViewModel((ApproveAndInitiateProjectViewModel) variable);
            return true;
        }
        // Any other id is reported as unused by returning false.
        return false;
    }

    /**
     * R is named through its full package because this file does not import it.
     */
    public static ApproveAndInitiateProjectBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, cn.veltario.projectmanagement.R.layout.popup_project_management_financial_affairs_locating, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ApproveAndInitiateProjectBinding bind(View view) {
        return (ApproveAndInitiateProjectBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, cn.veltario.projectmanagement.R.layout.popup_project_management_financial_affairs_locating);
    }
}
