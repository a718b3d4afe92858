/*
 * Declares the view handles and bindable variables of one collection-list row, and leaves the
 * three setters to a concrete binding subclass that pushes the bean, the contract amount and the
 * locating flag into the views. Callers get an instance either by inflating the row layout through
 * inflate or by attaching to an already inflated view through bind. Both routes pass the layout id
 * to the framework, so the data binding mapper, not this class, picks the concrete subclass. The
 * getters only read back the protected fields that a subclass setter stored.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.veltario.projectmanagement.R;
import cn.veltario.projectmanagement.entity.project_management.CollectionManagementEntity;
import cn.veltario.projectmanagement.widget.text.TextInfoView;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

/**
 * Row of the collection list (layout item_project_management_collection_management_list_fragment):
 * the collection record, the project's contract amount, and the nine row actions.
 */
public abstract class ItemCollectionManagementBinding extends ViewDataBinding {
    @NonNull
    public final TextInfoView payUnitView;
    @NonNull
    public final TextInfoView amountView;
    @NonNull
    public final TextInfoView receivedView;
    @NonNull
    public final TextInfoView contractAmountView;
    @NonNull
    public final TextInfoView noteStatusView;
    @NonNull
    public final TextInfoView invoiceStatusView;
    @NonNull
    public final TextInfoView createTimeView;
    @NonNull
    public final LinearLayout actionLayout;
    @NonNull
    public final QMUIRoundButton deleteButton;
    @NonNull
    public final QMUIRoundButton editButton;
    @NonNull
    public final QMUIRoundButton reportButton;
    @NonNull
    public final QMUIRoundButton withdrawButton;
    @NonNull
    public final QMUIRoundButton invoiceButton;
    @NonNull
    public final QMUIRoundButton cancelButton;
    @NonNull
    public final QMUIRoundButton receiptButton;
    @NonNull
    public final QMUIRoundButton distributeButton;
    @NonNull
    public final QMUIRoundButton auditRecordButton;

    /**
     * Last bean handed to setBean; it stays null until a subclass setter stores one, and getBean
     * returns it unchanged.
     */
    @Bindable
    protected CollectionManagementEntity mBean;
    /**
     * The contract amount is its own String variable, set independently of the bean, so a caller
     * has to set both.
     */
    @Bindable
    protected String mContractAmount;
    /**
     * A boxed Boolean, so null is a state of its own, distinct from false, until a value is set.
     */
    @Bindable
    protected Boolean mIsLocating;

    /**
     * Receives the views the concrete subclass already resolved from its mapped bindings array;
     * the subclass must pass them in this parameter order, and each final field is assigned only
     * here.
     */
    protected ItemCollectionManagementBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextInfoView payUnitView, TextInfoView amountView, TextInfoView receivedView,
            TextInfoView contractAmountView, TextInfoView noteStatusView, TextInfoView invoiceStatusView,
            TextInfoView createTimeView, LinearLayout actionLayout, QMUIRoundButton deleteButton,
            QMUIRoundButton editButton, QMUIRoundButton reportButton, QMUIRoundButton withdrawButton,
            QMUIRoundButton invoiceButton, QMUIRoundButton cancelButton, QMUIRoundButton receiptButton,
            QMUIRoundButton distributeButton, QMUIRoundButton auditRecordButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.payUnitView = payUnitView;
        this.amountView = amountView;
        this.receivedView = receivedView;
        this.contractAmountView = contractAmountView;
        this.noteStatusView = noteStatusView;
        this.invoiceStatusView = invoiceStatusView;
        this.createTimeView = createTimeView;
        this.actionLayout = actionLayout;
        this.deleteButton = deleteButton;
        this.editButton = editButton;
        this.reportButton = reportButton;
        this.withdrawButton = withdrawButton;
        this.invoiceButton = invoiceButton;
        this.cancelButton = cancelButton;
        this.receiptButton = receiptButton;
        this.distributeButton = distributeButton;
        this.auditRecordButton = auditRecordButton;
    }

    /**
     * Implemented by the concrete binding, which stores into mBean and schedules a rebind; the
     * annotation allows a null bean.
     */
    public abstract void setBean(@Nullable CollectionManagementEntity bean);

    @Nullable
    public CollectionManagementEntity getBean() {
        return mBean;
    }

    public abstract void setContractAmount(@Nullable String contractAmount);

    @Nullable
    public String getContractAmount() {
        return mContractAmount;
    }

    public abstract void setIsLocating(@Nullable Boolean isLocating);

    @Nullable
    public Boolean getIsLocating() {
        return mIsLocating;
    }

    /**
     * Uses the globally registered default binding component, so callers need only the inflater,
     * the parent and the attach flag.
     */
    @NonNull
    public static ItemCollectionManagementBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemCollectionManagementBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout id selects which generated binding the mapper constructs; attachToRoot has
        // the usual LayoutInflater meaning.
        return ViewDataBinding.<ItemCollectionManagementBinding>inflateInternal(inflater,
                R.layout.item_project_management_collection_management_list_fragment, root, attachToRoot, component);
    }

    public static ItemCollectionManagementBinding bind(@NonNull View view) {
        // Binds to a view inflated elsewhere, again with the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemCollectionManagementBinding bind(@NonNull View view, @Nullable Object component) {
        // The framework returns the general ViewDataBinding for the layout id, which is then cast
        // to this type.
        return (ItemCollectionManagementBinding) bind(component, view,
                R.layout.item_project_management_collection_management_list_fragment);
    }
}
