/*
 * Binds an InvoiceConfirm item onto four info views and controls the visibility of the first of
 * two round buttons. setItem stores the item and sets bit 0x1, and invalidateAll sets 0x2.
 * executeBindings snapshots and clears those bits, then rereads every getter and rewrites all four
 * views and the button's visibility whenever either bit is set. The item is not registered as
 * observable, so changes inside it show up only after another setItem or invalidateAll.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import cn.veltario.projectmanagement.entity.project_management.InvoiceConfirm;
import cn.veltario.projectmanagement.widget.text.TextInfoView;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import androidx.databinding.DataBindingComponent;

public class InvoiceConfirmBinding extends InvoiceBindingBase {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The one view known only by id goes to slot 6, the second button passed to the base
        // class; the other slots of the seven-slot array come from binding tags.
        sViewsWithIds.put(2131230852, 6);
    }
    // views
    public final LinearLayout rootLayout;
    public final TextInfoView createTimeView;
    public final TextInfoView cancelAmountView;
    public final TextInfoView invoiceNumberView;
    public final TextInfoView auditStatusView;

    public InvoiceConfirmBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public InvoiceConfirmBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots, so onFieldChange has nothing to handle and returns false.
        super(bindingComponent, root, 0
            , (QMUIRoundButton) bindings[5]
            , (QMUIRoundButton) bindings[6]
            );
        this.firstButton.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.createTimeView = (TextInfoView) bindings[1];
        this.createTimeView.setTag(null);
        this.cancelAmountView = (TextInfoView) bindings[2];
        this.cancelAmountView.setTag(null);
        this.invoiceNumberView = (TextInfoView) bindings[3];
        this.invoiceNumberView.setTag(null);
        this.auditStatusView = (TextInfoView) bindings[4];
        this.auditStatusView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    /**
     * The item is only stored, not observed. Bit 0x1 makes the next pass read all of its getters.
     */
    @Override
    public void setItem(InvoiceConfirm Confirm) {
        this.confirm = Confirm;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so bits set during the pass request
        // another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        InvoiceConfirm confirm = this.confirm;
        boolean cancelAmountIsNull = false;
        String cancelAmountText = null;
        long confirmFlags = dirtyFlags & 0x3L;
        String cancelAmount;
        String invoiceNumber;
        String auditStatusName;
        String createTimeText;
        int buttonVisibility;
        if (confirmFlags != 0L) {
            Long auditStatus;
            Long createTime;
            if (confirm != null) {
                // read confirm.getAuditStatus()
                auditStatus = confirm.getAuditStatus();
                // read confirm.getCancelAmount()
                cancelAmount = confirm.getCancelAmount();
                // read confirm.getCreateTime()
                createTime = confirm.getCreateTime();
                // read confirm.getInvoiceNumber()
                invoiceNumber = confirm.getInvoiceNumber();
                // read confirm.getAuditStatusName()
                auditStatusName = confirm.getAuditStatusName();
            } else {
                auditStatusName = null;
                auditStatus = null;
                cancelAmount = null;
                createTime = null;
                invoiceNumber = null;
            }
            // safeUnbox turns a null status into 0, so a missing status hides the button just as
            // any value other than 30 does.
            long auditStatusValue = ViewDataBinding.safeUnbox(auditStatus);
            cancelAmountIsNull = cancelAmount == null;
            // This create time keeps hours, minutes and seconds, and the result goes to
            // defaultIfNull with '无' as the fallback.
            CharSequence createTimeFormatted = HttpUtils.formatDate(createTime, "yyyy-MM-dd HH:mm:ss");
            if (confirmFlags != 0L) {
                if (cancelAmountIsNull) {
                    dirtyFlags |= 0x8L;
                }
                else {
                    dirtyFlags |= 0x4L;
                }
            }
            boolean isStatus30 = auditStatusValue == 30L;
            createTimeText = ViewContentUtils.defaultIfNull(createTimeFormatted, "无");
            if ((dirtyFlags & 0x3L) != 0L) {
                if (isStatus30) {
                    dirtyFlags |= 0x20L;
                }
                else {
                    dirtyFlags |= 0x10L;
                }
            }
            // the first button is shown only for audit status 30
            buttonVisibility = isStatus30 ? View.VISIBLE : View.GONE;
        } else {
            auditStatusName = null;
            createTimeText = null;
            cancelAmount = null;
            invoiceNumber = null;
            buttonVisibility = 0;
        }
        long bindFlags = dirtyFlags & 0x3L;
        if (bindFlags != 0L) {
            // A missing cancel amount is shown as '0'. invoiceNumber and auditStatusName are
            // passed through as read, null included.
            cancelAmountText = cancelAmountIsNull ? "0" : cancelAmount;
        }
        if (bindFlags != 0L) {
            // Visibility is written on every pass that has a set bit, so a status that moves away
            // from 30 hides the button again.
            this.firstButton.setVisibility(buttonVisibility);
            BindingAdapters.setTextInfoViewViewContent(this.createTimeView, createTimeText);
            BindingAdapters.setTextInfoViewViewContent(this.cancelAmountView, cancelAmountText);
            BindingAdapters.setTextInfoViewViewContent(this.invoiceNumberView, invoiceNumber);
            BindingAdapters.setTextInfoViewViewContent(this.auditStatusView, auditStatusName);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
