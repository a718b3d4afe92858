/*
 * Binds an invoice-cancellation screen: a collection entity, its nested invoice and two
 * cancellation strings are shown as text in seven TextInfoView rows. Each setter stores its value,
 * sets one bit in mDirtyFlags and requests a rebind. executeBindings later snapshots and clears
 * the bits and updates only the rows whose bit, or the full-refresh bit 0x10, is set. Field-change
 * callbacks from the observed entity (local id 0) and invoice (local id 1) set the same bits, and
 * the invoice registration is renewed on each pass that reads the entity.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import cn.veltario.extensionlib.R;
import cn.veltario.projectmanagement.entity.project_management.CollectionManagementEntity;
import cn.veltario.projectmanagement.entity.project_management.Invoice;
import cn.veltario.projectmanagement.widget.text.TextInfoView;
import androidx.databinding.DataBindingComponent;

/**
 * 开票撤销
 */
public class CollectionCancelBinding extends InvoiceCancellationInfoBinding {

    public final NestedScrollView scrollView;
    // 款项单位
    public final TextInfoView payUnitView;
    // 金额（元）
    public final TextInfoView invoiceAmountView;
    // 开票日期
    public final TextInfoView billingDateView;
    // 开票单位
    public final TextInfoView invoiceUnitView;
    // 开票类别
    public final TextInfoView invoiceTypeView;
    // 撤销发票金额
    public final TextInfoView cancelAmountView;
    // 发票撤销备注
    public final TextInfoView cancelRemarkView;

    @Override
    public boolean hasPendingBindings() {
        // Reads the flags under the same lock the setters and executeBindings use, so a bit set on
        // another thread is seen; any set bit means a rebind is still owed.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The view with id info is placed in slot 8 of the bindings array; sIncludes is null
        // because no layouts are included.
        sViewsWithIds.put(R.id.info, 8);
    }

    /**
     * Bits: 0x1 entity, 0x2 invoice, 0x4 cancelAmount, 0x8 cancelRemark, 0x10 full refresh.
     * Starting at -1 sets every bit, so the first pass fills all rows.
     */
    public long mDirtyFlags = -1;

    public CollectionCancelBinding(DataBindingComponent bindingComponent, View root) {
        // Nine slots: 0 is the root scroll view, 1 to 7 are the seven rows, and 8 is the info
        // layout handed to the base class.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    public CollectionCancelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of local field ids this binding observes: 0 for the entity and 1 for
        // its invoice.
        super(
                bindingComponent,
                root,
                2,
                (LinearLayout) bindings[8]);

        scrollView = (NestedScrollView) bindings[0];
        scrollView.setTag(null);
        payUnitView = (TextInfoView) bindings[1];
        payUnitView.setTag(null);
        invoiceAmountView = (TextInfoView) bindings[2];
        invoiceAmountView.setTag(null);
        billingDateView = (TextInfoView) bindings[3];
        billingDateView.setTag(null);
        invoiceUnitView = (TextInfoView) bindings[4];
        invoiceUnitView.setTag(null);
        invoiceTypeView = (TextInfoView) bindings[5];
        invoiceTypeView.setTag(null);
        cancelAmountView = (TextInfoView) bindings[6];
        cancelAmountView.setTag(null);
        cancelRemarkView = (TextInfoView) bindings[7];
        cancelRemarkView.setTag(null);
        // Links the root view back to this binding; invalidateAll then forces a full first pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId matches the slot given to updateRegistration; any other id reports no
        // change.
        switch (localFieldId) {
            case 0:
                return onEntityChanged((CollectionManagementEntity) object, fieldId);
            case 1:
                return onInvoiceChanged((Invoice) object, fieldId);
        }
        return false;
    }

