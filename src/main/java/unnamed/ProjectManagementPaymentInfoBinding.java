/*
 * Gives typed access to the ten TextInfoView fields and the two LinearLayout containers of one
 * payment's detail screen, and holds the PaymentListEntity they show. A generated subclass
 * implements setEntity. setVariable sends the variable with id 24 to setEntity, so generic binding
 * code can set it without knowing this type. An instance comes from inflate on a fresh view, or
 * from bind on a view already inflated from the same layout.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import cn.veltario.projectmanagement.entity.payment.PaymentListEntity;
import cn.veltario.projectmanagement.widget.text.TextInfoView;

/**
 * Binding of layout fragment_project_management_payment_info, one payment's details: its fields,
 * the totals per purpose (paymentTotalLayout), the detail rows (paymentDetailLayout) and the
 * attachment (fileInfo).
 */
public abstract class ProjectManagementPaymentInfoBinding extends ViewDataBinding {

    public final TextInfoView companyView;
    public final TextInfoView paymentByView;
    public final TextInfoView collectionCompanyView;
    public final TextInfoView taxpayerView;
    public final TextInfoView bankDepositView;
    public final TextInfoView bankCardView;
    public final TextInfoView otherRemarkView;
    public final TextInfoView remarkView;
    public final TextInfoView noteStatusView;
    public final TextInfoView fileInfo;
    public final LinearLayout paymentTotalLayout;
    public final LinearLayout paymentDetailLayout;

    /**
     * Read back by getEntity without a copy or a null check, so callers see null until an entity
     * has been set.
     */
    @Bindable
    protected PaymentListEntity entity;

    /**
     * The constructor only stores the views looked up from the inflated layout; localFieldCount is
     * passed on to ViewDataBinding.
     */
    protected ProjectManagementPaymentInfoBinding(Object bindingComponent, View root, int localFieldCount, TextInfoView companyView, TextInfoView paymentByView, TextInfoView collectionCompanyView, TextInfoView taxpayerView, TextInfoView bankDepositView, TextInfoView bankCardView, TextInfoView otherRemarkView, TextInfoView remarkView, TextInfoView noteStatusView, TextInfoView fileInfo, LinearLayout paymentTotalLayout, LinearLayout paymentDetailLayout) {
        super(bindingComponent, root, localFieldCount);
        this.companyView = companyView;
        this.paymentByView = paymentByView;
        this.collectionCompanyView = collectionCompanyView;
        this.taxpayerView = taxpayerView;
        this.bankDepositView = bankDepositView;
        this.bankCardView = bankCardView;
        this.otherRemarkView = otherRemarkView;
        this.remarkView = remarkView;
        this.noteStatusView = noteStatusView;
        this.fileInfo = fileInfo;
        this.paymentTotalLayout = paymentTotalLayout;
        this.paymentDetailLayout = paymentDetailLayout;
    }

    public abstract void setEntity(PaymentListEntity entity);

    public PaymentListEntity getEntity() {
        return entity;
    }

    /**
     * Follows the ViewDataBinding contract, where true tells the caller the id was handled. Only
     * id 24 is accepted. An object of another type under that id fails the cast with
     * ClassCastException, while null passes the cast and reaches setEntity as null.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId == 24) {
            setEntity((PaymentListEntity) variable);
            return true;
        }
        // Every other id is reported as unhandled, so the caller knows this binding took no value.
        return false;
    }

    /**
     * Inflates fragment_project_management_payment_info with the default binding component; root
     * and attachToRoot behave as in LayoutInflater.
     */
    public static ProjectManagementPaymentInfoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, cn.veltario.projectmanagement.R.layout.fragment_project_management_payment_info, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ProjectManagementPaymentInfoBinding bind(View view) {
        // Wraps a view already inflated from this layout; the cast needs the binding made for that
        // layout.
        return (ProjectManagementPaymentInfoBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, cn.veltario.projectmanagement.R.layout.fragment_project_management_payment_info);
    }
}
