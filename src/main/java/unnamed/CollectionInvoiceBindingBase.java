/*
 * Binds the invoice verification screen of a collection: a save button, an edit container and
 * twenty-one TextInfoViews for payer, invoice and amount fields, plus three bindable variables.
 * The variables are exposed under names that differ from their fields: item for entity, method for
 * presenter and name for name. setVariable sends ids 24, 65 and 43 to the three abstract setters,
 * and any other id returns false.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import cn.veltario.projectmanagement.entity.project_management.CollectionManagementEntity;
import cn.veltario.projectmanagement.entity.project_management.Invoice;
import cn.veltario.projectmanagement.widget.button.SubmitButton;
import cn.veltario.projectmanagement.widget.edit.MySelectView;
import cn.veltario.projectmanagement.widget.text.TextInfoView;

/**
 * Binding of layout fragment_collection_management_invoice_verify.
 */
public abstract class CollectionInvoiceBindingBase extends ViewDataBinding {

    public final SubmitButton btSave;
    /**
     * Container for the editable part of the screen.
     */
    public final LinearLayout editViewGroup;
    public final TextInfoView remarkView;
    public final TextInfoView payUnitView;
    public final TextInfoView payTrnView;
    public final TextInfoView payUntiAddressView;
    public final TextInfoView payTelephoneView;
    public final TextInfoView payBankAcountView;
    public final TextInfoView invoiceAmountView;
    public final TextInfoView payInvoiceUnitView;
    public final TextInfoView payInvoiceNameView;
    public final TextInfoView payInvoicePhoneView;
    public final TextInfoView payInvoiceAddrView;
    public final TextInfoView invoiceRemarkView;
    public final TextInfoView amountView;
    public final TextInfoView payBankAddressView;
    public final TextInfoView createTimeView;
    public final TextInfoView amountRemarkView;
    public final TextInfoView collectionDeptNameView;
    public final TextInfoView needInvoiceView;
    public final TextInfoView invoiceTypeNameView;
    public final TextInfoView invoiceUnitNameView;
    public final TextInfoView invoicePayUnitView;

    /**
     * Read back through getItem, not getEntity. setItem is the matching setter.
     */
    @Bindable
    protected CollectionManagementEntity entity;

    /**
     * Exposed as method, through setMethod and getMethod.
     */
    @Bindable
    protected Presenter presenter;

    @Bindable
    protected String name;

    /**
     * Parameters arrive in field order, and twenty-one of them share the TextInfoView type.
     * Swapping two of them compiles but wires the wrong views.
     */
    protected CollectionInvoiceBindingBase(Object bindingComponent, View root, int localFieldCount, SubmitButton btSave, LinearLayout editViewGroup, TextInfoView remarkView, TextInfoView payUnitView, TextInfoView payTrnView, TextInfoView payUntiAddressView, TextInfoView payTelephoneView, TextInfoView payBankAcountView, TextInfoView invoiceAmountView, TextInfoView payInvoiceUnitView, TextInfoView payInvoiceNameView, TextInfoView payInvoicePhoneView, TextInfoView payInvoiceAddrView, TextInfoView invoiceRemarkView, TextInfoView amountView, TextInfoView payBankAddressView, TextInfoView createTimeView, TextInfoView amountRemarkView, TextInfoView collectionDeptNameView, TextInfoView needInvoiceView, TextInfoView invoiceTypeNameView, TextInfoView invoiceUnitNameView, TextInfoView invoicePayUnitView) {
        super(bindingComponent, root, localFieldCount);
        this.btSave = btSave;
        this.editViewGroup = editViewGroup;
        this.remarkView = remarkView;
        this.payUnitView = payUnitView;
        this.payTrnView = payTrnView;
        this.payUntiAddressView = payUntiAddressView;
        this.payTelephoneView = payTelephoneView;
        this.payBankAcountView = payBankAcountView;
        this.invoiceAmountView = invoiceAmountView;
        this.payInvoiceUnitView = payInvoiceUnitView;
        this.payInvoiceNameView = payInvoiceNameView;
        this.payInvoicePhoneView = payInvoicePhoneView;
        this.payInvoiceAddrView = payInvoiceAddrView;
        this.invoiceRemarkView = invoiceRemarkView;
        this.amountView = amountView;
        this.payBankAddressView = payBankAddressView;
        this.createTimeView = createTimeView;
        this.amountRemarkView = amountRemarkView;
        this.collectionDeptNameView = collectionDeptNameView;
        this.needInvoiceView = needInvoiceView;
        this.invoiceTypeNameView = invoiceTypeNameView;
        this.invoiceUnitNameView = invoiceUnitNameView;
        this.invoicePayUnitView = invoicePayUnitView;
    }

    public abstract void setItem(CollectionManagementEntity item);

    public CollectionManagementEntity getItem() {
        return entity;
    }

    public abstract void setMethod(Presenter method);

    public Presenter getMethod() {
        return presenter;
    }

    public abstract void setName(String name);

    public String getName() {
        return name;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId == 24) {
            // The cast accepts null and throws ClassCastException for any other type. Here id 24
            // must carry a CollectionManagementEntity, even though other bindings use 24 for other
            // types.
            setItem((CollectionManagementEntity) variable);
            return true;
        }
        if (variableId == 65) {
            // A value for id 65 must be a Presenter or null, or the cast throws.
            setMethod((Presenter) variable);
            return true;
        }
        if (variableId == 43) {
            // A value for id 43 must be a String or null. Any other type throws
            // ClassCastException.
            setName((String) variable);
            return true;
        }
        return false;
    }

    public static CollectionInvoiceBindingBase inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Inflates fragment_collection_management_invoice_verify with the default binding
        // component.
        return ViewDataBinding.inflateInternal(inflater, cn.veltario.projectmanagement.R.layout.fragment_collection_management_invoice_verify, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static CollectionInvoiceBindingBase bind(View view) {
        // The view must be the root of an inflated fragment_collection_management_invoice_verify
        // layout, because the result is cast to this type.
        return (CollectionInvoiceBindingBase) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, cn.veltario.projectmanagement.R.layout.fragment_collection_management_invoice_verify);
    }
}