    @Override
    public void setEntity(CollectionManagementEntity entity) {
        // Moves the observation to the new entity, or drops it for null, so changes on the old
        // entity no longer mark this binding dirty.
        updateRegistration(0, entity);
        this.entity = entity;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because 0x10 alone matches every mask in executeBindings.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    public final boolean onEntityChanged(CollectionManagementEntity Entity, int fieldId) {
        // Only fieldId 0, a whole-object change, marks the entity dirty; other property ids return
        // false and cause no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    public final boolean onInvoiceChanged(Invoice invoice, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setCancelAmount(String cancelAmount) {
        this.cancelAmount = cancelAmount;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public void setCancelRemark(String cancelRemark) {
        this.cancelRemark = cancelRemark;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear under the lock, so bits set during this pass survive for the next one
        // instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CollectionManagementEntity Entity = this.entity;
        String cancelAmount = this.cancelAmount;
        String cancelRemark = this.cancelRemark;
        Long billingDate = null;
        String invoiceAmount = null;
        String invoiceUnitName = null;
        String invoiceTypeName = null;
        String paymentUnit = null;

        // 0x13 covers entity, invoice and full refresh, since a new entity can mean a different
        // invoice. Example: setEntity sets 0x1, 0x1 & 0x13 is nonzero, so the invoice is re-read.
        if ((dirtyFlags & 0x13L) != 0) {
            Invoice invoice = null;
            if (Entity != null) {
               invoice = Entity.getInvoice();
            }

            // Called even with a null invoice, so the registration left on the previous entity's
            // invoice is dropped.
            updateRegistration(1, invoice);
            if (invoice != null) {
                billingDate = invoice.getBillingDate();
                invoiceAmount = invoice.getInvoiceAmount();
                invoiceUnitName = invoice.getInvoiceUnitName();
                invoiceTypeName = invoice.getInvoiceTypeName();
            }
        }

        String billingDateString = null;
        String invoiceUnitNameString = null;
        String invoiceTypeNameString = null;
        if ((dirtyFlags & 0x13L) != 0) {
            // The date is formatted as yyyy-MM-dd, and each of the three results is passed to
            // StringUtils.defaultIfEmpty with "无" as the default.
            billingDateString = StringUtils.defaultIfEmpty(HttpUtils.formatDate(billingDate, "yyyy-MM-dd"), "无");
            invoiceUnitNameString = StringUtils.defaultIfEmpty(invoiceUnitName, "无");
            invoiceTypeNameString = StringUtils.defaultIfEmpty(invoiceTypeName, "无");
        }

        // 款项单位
        String paymentUnitString = null;
        // The pay unit is read straight from the entity, so only entity changes (0x1) or a full
        // refresh touch it; invoice changes do not.
        if ((dirtyFlags & 0x11L) != 0) {
            if (Entity != null) {
                paymentUnit = Entity.getPayUnit();
            }
            paymentUnitString = StringUtils.defaultIfEmpty(paymentUnit, "无");
        }

        // 撤销发票金额
        String amountString = null;
        if ((dirtyFlags & 0x14L) != 0) {
            amountString = StringUtils.defaultIfEmpty(cancelAmount, "无");
        }
        // 发票撤销备注
        String cancelAmountString = null;
        if ((dirtyFlags & 0x18L) != 0) {
            cancelAmountString = StringUtils.defaultIfEmpty(cancelRemark, "无");
        }

        // Each row is set only when its mask matches. For example, setCancelRemark sets 0x8, which
        // updates only cancelRemarkView.
        if ((dirtyFlags & 0x11L) != 0) {
            BindingAdapters.setTextInfoViewViewContent(this.payUnitView, paymentUnitString);
        }
        if ((dirtyFlags & 0x13L) != 0) {
            BindingAdapters.setTextInfoViewViewContent(this.invoiceAmountView, invoiceAmount);
            BindingAdapters.setTextInfoViewViewContent(this.billingDateView, billingDateString);
            BindingAdapters.setTextInfoViewViewContent(this.invoiceUnitView, invoiceUnitNameString);
            BindingAdapters.setTextInfoViewViewContent(this.invoiceTypeView, invoiceTypeNameString);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            BindingAdapters.setTextInfoViewViewContent(this.cancelAmountView, amountString);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            BindingAdapters.setTextInfoViewViewContent(this.cancelRemarkView, cancelAmountString);
        }
    }
}
