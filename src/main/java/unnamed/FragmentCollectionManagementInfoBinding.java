/*
 * Declares the abstract binding for the fragment_collection_management_info layout. It holds the
 * layout's views as public final fields and keeps the bound CollectionManagementEntity, while
 * setEntity is left to a concrete subclass. The static inflate and bind methods create or attach
 * an instance through the data binding library with the default component. setVariable routes the
 * generic variable id 24 to setEntity, so the library's generic path and typed callers end up in
 * the same method.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import cn.veltario.projectmanagement.entity.project_management.CollectionManagementEntity;
import cn.veltario.projectmanagement.entity.project_management.Invoice;
import cn.veltario.projectmanagement.entity.project_management.NoteConfirm;
import cn.veltario.projectmanagement.entity.project_management.NoteInvoiceDetails;
import cn.veltario.projectmanagement.widget.text.TextInfoView;
import java.util.List;

/**
 * Binding of layout fragment_collection_management_info.
 */
public abstract class FragmentCollectionManagementInfoBinding extends ViewDataBinding {

    /**
     * Each view field is assigned once in the constructor and, being final, never changes
     * afterwards. Callers read these fields directly instead of looking views up by id.
     */
    public final LinearLayout container;
    public final LinearLayout confirmDetailLayout;
    public final LinearLayout invoiceLayout;
    public final LinearLayout deletedInvoiceLayout;
    public final LinearLayout invoiceStatusLayout;
    public final TextInfoView remarkView;
    public final TextInfoView payUnitView;
    public final TextInfoView payTrnView;
    public final TextInfoView payUnitAddressView;
    public final TextInfoView payTelephoneView;
    public final TextInfoView payBankAccountView;
    public final TextInfoView invoiceAmountView;
    public final TextInfoView payInvoiceUnitView;
    public final TextInfoView payInvoiceNameView;
    public final TextInfoView payInvoicePhoneView;
    public final TextInfoView payInvoiceAddrView;
    public final TextInfoView invoiceRemarkView;
    public final TextInfoView collectionAmountView;
    public final TextInfoView payBankAddressView;
    public final TextInfoView createTimeView;
    public final TextInfoView amountRemarkView;
    public final TextInfoView collectionDeptNameView;
    public final TextInfoView needInvoiceView;
    public final TextInfoView invoiceTypeNameView;
    public final TextInfoView invoiceUnitNameView;
    public final TextInfoView invoicePayUnitView;

    @Bindable
    protected CollectionManagementEntity collectionEntity;

    /**
     * Receives views already looked up by the library. Each parameter is copied into the field of
     * the same name without checks, so argument order must match the subclass's call exactly, and
     * a null argument leaves a null field.
     */
    protected FragmentCollectionManagementInfoBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout container, LinearLayout confirmDetailLayout, LinearLayout invoiceLayout, LinearLayout deletedInvoiceLayout, LinearLayout invoiceStatusLayout, TextInfoView remarkView, TextInfoView payUnitView, TextInfoView payTrnView, TextInfoView payUnitAddressView, TextInfoView payTelephoneView, TextInfoView payBankAccountView, TextInfoView invoiceAmountView, TextInfoView payInvoiceUnitView, TextInfoView payInvoiceNameView, TextInfoView payInvoicePhoneView, TextInfoView payInvoiceAddrView, TextInfoView invoiceRemarkView, TextInfoView collectionAmountView, TextInfoView payBankAddressView, TextInfoView createTimeView, TextInfoView amountRemarkView, TextInfoView collectionDeptNameView, TextInfoView needInvoiceView, TextInfoView invoiceTypeNameView, TextInfoView invoiceUnitNameView, TextInfoView invoicePayUnitView) {
        // Java requires this call first; it hands the component, root and count of observed local
        // fields to the base class before any view field is stored.
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.confirmDetailLayout = confirmDetailLayout;
        this.invoiceLayout = invoiceLayout;
        this.deletedInvoiceLayout = deletedInvoiceLayout;
        this.invoiceStatusLayout = invoiceStatusLayout;
        this.remarkView = remarkView;
        this.payUnitView = payUnitView;
        this.payTrnView = payTrnView;
        this.payUnitAddressView = payUnitAddressView;
        this.payTelephoneView = payTelephoneView;
        this.payBankAccountView = payBankAccountView;
        this.invoiceAmountView = invoiceAmountView;
        this.payInvoiceUnitView = payInvoiceUnitView;
        this.payInvoiceNameView = payInvoiceNameView;
        this.payInvoicePhoneView = payInvoicePhoneView;
        this.payInvoiceAddrView = payInvoiceAddrView;
        this.invoiceRemarkView = invoiceRemarkView;
        this.collectionAmountView = collectionAmountView;
        this.payBankAddressView = payBankAddressView;
        this.createTimeView = createTimeView;
        this.amountRemarkView = amountRemarkView;
        this.collectionDeptNameView = collectionDeptNameView;
        this.needInvoiceView = needInvoiceView;
        this.invoiceTypeNameView = invoiceTypeNameView;
        this.invoiceUnitNameView = invoiceUnitNameView;
        this.invoicePayUnitView = invoicePayUnitView;
    }

    /**
     * Left to the subclass. Because setVariable calls it for id 24, the subclass implementation is
     * reached both by typed callers and through the generic variable path.
     */
    public abstract void setEntity(CollectionManagementEntity collectionEntity);

    /**
     * Returns whatever the subclass last stored in collectionEntity, or null until it has stored
     * something.
     */
    public CollectionManagementEntity getEntity() {
        return collectionEntity;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 24 is recognized. A value that is not a CollectionManagementEntity makes the
        // cast throw ClassCastException, while null passes the cast and reaches setEntity.
        if (variableId == 24) {
            setEntity((CollectionManagementEntity) variable);
            return true;
        }
        // Returning false reports that this binding has no variable with the given id.
        return false;
    }

    /**
     * Inflates the layout by its resource id and returns the typed binding. When attachToRoot is
     * false, root only supplies layout parameters and the new view is not added to it.
     */
    public static FragmentCollectionManagementInfoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, cn.veltario.projectmanagement.R.layout.fragment_collection_management_info, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Use this for a view that was already inflated from this layout. The cast relies on the
     * library returning this binding class for that layout id.
     */
    public static FragmentCollectionManagementInfoBinding bind(View view) {
        return (FragmentCollectionManagementInfoBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, cn.veltario.projectmanagement.R.layout.fragment_collection_management_info);
    }
}
