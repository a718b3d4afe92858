/*
 * Binds the four TextInfoView fields of a voided invoice row to one NoteInvoiceDetails item:
 * number, amount, deletion time and cancel remark. The short overloads of inflate and bind pass
 * DataBindingUtil's default component to the deprecated overloads. Those overloads do the work
 * through ViewDataBinding with this layout's id. setItem then hands in the item, and getItem reads
 * it back, which may be null.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.veltario.projectmanagement.R;
import cn.veltario.projectmanagement.entity.project_management.NoteInvoiceDetails;
import cn.veltario.projectmanagement.widget.text.TextInfoView;

/**
 * Deleted (voided) invoice row of the collection detail (layout
 * fragment_collection_management_collection_invoice_detail).
 */
public abstract class NoteInvoiceDetailBinding extends ViewDataBinding {
    @NonNull
    public final TextInfoView invoiceNumberView;
    @NonNull
    public final TextInfoView invoiceAmountView;
    @NonNull
    public final TextInfoView deleteTimeView;
    @NonNull
    public final TextInfoView cancelRemarkView;

    /**
     * Nullable. This class never assigns it; it is filled by the setItem implementation of the
     * returned instance.
     */
    @Bindable
    protected NoteInvoiceDetails mItem;

    protected NoteInvoiceDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextInfoView invoiceNumberView, TextInfoView invoiceAmountView, TextInfoView deleteTimeView, TextInfoView cancelRemarkView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.invoiceNumberView = invoiceNumberView;
        this.invoiceAmountView = invoiceAmountView;
        this.deleteTimeView = deleteTimeView;
        this.cancelRemarkView = cancelRemarkView;
    }

    public abstract void setItem(@Nullable NoteInvoiceDetails item);

    @Nullable
    public NoteInvoiceDetails getItem() {
        return mItem;
    }

    /**
     * Delegates with the default component, so callers do not have to pick one.
     */
    @NonNull
    public static NoteInvoiceDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Kept for callers that pass their own binding component; the annotation allows a null
     * component.
     */
    @NonNull
    @Deprecated
    public static NoteInvoiceDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<NoteInvoiceDetailBinding>inflateInternal(inflater,
                R.layout.fragment_collection_management_collection_invoice_detail, root, attachToRoot, component);
    }

    /**
     * Same delegation as inflate: the default component is passed to the two-argument form.
     */
    public static NoteInvoiceDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static NoteInvoiceDetailBinding bind(@NonNull View view, @Nullable Object component) {
        // Resolves to ViewDataBinding's static bind, which takes the component first. The cast
        // narrows its general result to this type.
        return (NoteInvoiceDetailBinding) bind(component, view,
                R.layout.fragment_collection_management_collection_invoice_detail);
    }
}
