/*
 * Shows one invoice detail row from a NoteInvoiceDetails item. The invoice number, amount, delete
 * time and cancel remark each go into a TextInfoView description, with a fallback when the value
 * is missing. The item arrives only through setItem, which sets bit 0x1 and requests a rebind. The
 * item is not observed and setVariable accepts no ids, so a change inside the same item appears
 * only after another setItem or invalidateAll.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import android.widget.LinearLayout;
import cn.veltario.projectmanagement.entity.project_management.NoteInvoiceDetails;
import cn.veltario.projectmanagement.widget.text.TextInfoView;

/**
 * Dirty bits: 0x1 item, 0x2 full bind.
 */
public class FragmentCollectionManagementCollectionInvoiceDetailBinding extends NoteInvoiceDetailBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;
    // views
    public final LinearLayout rootLayout;

    public FragmentCollectionManagementCollectionInvoiceDetailBinding(DataBindingComponent bindingComponent, View root) {
        // Five slots: 0 is the root, and 1 to 4 are the number, amount, delete-time and remark
        // views in that order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    public FragmentCollectionManagementCollectionInvoiceDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, so nothing is observed; onFieldChange returns false to match.
        super(bindingComponent, root, 0
            , (TextInfoView) bindings[1]
            , (TextInfoView) bindings[2]
            , (TextInfoView) bindings[3]
            , (TextInfoView) bindings[4]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.invoiceNumberView.setTag(null);
        this.invoiceAmountView.setTag(null);
        this.deleteTimeView.setTag(null);
        this.cancelRemarkView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 alone falls inside the 0x3 mask, so a full bind writes all four rows even
            // without an item.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, Object variable) {
        // No variable id is accepted; callers must use setItem.
        return false;
    }

    @Override
    public void setItem(NoteInvoiceDetails Item) {
        // Null is allowed, and all four rows then receive their fallback values.
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        NoteInvoiceDetails item = mItem;
        if ((dirtyFlags & 0x3L) != 0) {
            String invoiceNumber = null;
            String invoiceAmount = null;
            // Boxed Long, so a missing delete time stays null instead of becoming 0.
            Long deleteTime = null;
            String cancelRemark = null;
            if (item != null) {
                invoiceNumber = item.getInvoiceNubmer();
                invoiceAmount = item.getInvoiceAmount();
                deleteTime = item.getDeleteTime();
                cancelRemark = item.getCancelRemark();
            }
            this.invoiceNumberView.setDescription(StringUtils.orDefault(invoiceNumber, "无"));
            this.invoiceAmountView.setDescription(StringUtils.orDefault(invoiceAmount, "0"));
            // The delete time is formatted as yyyy-MM-dd by HttpUtils.formatDate, and the result
            // is passed to orDefault with 无 as the fallback.
            this.deleteTimeView.setDescription(StringUtils.orDefault(HttpUtils.formatDate(deleteTime, "yyyy-MM-dd"), "无"));
            this.cancelRemarkView.setDescription(StringUtils.orDefault(cancelRemark, "无"));
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
