/*
 * Wraps the views of one inflated project-approval form layout and lets callers attach a
 * ProjectApprovalViewModel to it. The static inflate and bind methods obtain the binding from
 * ViewDataBinding with the default DataBindingComponent. The protected constructor then keeps each
 * form view in a public final field for direct access. The model arrives through setVariable or
 * the abstract setViewModel, and getViewModel reads back the protected bindable field.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import cn.veltario.projectmanagement.entity.ApproveAndInitiateAProjectEntity;
import cn.veltario.projectmanagement.widget.edit.MyEditText;
import cn.veltario.projectmanagement.widget.edit.MySelectView;
import cn.veltario.projectmanagement.widget.text.TextInfoView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

/**
 * Binding of layout fragment_project_manager_add_approve_and_initiate_a_project_list.
 */
public abstract class FragmentProjectManagerAddApproveAndInitiateAProjectListBinding extends ViewDataBinding {

    /**
     * Each view field is set once by the constructor and never reassigned, so it keeps pointing at
     * the view it was built with; radioGroup is typed as a QMUIRoundButton.
     */
    public final MyEditText amountEditText;
    public final TextInfoView areaUserNameView;
    public final QMUIRoundButton radioGroup;
    public final MyEditText nameEditText;
    public final MyEditText summaryEditText;
    public final LinearLayout contentLayout;
    public final MySelectView dateEndView;
    public final MySelectView customerNameView;
    public final MyEditText customerLinkerNameEditText;
    public final MyEditText customerLinkerPhoneEditText;
    public final MySelectView regionNameView;
    public final TextInfoView deptNameView;
    public final MySelectView leaderNameView;
    public final MySelectView organizationNameView;
    public final MySelectView projectsDateView;
    public final MySelectView dateStartView;

    @Bindable
    protected ProjectApprovalViewModel viewModel;

    /**
     * Passes bindingComponent, root and localFieldCount to ViewDataBinding and stores each view
     * argument with no null check, so a null argument leaves its field null.
     */
    protected FragmentProjectManagerAddApproveAndInitiateAProjectListBinding(Object bindingComponent, View root, int localFieldCount, MyEditText amountEditText, TextInfoView areaUserNameView, QMUIRoundButton radioGroup, MyEditText nameEditText, MyEditText summaryEditText, LinearLayout contentLayout, MySelectView dateEndView, MySelectView customerNameView, MyEditText customerLinkerNameEditText, MyEditText customerLinkerPhoneEditText, MySelectView regionNameView, TextInfoView deptNameView, MySelectView leaderNameView, MySelectView organizationNameView, MySelectView projectsDateView, MySelectView dateStartView) {
        super(bindingComponent, root, localFieldCount);
        this.amountEditText = amountEditText;
        this.areaUserNameView = areaUserNameView;
        this.radioGroup = radioGroup;
        this.nameEditText = nameEditText;
        this.summaryEditText = summaryEditText;
        this.contentLayout = contentLayout;
        this.dateEndView = dateEndView;
        this.customerNameView = customerNameView;
        this.customerLinkerNameEditText = customerLinkerNameEditText;
        this.customerLinkerPhoneEditText = customerLinkerPhoneEditText;
        this.regionNameView = regionNameView;
        this.deptNameView = deptNameView;
        this.leaderNameView = leaderNameView;
        this.organizationNameView = organizationNameView;
        this.projectsDateView = projectsDateView;
        this.dateStartView = dateStartView;
    }

    /**
     * Abstract: a concrete subclass decides how the model is stored and pushed into the views.
     */
    public abstract void setViewModel(ProjectApprovalViewModel viewModel);

    public ProjectApprovalViewModel getViewModel() {
        return viewModel;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 65 is accepted, and its value is cast to ProjectApprovalViewModel, so a
        // value of another type throws ClassCastException; any other id returns false and changes
        // nothing.
        if (variableId == 65) {
            setViewModel((ProjectApprovalViewModel) variable);
            return true;
        }
        return false;
    }

    /**
     * Inflates the layout under root, attaching it only if attachToRoot is true, with the default
     * component from DataBindingUtil.
     */
    public static FragmentProjectManagerAddApproveAndInitiateAProjectListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, cn.veltario.projectmanagement.R.layout.fragment_project_manager_add_approve_and_initiate_a_project_list, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Binds an already inflated view of the same layout; the cast assumes ViewDataBinding.bind
     * returns this binding type for it.
     */
    public static FragmentProjectManagerAddApproveAndInitiateAProjectListBinding bind(View view) {
        return (FragmentProjectManagerAddApproveAndInitiateAProjectListBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, cn.veltario.projectmanagement.R.layout.fragment_project_manager_add_approve_and_initiate_a_project_list);
    }
}
