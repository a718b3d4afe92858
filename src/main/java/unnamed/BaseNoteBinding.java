/*
 * Binds one invoice cancellation row: a CheckBox, a container LinearLayout and an amount
 * TextInfoView, with one bindable NoteInvoiceDetails held in mDetails. The value can be reached
 * under three names, details, item and bean. All three setters go through the abstract setDetails,
 * and all three getters return mDetails. setVariable accepts only id 24.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import cn.veltario.projectmanagement.entity.project_management.NoteInvoiceDetails;
import cn.veltario.projectmanagement.widget.text.TextInfoView;

/**
 * Binding of layout item_project_management_invoice_cancellation_list.
 */
public abstract class BaseNoteBinding extends ViewDataBinding {

    /**
     * The row's CheckBox is a public field, so code holding the binding can read or set it
     * directly.
     */
    public final CheckBox actionView;
    public final LinearLayout containerLayout;
    public final TextInfoView amountItem;

    @Bindable
    protected NoteInvoiceDetails mDetails;

    protected BaseNoteBinding(Object bindingComponent, View root, int localFieldCount, CheckBox actionView, LinearLayout containerLayout, TextInfoView amountItem) {
        super(bindingComponent, root, localFieldCount);
        this.actionView = actionView;
        this.containerLayout = containerLayout;
        this.amountItem = amountItem;
    }

    public abstract void setDetails(NoteInvoiceDetails details);

    public NoteInvoiceDetails getDetails() {
        return mDetails;
    }

    // 列表与详情页以 item、bean 之名设同一变量
    public NoteInvoiceDetails getItem() { return mDetails; }
    /**
     * Both aliases call setDetails rather than writing mDetails directly, so whatever setDetails
     * does besides storing the value also happens when item or bean is set.
     */
    public void setItem(NoteInvoiceDetails item) { setDetails(item); }
    public NoteInvoiceDetails getBean() { return mDetails; }
    public void setBean(NoteInvoiceDetails bean) { setDetails(bean); }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId == 24) {
            // A null value passes the cast. A value of any other type throws ClassCastException,
            // even though other bindings accept other entity types under id 24.
            setDetails((NoteInvoiceDetails) variable);
            return true;
        }
        // Any id other than 24, including ids used for item or bean in other bindings, returns
        // false here.
        return false;
    }

    public static BaseNoteBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Inflates item_project_management_invoice_cancellation_list with the default binding
        // component.
        return ViewDataBinding.inflateInternal(inflater, cn.veltario.projectmanagement.R.layout.item_project_management_invoice_cancellation_list, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static BaseNoteBinding bind(View view) {
        // The view must be the root of an inflated
        // item_project_management_invoice_cancellation_list layout. The result is cast to this
        // type.
        return (BaseNoteBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, cn.veltario.projectmanagement.R.layout.item_project_management_invoice_cancellation_list);
    }
}
