/*
 * Abstract binding for the cancellation info layout, carrying three bindable values (a
 * CollectionManagementEntity and the cancel amount and remark strings) and one LinearLayout
 * container. Values arrive either through the typed setters, which a subclass implements, or
 * through setVariable, which sends each variable id to its setter. The getters return the
 * protected fields, and inflate and bind both use the default binding component.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import cn.veltario.projectmanagement.entity.project_management.CollectionManagementEntity;
import cn.veltario.projectmanagement.entity.project_management.Invoice;
import cn.veltario.projectmanagement.widget.text.TextInfoView;

/**
 * Binding of layout fragment_invoice_cancellation_list_info.
 */
public abstract class InvoiceCancellationInfoBinding extends ViewDataBinding {

    /**
     * Exposed to callers as a view. Nothing in this class adds children to it.
     */
    public final LinearLayout detailsContainer;

    @Bindable
    protected CollectionManagementEntity entity;

    @Bindable
    protected String cancelAmount;

    @Bindable
    protected String cancelRemark;

    protected InvoiceCancellationInfoBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout detailsContainer) {
        super(bindingComponent, root, localFieldCount);
        this.detailsContainer = detailsContainer;
    }

    public abstract void setEntity(CollectionManagementEntity entity);

    public CollectionManagementEntity getEntity() {
        return entity;
    }

    public abstract void setCancelAmount(String cancelAmount);

    public String getCancelAmount() {
        return cancelAmount;
    }

    public abstract void setCancelRemark(String cancelRemark);

    public String getCancelRemark() {
        return cancelRemark;
    }

    /**
     * Each accepted id reaches exactly one setter: 24 goes to setEntity, 9 to setCancelAmount and
     * 10 to setCancelRemark. A value of the wrong type throws ClassCastException at the cast,
     * while a null value passes the cast and reaches the setter. Any other id returns false
     * without touching a field.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId == 24) {
            setEntity((CollectionManagementEntity) variable);
            return true;
        }
        if (variableId == 9) {
            setCancelAmount((String) variable);
            return true;
        }
        if (variableId == 10) {
            setCancelRemark((String) variable);
            return true;
        }
        return false;
    }

    public static InvoiceCancellationInfoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the default component and the info layout, with the same attach rule as
        // LayoutInflater.
        return ViewDataBinding.inflateInternal(inflater, cn.veltario.projectmanagement.R.layout.fragment_invoice_cancellation_list_info, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static InvoiceCancellationInfoBinding bind(View view) {
        // Binds an existing view. The cast assumes the view was inflated from the info layout.
        return (InvoiceCancellationInfoBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, cn.veltario.projectmanagement.R.layout.fragment_invoice_cancellation_list_info);
    }
}
