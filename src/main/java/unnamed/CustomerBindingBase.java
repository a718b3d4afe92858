/*
 * Binds header_customer_information_fragment: nine final view fields, eight TextInfoView and one
 * LinearLayout named rootLayout, plus one CustomerEntity. The entity arrives through the abstract
 * setCustomer or through setVariable with id 24, and getCustomer returns the stored field. inflate
 * and bind create instances with the default binding component.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import cn.veltario.projectmanagement.entity.customer_information.CustomerEntity;

/**
 * Binding of layout header_customer_information_fragment.
 */
public abstract class CustomerBindingBase extends ViewDataBinding {

    /**
     * Each view field is assigned once in the constructor and then stays the same for the
     * binding's lifetime.
     */
    public final cn.veltario.projectmanagement.widget.text.TextInfoView trnView;
    public final cn.veltario.projectmanagement.widget.text.TextInfoView bankAddressView;
    public final android.widget.LinearLayout rootLayout;
    public final cn.veltario.projectmanagement.widget.text.TextInfoView addressView;
    public final cn.veltario.projectmanagement.widget.text.TextInfoView unitPhoneView;
    public final cn.veltario.projectmanagement.widget.text.TextInfoView areaNameView;
    public final cn.veltario.projectmanagement.widget.text.TextInfoView bankAcountView;
    public final cn.veltario.projectmanagement.widget.text.TextInfoView bankNameView;
    public final cn.veltario.projectmanagement.widget.text.TextInfoView nameView;

    /**
     * getCustomer returns this field and setCustomer is its setter, even though the names differ.
     */
    @Bindable
    protected CustomerEntity mEntity;

    /**
     * Eight of the view arguments are TextInfoView, so the argument order must match the field
     * order exactly, or a view lands in the wrong field.
     */
    protected CustomerBindingBase(Object bindingComponent, View root, int localFieldCount, cn.veltario.projectmanagement.widget.text.TextInfoView trnView, cn.veltario.projectmanagement.widget.text.TextInfoView bankAddressView, android.widget.LinearLayout rootLayout, cn.veltario.projectmanagement.widget.text.TextInfoView addressView, cn.veltario.projectmanagement.widget.text.TextInfoView unitPhoneView, cn.veltario.projectmanagement.widget.text.TextInfoView areaNameView, cn.veltario.projectmanagement.widget.text.TextInfoView bankAcountView, cn.veltario.projectmanagement.widget.text.TextInfoView bankNameView, cn.veltario.projectmanagement.widget.text.TextInfoView nameView) {
        super(bindingComponent, root, localFieldCount);
        this.trnView = trnView;
        this.bankAddressView = bankAddressView;
        this.rootLayout = rootLayout;
        this.addressView = addressView;
        this.unitPhoneView = unitPhoneView;
        this.areaNameView = areaNameView;
        this.bankAcountView = bankAcountView;
        this.bankNameView = bankNameView;
        this.nameView = nameView;
    }

    /**
     * Only declared here; the concrete binding stores the entity and refreshes the views.
     */
    public abstract void setCustomer(CustomerEntity entity);

    public CustomerEntity getCustomer() {
        return mEntity;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 24 selects setCustomer; a value of another type makes the cast throw
        // ClassCastException, and null is passed on as null.
        if (variableId == 24) {
            setCustomer((CustomerEntity) variable);
            return true;
        }
        // Any other id returns false, which tells the caller this binding did not take the
        // variable.
        return false;
    }

    public static CustomerBindingBase inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The layout is attached to root only when attachToRoot is true.
        return ViewDataBinding.inflateInternal(inflater, cn.veltario.projectmanagement.R.layout.header_customer_information_fragment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static CustomerBindingBase bind(View view) {
        // Narrows the library's ViewDataBinding for a view already built from this layout.
        return (CustomerBindingBase) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, cn.veltario.projectmanagement.R.layout.header_customer_information_fragment);
    }
}
