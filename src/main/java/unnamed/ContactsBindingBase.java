/*
 * Binds one item view of item_add_customer_list: six final view fields, a Contacts value and a
 * boxed Boolean showActions flag. Values arrive through the typed setters setBean and setHasData,
 * which are abstract here, or through setVariable, which maps a numeric variable id to one of
 * them. getBean and getHasData read the stored fields back. inflate builds the layout and bind
 * wraps an existing view, both with the default binding component.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import cn.veltario.projectmanagement.entity.customer_information.Contacts;
import cn.veltario.projectmanagement.widget.text.TextInfoView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

/**
 * Binding of layout item_add_customer_list.
 */
public abstract class ContactsBindingBase extends ViewDataBinding {

    public final QMUIRoundButton secondActionButton;
    public final QMUIRoundButton firstActionButton;
    public final LinearLayout info;
    public final TextInfoView nameView;
    public final TextInfoView mobileView;
    public final TextInfoView addressView;

    /**
     * getBean returns this field, and setBean is the setter that goes with it, despite the
     * different names.
     */
    @Bindable
    protected Contacts contacts;

    /**
     * Because it is boxed, it can hold null as well as true or false; getHasData returns it
     * unchanged.
     */
    @Bindable
    protected Boolean showActions;

    protected ContactsBindingBase(Object bindingComponent, View root, int localFieldCount, QMUIRoundButton secondActionButton, QMUIRoundButton firstActionButton, LinearLayout info, TextInfoView nameView, TextInfoView mobileView, TextInfoView addressView) {
        super(bindingComponent, root, localFieldCount);
        this.secondActionButton = secondActionButton;
        this.firstActionButton = firstActionButton;
        this.info = info;
        this.nameView = nameView;
        this.mobileView = mobileView;
        this.addressView = addressView;
    }

    public abstract void setBean(Contacts contacts);

    public Contacts getBean() {
        return contacts;
    }

    public abstract void setHasData(Boolean showActions);

    public Boolean getHasData() {
        return showActions;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 24 goes to setBean and id 29 to setHasData; a value of another type makes the cast
        // throw ClassCastException, while null passes through to the setter.
        if (variableId == 24) {
            setBean((Contacts) variable);
            return true;
        }
        if (variableId == 29) {
            setHasData((Boolean) variable);
            return true;
        }
        // False tells the caller that this binding does not take that variable id.
        return false;
    }

    public static ContactsBindingBase inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Inflates item_add_customer_list and attaches it to root only when attachToRoot is true.
        return ViewDataBinding.inflateInternal(inflater, cn.veltario.projectmanagement.R.layout.item_add_customer_list, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ContactsBindingBase bind(View view) {
        // The cast narrows the ViewDataBinding that the library returns for a view of this layout.
        return (ContactsBindingBase) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, cn.veltario.projectmanagement.R.layout.item_add_customer_list);
    }
}
