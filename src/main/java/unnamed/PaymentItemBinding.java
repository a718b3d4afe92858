/*
 * Binds one payment row of a project: six TextInfoView fields for company, amount, contract
 * amount, payer, creation time and note status. Two variables drive the row: the ProjectsPayment
 * bean and a separate contract-amount String. Each is set through its abstract setter or through
 * setVariable by id. inflate and bind use the layout's id with the default binding component.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import cn.veltario.projectmanagement.entity.payment.ProjectsPayment;
import cn.veltario.projectmanagement.widget.text.TextInfoView;

/**
 * Binding of layout item_project_management_payment_management_list_fragment, one payment of a
 * project.
 */
public abstract class PaymentItemBinding extends ViewDataBinding {

    public final TextInfoView companyView;
    public final TextInfoView amountView;
    public final TextInfoView contractAmountView;
    public final TextInfoView paymentByView;
    public final TextInfoView createTimeView;
    public final TextInfoView noteStatusView;

    @Bindable
    protected ProjectsPayment bean;

    /**
     * Kept apart from the bean and already a String, so the row shows whatever text the caller
     * formatted. It is null while never set.
     */
    @Bindable
    protected String contractAmount;

    protected PaymentItemBinding(Object bindingComponent, View root, int localFieldCount, TextInfoView companyView, TextInfoView amountView, TextInfoView contractAmountView, TextInfoView paymentByView, TextInfoView createTimeView, TextInfoView noteStatusView) {
        super(bindingComponent, root, localFieldCount);
        this.companyView = companyView;
        this.amountView = amountView;
        this.contractAmountView = contractAmountView;
        this.paymentByView = paymentByView;
        this.createTimeView = createTimeView;
        this.noteStatusView = noteStatusView;
    }

    public abstract void setBean(ProjectsPayment bean);

    public ProjectsPayment getBean() {
        return bean;
    }

    /**
     * Abstract like setBean; getContractAmount only reads back what the implementation stored.
     */
    public abstract void setContractAmount(String contractAmount);

    public String getContractAmount() {
        return contractAmount;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 5 selects the bean and id 12 the contract amount. For example, setVariable(12,
        // "1000") calls setContractAmount("1000") and returns true. setVariable(7, x) returns
        // false and changes nothing.
        if (variableId == 5) {
            setBean((ProjectsPayment) variable);
            return true;
        }
        if (variableId == 12) {
            setContractAmount((String) variable);
            return true;
        }
        return false;
    }

    public static PaymentItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, cn.veltario.projectmanagement.R.layout.item_project_management_payment_management_list_fragment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static PaymentItemBinding bind(View view) {
        return (PaymentItemBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, cn.veltario.projectmanagement.R.layout.item_project_management_payment_management_list_fragment);
    }
}
