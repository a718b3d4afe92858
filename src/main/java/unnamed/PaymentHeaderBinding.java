/*
 * Binds the header of a project's payment screen, filled from one PaymentInfoEntity. It holds six
 * TextInfoView figures (name, number, contract amount, applied and adopted amounts, application
 * count) and the RecyclerView that lists the payments below them. The layout sets the entity
 * through setVariable with id 32, which routes to the abstract setInfo; getInfo reads it back.
 * inflate and bind both use this layout's id and the default binding component.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import cn.veltario.projectmanagement.entity.payment.PaymentInfoEntity;
import cn.veltario.projectmanagement.widget.text.TextInfoView;

/**
 * Binding of layout project_management_payment_management_list_fragment: the project's payment
 * figures above the list of its payments.
 */
public abstract class PaymentHeaderBinding extends ViewDataBinding {

    public final TextInfoView nameView;
    public final TextInfoView numberView;
    public final TextInfoView contractAmountView;
    public final TextInfoView applyMoneyView;
    public final TextInfoView adoptMoneyView;
    public final TextInfoView applyNumView;
    /**
     * Only held here; nothing in this class sets an adapter or a layout manager on it.
     */
    public final RecyclerView mRecyclerView;

    /**
     * Named without the usual m prefix; getInfo returns it directly, and it is null until
     * setInfo's implementation stores an entity.
     */
    @Bindable
    protected PaymentInfoEntity info;

    protected PaymentHeaderBinding(Object bindingComponent, View root, int localFieldCount, TextInfoView nameView, TextInfoView numberView, TextInfoView contractAmountView, TextInfoView applyMoneyView, TextInfoView adoptMoneyView, TextInfoView applyNumView, RecyclerView mRecyclerView) {
        super(bindingComponent, root, localFieldCount);
        this.nameView = nameView;
        this.numberView = numberView;
        this.contractAmountView = contractAmountView;
        this.applyMoneyView = applyMoneyView;
        this.adoptMoneyView = adoptMoneyView;
        this.applyNumView = applyNumView;
        this.mRecyclerView = mRecyclerView;
    }

    public abstract void setInfo(PaymentInfoEntity info);

    public PaymentInfoEntity getInfo() {
        return info;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 32 is recognised. Any other id returns false, which tells the caller this layout
        // has no such variable. A value of the wrong type fails at the cast with a
        // ClassCastException.
        if (variableId == 32) {
            setInfo((PaymentInfoEntity) variable);
            return true;
        }
        return false;
    }

    public static PaymentHeaderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, cn.veltario.projectmanagement.R.layout.project_management_payment_management_list_fragment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static PaymentHeaderBinding bind(View view) {
        // The cast narrows ViewDataBinding's general result. The view has to be the root of this
        // payment layout.
        return (PaymentHeaderBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, cn.veltario.projectmanagement.R.layout.project_management_payment_management_list_fragment);
    }
}
