/*
 * Holds the two round buttons and the info container of the add-payment item layout, and inflates
 * or binds that layout with the default binding component. It declares no bindable variables, so
 * setVariable rejects every id and the views are driven through the public fields.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

/**
 * Binding of layout item_add_payment_management_fragment.
 */
public abstract class ButtonBarBindingBase extends ViewDataBinding {

    public final QMUIRoundButton bt1;
    public final QMUIRoundButton bt2;
    /**
     * Container for the info views of the item.
     */
    public final LinearLayout infoViewGroup;

    protected ButtonBarBindingBase(Object bindingComponent, View root, int localFieldCount, QMUIRoundButton bt1, QMUIRoundButton bt2, LinearLayout infoViewGroup) {
        super(bindingComponent, root, localFieldCount);
        this.bt1 = bt1;
        this.bt2 = bt2;
        this.infoViewGroup = infoViewGroup;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Nothing is bindable here, so every id returns false.
        return false;
    }

    public static ButtonBarBindingBase inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, the root comes back unattached and the caller adds it.
        return ViewDataBinding.inflateInternal(inflater, cn.veltario.projectmanagement.R.layout.item_add_payment_management_fragment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ButtonBarBindingBase bind(View view) {
        // The view must be the root of an inflated item_add_payment_management_fragment layout.
        // The result is cast to this type.
        return (ButtonBarBindingBase) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, cn.veltario.projectmanagement.R.layout.item_add_payment_management_fragment);
    }
}
