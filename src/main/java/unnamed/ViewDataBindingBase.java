/*
 * Abstract data-binding base for the add-collection form: it holds the form's submit buttons,
 * edit-view group, editable fields, info rows and select views, plus the bound
 * CollectionInvoiceViewModel. A generated subclass implements setViewModel. setVariable routes id
 * 65 to it, the same id TaskFormBinding uses for its view model, so a host that binds by id can
 * hand either form its view model the same way. inflate and bind create or attach the layout
 * through the default binding component.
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
import cn.veltario.projectmanagement.entity.project_management.CollectionManagementEntity;
import cn.veltario.projectmanagement.entity.project_management.Invoice;
import cn.veltario.projectmanagement.widget.button.SubmitButton;
import cn.veltario.projectmanagement.widget.edit.MyEditText;
import cn.veltario.projectmanagement.widget.edit.MySelectView;
import cn.veltario.projectmanagement.widget.text.TextInfoView;

/**
 * Binding of layout fragment_add_collection_management.
 */
public abstract class ViewDataBindingBase extends ViewDataBinding {

    public final SubmitButton btReported;
    public final SubmitButton btSave;
    public final LinearLayout editViewGroup;
    public final MyEditText payUnitText;
    public final MyEditText invoiceAmountEdit;
    public final MyEditText payInvoiceUnitEdit;
    public final MyEditText payInvoiceNameEdit;
    public final MyEditText payInvoicePhoneEdit;
    public final MyEditText payInvoiceAddrEdit;
    public final MyEditText invoiceRemarkEdit;
    public final MyEditText amountEdit;
    public final MyEditText amountRemarkEdit;
    public final TextInfoView payTrnInfo;
    public final TextInfoView payUnitAddressInfo;
    public final TextInfoView payTelephoneInfo;
    public final TextInfoView payBankAccountInfo;
    public final TextInfoView payBankAddressInfo;
    public final MyEditText remarkEdit;
    public final MySelectView tv2;
    public final MySelectView needInvoiceSelect;
    public final MySelectView tv4;
    public final MySelectView tv5;
    public final MySelectView selectPayUnit;

    /**
     * Named without the m prefix the other bindings use; it stays null until the subclass's
     * setViewModel stores a value.
     */
    @Bindable
    protected CollectionInvoiceViewModel viewModel;

    /**
     * Twenty-three views arrive in field order, and many share a type (ten MyEditText, five
     * TextInfoView, five MySelectView), so a subclass passing two of them swapped still compiles
     * and binds each field to the wrong view.
     */
    protected ViewDataBindingBase(Object bindingComponent, View root, int localFieldCount, SubmitButton btReported, SubmitButton btSave, LinearLayout editViewGroup, MyEditText payUnitText, MyEditText invoiceAmountEdit, MyEditText payInvoiceUnitEdit, MyEditText payInvoiceNameEdit, MyEditText payInvoicePhoneEdit, MyEditText payInvoiceAddrEdit, MyEditText invoiceRemarkEdit, MyEditText amountEdit, MyEditText amountRemarkEdit, TextInfoView payTrnInfo, TextInfoView payUnitAddressInfo, TextInfoView payTelephoneInfo, TextInfoView payBankAccountInfo, TextInfoView payBankAddressInfo, MyEditText remarkEdit, MySelectView tv2, MySelectView needInvoiceSelect, MySelectView tv4, MySelectView tv5, MySelectView selectPayUnit) {
        super(bindingComponent, root, localFieldCount);
        this.btReported = btReported;
        this.btSave = btSave;
        this.editViewGroup = editViewGroup;
        this.payUnitText = payUnitText;
        this.invoiceAmountEdit = invoiceAmountEdit;
        this.payInvoiceUnitEdit = payInvoiceUnitEdit;
        this.payInvoiceNameEdit = payInvoiceNameEdit;
        this.payInvoicePhoneEdit = payInvoicePhoneEdit;
        this.payInvoiceAddrEdit = payInvoiceAddrEdit;
        this.invoiceRemarkEdit = invoiceRemarkEdit;
        this.amountEdit = amountEdit;
        this.amountRemarkEdit = amountRemarkEdit;
        this.payTrnInfo = payTrnInfo;
        this.payUnitAddressInfo = payUnitAddressInfo;
        this.payTelephoneInfo = payTelephoneInfo;
        this.payBankAccountInfo = payBankAccountInfo;
        this.payBankAddressInfo = payBankAddressInfo;
        this.remarkEdit = remarkEdit;
        this.tv2 = tv2;
        this.needInvoiceSelect = needInvoiceSelect;
        this.tv4 = tv4;
        this.tv5 = tv5;
        this.selectPayUnit = selectPayUnit;
    }

    public abstract void setViewModel(CollectionInvoiceViewModel viewModel);

    public CollectionInvoiceViewModel getViewModel() {
        return viewModel;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 65 is accepted; a value of another type throws ClassCastException, while null
        // passes the cast and goes to setViewModel as is.
        if (variableId == 65) {
            setViewModel((CollectionInvoiceViewModel) variable);
            return true;
        }
        return false;
    }

    /**
     * Uses the default DataBindingComponent, so component-based adapters come from
     * DataBindingUtil's global setting.
     */
    public static ViewDataBindingBase inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, cn.veltario.projectmanagement.R.layout.fragment_add_collection_management, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The binding found for the view is cast to this type, so the view must come from
     * fragment_add_collection_management.
     */
    public static ViewDataBindingBase bind(View view) {
        return (ViewDataBindingBase) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, cn.veltario.projectmanagement.R.layout.fragment_add_collection_management);
    }
}
