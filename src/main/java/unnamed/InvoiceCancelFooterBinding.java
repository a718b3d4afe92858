/*
 * Abstract binding for the form footer, holding five views and two bindable values: the amount
 * text and the remark visibility. The screen inflates or binds it, then calls setAmount and
 * setRemarkVisible, which the concrete subclass implements, and the getters return the protected
 * fields. The short inflate and bind overloads forward to deprecated ones with
 * DataBindingUtil.getDefaultComponent(), so every route ends in ViewDataBinding with the same
 * footer layout.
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
import android.widget.LinearLayout;
import cn.veltario.projectmanagement.widget.button.SubmitButton;
import cn.veltario.projectmanagement.widget.edit.MyEditText;
import cn.veltario.projectmanagement.widget.edit.MySelectView;
import cn.veltario.projectmanagement.widget.text.TextInfoView;

/**
 * Footer of the invoice-cancellation form (layout fragment_invoice_cancellation_list_footer): total of
 * the ticked invoices, the reason, the free remark for reason 30, and the save button.
 */
public abstract class InvoiceCancelFooterBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout info;
    @NonNull
    public final TextInfoView amountView;
    @NonNull
    public final MySelectView cause;
    @NonNull
    public final MyEditText remark;
    @NonNull
    public final SubmitButton btSave;

    @Bindable
    protected String mAmount;
    /**
     * This is a boxed Boolean, so null is a possible value beside true and false. Anyone unboxing
     * the result of getRemarkVisible must check for null first.
     */
    @Bindable
    protected Boolean mRemarkVisible;

    protected InvoiceCancelFooterBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout info, TextInfoView amountView, MySelectView cause, MyEditText remark, SubmitButton btSave) {
        super(_bindingComponent, _root, _localFieldCount);
        this.info = info;
        this.amountView = amountView;
        this.cause = cause;
        this.remark = remark;
        this.btSave = btSave;
    }

    public abstract void setAmount(@Nullable String amount);

    @Nullable
    public String getAmount() {
        return mAmount;
    }

    public abstract void setRemarkVisible(@Nullable Boolean remarkVisible);

    @Nullable
    public Boolean getRemarkVisible() {
        return mRemarkVisible;
    }

    @NonNull
    public static InvoiceCancelFooterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the default component, so callers need no component of their own.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static InvoiceCancelFooterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // This follows LayoutInflater's rule: with attachToRoot false the footer uses root only
        // for layout parameters and is not added to it. The explicit type argument types the
        // result without a cast.
        return ViewDataBinding.<InvoiceCancelFooterBinding>inflateInternal(inflater,
                R.layout.fragment_invoice_cancellation_list_footer, root, attachToRoot, component);
    }

    public static InvoiceCancelFooterBinding bind(@NonNull View view) {
        // Forwards to the deprecated overload with the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static InvoiceCancelFooterBinding bind(@NonNull View view, @Nullable Object component) {
        // Reuses views already inflated from the footer layout instead of creating new ones. The
        // cast relies on the view coming from that layout.
        return (InvoiceCancelFooterBinding) bind(component, view,
                R.layout.fragment_invoice_cancellation_list_footer);
    }
}
