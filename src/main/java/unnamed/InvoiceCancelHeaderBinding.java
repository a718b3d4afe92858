/*
 * Abstract binding for the form header, with four TextInfoView rows and one bindable
 * CollectionManagementEntity. A caller creates it with inflate for new views or bind for an
 * existing view, both tied to the header layout. It then hands the entity to setEntity, which the
 * concrete subclass implements, and getEntity returns the protected field. The short overloads
 * pass DataBindingUtil.getDefaultComponent() to deprecated ones that take an explicit component.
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
import cn.veltario.projectmanagement.entity.project_management.CollectionManagementEntity;
import cn.veltario.projectmanagement.widget.text.TextInfoView;

/**
 * Header of the invoice-cancellation form (layout fragment_invoice_cancellation_list_header): the
 * collection and its invoice.
 */
public abstract class InvoiceCancelHeaderBinding extends ViewDataBinding {
    @NonNull
    public final TextInfoView projectNameView;
    @NonNull
    public final TextInfoView payUnitView;
    @NonNull
    public final TextInfoView invoiceTypeView;
    @NonNull
    public final TextInfoView invoiceAmountView;

    /**
     * Nullable. getEntity returns whatever the subclass last stored here, and that is null until
     * something has been stored.
     */
    @Bindable
    protected CollectionManagementEntity mEntity;

    protected InvoiceCancelHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextInfoView projectNameView, TextInfoView payUnitView, TextInfoView invoiceTypeView, TextInfoView invoiceAmountView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.projectNameView = projectNameView;
        this.payUnitView = payUnitView;
        this.invoiceTypeView = invoiceTypeView;
        this.invoiceAmountView = invoiceAmountView;
    }

    public abstract void setEntity(@Nullable CollectionManagementEntity entity);

    @Nullable
    public CollectionManagementEntity getEntity() {
        return mEntity;
    }

    @NonNull
    public static InvoiceCancelHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards with the default component, so all inflation of the header goes through the
        // four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static InvoiceCancelHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates the header layout under root. The explicit type argument makes the result an
        // InvoiceCancelHeaderBinding without a cast.
        return ViewDataBinding.<InvoiceCancelHeaderBinding>inflateInternal(inflater,
                R.layout.fragment_invoice_cancellation_list_header, root, attachToRoot, component);
    }

    public static InvoiceCancelHeaderBinding bind(@NonNull View view) {
        // Forwards with the default component to the deprecated bind overload.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static InvoiceCancelHeaderBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds views that already exist instead of inflating new ones. The cast assumes the view
        // was inflated from the header layout.
        return (InvoiceCancelHeaderBinding) bind(component, view,
                R.layout.fragment_invoice_cancellation_list_header);
    }
}
