/*
 * Abstract binding for an invoice list row that exposes two QMUIRoundButton views and one bindable
 * InvoiceConfirm. A caller creates it with inflate for new views or bind for an existing view,
 * both with the default binding component. It then supplies the row's data through setItem or
 * through setVariable, and reads it back with getItem.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import cn.veltario.projectmanagement.entity.project_management.InvoiceConfirm;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

/**
 * Binding of layout item_invoice_cancellation_management_list_fragment.
 */
public abstract class InvoiceBindingBase extends ViewDataBinding {

    public final QMUIRoundButton firstButton;
    public final QMUIRoundButton btViewLog;

    /**
     * getItem reads this field, but setItem is left to the concrete subclass, so that subclass
     * decides whether the value is stored here.
     */
    @Bindable
    protected InvoiceConfirm confirm;

    protected InvoiceBindingBase(Object bindingComponent, View root, int localFieldCount, QMUIRoundButton firstButton, QMUIRoundButton btViewLog) {
        super(bindingComponent, root, localFieldCount);
        this.firstButton = firstButton;
        this.btViewLog = btViewLog;
    }

    public abstract void setItem(InvoiceConfirm item);

    public InvoiceConfirm getItem() {
        return confirm;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 24 is consumed. A value that is not an InvoiceConfirm makes the cast throw
        // ClassCastException. Any other id returns false, so the caller knows the variable was not
        // taken.
        if (variableId == 24) {
            setItem((InvoiceConfirm) variable);
            return true;
        }
        return false;
    }

    public static InvoiceBindingBase inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, cn.veltario.projectmanagement.R.layout.item_invoice_cancellation_management_list_fragment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static InvoiceBindingBase bind(View view) {
        return (InvoiceBindingBase) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, cn.veltario.projectmanagement.R.layout.item_invoice_cancellation_management_list_fragment);
    }
}
