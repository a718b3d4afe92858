/*
 * Wraps one row of the pay-unit picker, fed by a PayUnitEntity: a container plus three text views
 * for the unit's name, taxpayer number with phone, and bank details. inflate and bind go through
 * DataBindingUtil, which finds the binding for the layout and returns it typed by inference.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.veltario.projectmanagement.R;
import cn.veltario.projectmanagement.entity.project_management.PayUnitEntity;

/**
 * Binding of layout item_select_pay_unit_fragment_list: one pay unit (name, taxpayer number and
 * phone, bank account) in the pay-unit picker.
 */
public abstract class PayUnitItemBinding extends ViewDataBinding {

    public final LinearLayout container;

    public final TextView payUnitText;

    public final TextView trnPhoneText;

    public final TextView bankText;

    /**
     * Holds the unit shown in the row. This class only reads it; it stays null until setBean's
     * implementation stores a value.
     */
    protected PayUnitEntity mBean;

    protected PayUnitItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                 LinearLayout container, TextView payUnitText, TextView trnPhoneText, TextView bankText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.payUnitText = payUnitText;
        this.trnPhoneText = trnPhoneText;
        this.bankText = bankText;
    }

    public abstract void setBean(@Nullable PayUnitEntity bean);

    @Nullable
    public PayUnitEntity getBean() {
        return mBean;
    }

    public static PayUnitItemBinding inflate(LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // No cast is written because the generic result type is inferred from this method's return
        // type.
        return DataBindingUtil.inflate(inflater, R.layout.item_select_pay_unit_fragment_list, root, attachToRoot);
    }

    public static PayUnitItemBinding bind(View view) {
        // DataBindingUtil works out the layout from the view itself, so no layout id is passed
        // here, unlike inflate.
        return DataBindingUtil.bind(view);
    }
}
