/*
 * Holds the views of the project initiation form and two bindable variables: a
 * PaymentInfoViewModel and an ApproveAndInitiateCategoryEntity. The setters for both are abstract
 * and left to the layout's concrete binding. setVariable sends id 65 to the view-model setter and
 * id 64 to the category setter, so generic and typed callers reach the same code. inflate and bind
 * attach the default component to fragment_add_approve_and_initiate_a_project_list.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import cn.veltario.projectmanagement.entity.ApproveAndInitiateAProjectEntity;
import cn.veltario.projectmanagement.entity.ApproveAndInitiateCategoryEntity;
import cn.veltario.projectmanagement.widget.button.SubmitButton;
import cn.veltario.projectmanagement.widget.edit.MyEditText;
import cn.veltario.projectmanagement.widget.edit.MySelectView;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Binding of layout fragment_add_approve_and_initiate_a_project_list.
 */
public abstract class FragmentAddProjectBinding extends ViewDataBinding {

    public final SubmitButton btReported;
    public final SubmitButton btSave;
    public final MyEditText projectNameEdit;
    public final MySelectView departmentSelect;
    public final LinearLayout editViewGroup;
    public final MyEditText customerNameEdit;
    public final MyEditText customerPhoneEdit;
    public final MySelectView industryInvolved;
    public final MySelectView industryInvolved2;
    public final MySelectView regionSelect;
    public final MySelectView leaderSelect;
    public final MySelectView projectsDateSelect;

    /**
     * Read back by getViewModel; written only by the subclass's setViewModel.
     */
    @Bindable
    protected PaymentInfoViewModel viewModel;

    /**
     * Its accessors are named setCategory and getCategory rather than after this field.
     */
    @Bindable
    protected ApproveAndInitiateCategoryEntity categoryEntity;

    protected FragmentAddProjectBinding(Object bindingComponent, View root, int localFieldCount, SubmitButton btReported, SubmitButton btSave, MyEditText projectNameEdit, MySelectView departmentSelect, LinearLayout editViewGroup, MyEditText customerNameEdit, MyEditText customerPhoneEdit, MySelectView industryInvolved, MySelectView industryInvolved2, MySelectView regionSelect, MySelectView leaderSelect, MySelectView projectsDateSelect) {
        // localFieldCount goes straight to ViewDataBinding, and the views are stored as given.
        super(bindingComponent, root, localFieldCount);
        this.btReported = btReported;
        this.btSave = btSave;
        this.projectNameEdit = projectNameEdit;
        this.departmentSelect = departmentSelect;
        this.editViewGroup = editViewGroup;
        this.customerNameEdit = customerNameEdit;
        this.customerPhoneEdit = customerPhoneEdit;
        this.industryInvolved = industryInvolved;
        this.industryInvolved2 = industryInvolved2;
        this.regionSelect = regionSelect;
        this.leaderSelect = leaderSelect;
        this.projectsDateSelect = projectsDateSelect;
    }

    public abstract void setViewModel(PaymentInfoViewModel viewModel);

    public PaymentInfoViewModel getViewModel() {
        return viewModel;
    }

    /**
     * Abstract, like setViewModel: how the category reaches the views is decided by the concrete
     * binding.
     */
    public abstract void setCategory(ApproveAndInitiateCategoryEntity categoryEntity);

    public ApproveAndInitiateCategoryEntity getCategory() {
        return categoryEntity;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Ids are checked in the order 65, then 64, and each returns true as soon as its setter
        // runs; unknown ids return false. A value of the wrong type fails the cast with
        // ClassCastException before any setter is called.
        if (variableId == 65) {
            setViewModel((PaymentInfoViewModel) variable);
            return true;
        }
        if (variableId == 64) {
            setCategory((ApproveAndInitiateCategoryEntity) variable);
            return true;
        }
        return false;
    }

    public static FragmentAddProjectBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Inflates the project initiation layout with the default binding component.
        return ViewDataBinding.inflateInternal(inflater, cn.veltario.projectmanagement.R.layout.fragment_add_approve_and_initiate_a_project_list, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentAddProjectBinding bind(View view) {
        // Wraps an already inflated view; the cast expects the binding registered for
        // fragment_add_approve_and_initiate_a_project_list.
        return (FragmentAddProjectBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, cn.veltario.projectmanagement.R.layout.fragment_add_approve_and_initiate_a_project_list);
    }
}
