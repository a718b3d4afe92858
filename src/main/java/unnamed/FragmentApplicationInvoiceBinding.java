/*
 * Declares the views of the invoice application form and the CollectionInvoiceViewModel variable
 * that feeds them, and leaves the setter for that variable to the layout's concrete binding. The
 * form combines several kinds of views. MyEditText fields hold the invoice amount, recipient and
 * remarks. TextInfoView rows hold the paying unit's tax number, address, phone and bank details.
 * Three select views complete it. inflate and bind create an instance with the default binding
 * component, and the data is supplied through setViewModel or through setVariable with id 65.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import cn.veltario.projectmanagement.entity.project_management.CollectionManagementEntity;
import cn.veltario.projectmanagement.entity.project_management.Invoice;

/**
 * Binding of layout fragment_application_invoice.
 */
public abstract class FragmentApplicationInvoiceBinding extends ViewDataBinding {

    public final cn.veltario.projectmanagement.widget.button.SubmitButton btSave;
    public final android.widget.LinearLayout editViewGroup;
    /**
     * The MyEditText fields run from here to invoiceRemarkEdit, with one more, remarkEdit, after
     * the info rows.
     */
    public final cn.veltario.projectmanagement.widget.edit.MyEditText invoiceAmountEdit;
    public final cn.veltario.projectmanagement.widget.edit.MyEditText payInvoiceUnitEdit;
    public final cn.veltario.projectmanagement.widget.edit.MyEditText payInvoiceNameEdit;
    public final cn.veltario.projectmanagement.widget.edit.MyEditText payInvoicePhoneEdit;
    public final cn.veltario.projectmanagement.widget.edit.MyEditText payInvoiceAddrEdit;
    public final cn.veltario.projectmanagement.widget.edit.MyEditText invoiceRemarkEdit;
    /**
     * The TextInfoView rows for the paying unit run from here to payBankAddressInfo.
     */
    public final cn.veltario.projectmanagement.widget.text.TextInfoView payTrnInfo;
    public final cn.veltario.projectmanagement.widget.text.TextInfoView payUnitAddressInfo;
    public final cn.veltario.projectmanagement.widget.text.TextInfoView payTelephoneInfo;
    public final cn.veltario.projectmanagement.widget.text.TextInfoView payBankAccountInfo;
    public final cn.veltario.projectmanagement.widget.text.TextInfoView payBankAddressInfo;
    public final cn.veltario.projectmanagement.widget.edit.MyEditText remarkEdit;
    /**
     * tv4, tv5 and tvPayUnit are the form's three MySelectView fields.
     */
    public final cn.veltario.projectmanagement.widget.edit.MySelectView tv4;
    public final cn.veltario.projectmanagement.widget.edit.MySelectView tv5;
    public final cn.veltario.projectmanagement.widget.edit.MySelectView tvPayUnit;

    /**
     * Written only through the subclass's setViewModel and read back with getViewModel.
     */
    @Bindable
    protected CollectionInvoiceViewModel viewModel;

    protected FragmentApplicationInvoiceBinding(Object bindingComponent, View root, int localFieldCount, cn.veltario.projectmanagement.widget.button.SubmitButton btSave, android.widget.LinearLayout editViewGroup, cn.veltario.projectmanagement.widget.edit.MyEditText invoiceAmountEdit, cn.veltario.projectmanagement.widget.edit.MyEditText payInvoiceUnitEdit, cn.veltario.projectmanagement.widget.edit.MyEditText payInvoiceNameEdit, cn.veltario.projectmanagement.widget.edit.MyEditText payInvoicePhoneEdit, cn.veltario.projectmanagement.widget.edit.MyEditText payInvoiceAddrEdit, cn.veltario.projectmanagement.widget.edit.MyEditText invoiceRemarkEdit, cn.veltario.projectmanagement.widget.text.TextInfoView payTrnInfo, cn.veltario.projectmanagement.widget.text.TextInfoView payUnitAddressInfo, cn.veltario.projectmanagement.widget.text.TextInfoView payTelephoneInfo, cn.veltario.projectmanagement.widget.text.TextInfoView payBankAccountInfo, cn.veltario.projectmanagement.widget.text.TextInfoView payBankAddressInfo, cn.veltario.projectmanagement.widget.edit.MyEditText remarkEdit, cn.veltario.projectmanagement.widget.edit.MySelectView tv4, cn.veltario.projectmanagement.widget.edit.MySelectView tv5, cn.veltario.projectmanagement.widget.edit.MySelectView tvPayUnit) {
        // localFieldCount is passed on unchanged, so the subclass sets how many observables it
        // tracks, and each view is stored as given.
        super(bindingComponent, root, localFieldCount);
        this.btSave = btSave;
        this.editViewGroup = editViewGroup;
        this.invoiceAmountEdit = invoiceAmountEdit;
        this.payInvoiceUnitEdit = payInvoiceUnitEdit;
        this.payInvoiceNameEdit = payInvoiceNameEdit;
        this.payInvoicePhoneEdit = payInvoicePhoneEdit;
        this.payInvoiceAddrEdit = payInvoiceAddrEdit;
        this.invoiceRemarkEdit = invoiceRemarkEdit;
        this.payTrnInfo = payTrnInfo;
        this.payUnitAddressInfo = payUnitAddressInfo;
        this.payTelephoneInfo = payTelephoneInfo;
        this.payBankAccountInfo = payBankAccountInfo;
        this.payBankAddressInfo = payBankAddressInfo;
        this.remarkEdit = remarkEdit;
        this.tv4 = tv4;
        this.tv5 = tv5;
        this.tvPayUnit = tvPayUnit;
    }

    /**
     * Abstract: the concrete binding decides how a new view model reaches the views.
     */
    public abstract void setViewModel(CollectionInvoiceViewModel viewModel);

    public CollectionInvoiceViewModel getViewModel() {
        return viewModel;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 65 routes to setViewModel and any other id returns false. A value of the wrong type
        // throws ClassCastException at the cast.
        if (variableId == 65) {
            setViewModel((CollectionInvoiceViewModel) variable);
            return true;
        }
        return false;
    }

    public static FragmentApplicationInvoiceBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only supplies layout parameters and the view is not added
        // to it.
        return ViewDataBinding.inflateInternal(inflater, cn.veltario.projectmanagement.R.layout.fragment_application_invoice, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentApplicationInvoiceBinding bind(View view) {
        // Wraps an already inflated view; the cast expects the binding registered for
        // fragment_application_invoice.
        return (FragmentApplicationInvoiceBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, cn.veltario.projectmanagement.R.layout.fragment_application_invoice);
    }
}
