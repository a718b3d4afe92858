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

    public final SubmitButton submit;
    public final SubmitButton cancel;
    public final MyEditText projectNameEdit;
    public final MySelectView deptSelect;
    public final LinearLayout customerPhoneLabel;
    public final MyEditText customerNameEdit;
    public final MyEditText customerPhoneEdit;
    public final MySelectView categorySelect;
    public final MySelectView industrySelect;
    public final MySelectView shortNameSelect;
    public final MySelectView leaderNameSelect;
    public final MySelectView projectsDateSelect;

    @Bindable
    protected PaymentInfoViewModel viewModel;

    @Bindable
    protected ApproveAndInitiateCategoryEntity categoryEntity;

    protected FragmentAddProjectBinding(Object bindingComponent, View root, int localFieldCount, SubmitButton submit, SubmitButton cancel, MyEditText projectNameEdit, MySelectView deptSelect, LinearLayout customerPhoneLabel, MyEditText customerNameEdit, MyEditText customerPhoneEdit, MySelectView categorySelect, MySelectView industrySelect, MySelectView shortNameSelect, MySelectView leaderNameSelect, MySelectView projectsDateSelect) {
        super(bindingComponent, root, localFieldCount);
        this.submit = submit;
        this.cancel = cancel;
        this.projectNameEdit = projectNameEdit;
        this.deptSelect = deptSelect;
        this.customerPhoneLabel = customerPhoneLabel;
        this.customerNameEdit = customerNameEdit;
        this.customerPhoneEdit = customerPhoneEdit;
        this.categorySelect = categorySelect;
        this.industrySelect = industrySelect;
        this.shortNameSelect = shortNameSelect;
        this.leaderNameSelect = leaderNameSelect;
        this.projectsDateSelect = projectsDateSelect;
    }

    public abstract void setViewModel(PaymentInfoViewModel viewModel);

    public PaymentInfoViewModel getViewModel() {
        return viewModel;
    }

    public abstract void setCategoryEntity(ApproveAndInitiateCategoryEntity categoryEntity);

    public ApproveAndInitiateCategoryEntity getCategoryEntity() {
        return categoryEntity;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId == 65) {
            setViewModel((PaymentInfoViewModel) variable);
            return true;
        }
        if (variableId == 64) {
            setCategoryEntity((ApproveAndInitiateCategoryEntity) variable);
            return true;
        }
        return false;
    }

    public static FragmentAddProjectBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, cn.veltario.projectmanagement.R.layout.fragment_add_approve_and_initiate_a_project_list, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentAddProjectBinding bind(View view) {
        return (FragmentAddProjectBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, cn.veltario.projectmanagement.R.layout.fragment_add_approve_and_initiate_a_project_list);
    }
}
