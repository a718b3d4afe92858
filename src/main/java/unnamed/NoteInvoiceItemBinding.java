/*
 * Binds a `NoteInvoiceDetails` to an invoice row's checkbox and two info views. `setDetails`
 * registers the details in observable slot 0 and sets bit 1. A field-12 change sets bit 2, and
 * `invalidateAll` sets bit 4. `executeBindings` clears the bits and updates the checkbox for any
 * of them (mask 0x7), but updates the invoice number and amount only for bits 1 or 4 (mask 0x5).
 * As a result, a field-12 notification refreshes only the checked state.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import cn.veltario.projectmanagement.entity.project_management.NoteInvoiceDetails;
import cn.veltario.projectmanagement.widget.text.TextInfoView;
import androidx.databinding.DataBindingComponent;

public class NoteInvoiceItemBinding extends BaseNoteBinding {

    /*
        DataBinding
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No views are registered by id alone, so `mapBindings` fills its 4 slots from tagged views
     * only.
     */
    public static final SparseIntArray sViewsWithIds = null;

    // views
    public final TextInfoView invoiceNumberView;

    /**
     * Pending-change bits: 1 for details replaced or fully changed, 2 for field 12, 4 for
     * `invalidateAll`; the constructor replaces the initial -1 with 4.
     */
    public long mDirtyFlags = -1L;


    /*
        Constructor
     */
    public NoteInvoiceItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public NoteInvoiceItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 is the checkbox, slot 0 the container and slot 3 the amount view; slot 2, the
        // invoice number, is kept in this class.
        super(bindingComponent, root, 1,
                (CheckBox) bindings[1],
                (LinearLayout) bindings[0],
                (TextInfoView) bindings[3]
                );
        this.actionView.setTag(null);
        this.containerLayout.setTag(null);
        this.invoiceNumberView = (TextInfoView) bindings[2];
        this.invoiceNumberView.setTag(null);
        this.amountItem.setTag(null);
        setRootTag(root);
        // Runs last so the first pass binds all three views.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onDetailsFieldChange((NoteInvoiceDetails) object, fieldId);
        }
        return false;
    }

    @Override
    public void setDetails(NoteInvoiceDetails details) {
        updateRegistration(0, details);
        mDetails = details;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 falls inside both masks (0x7 and 0x5), so the next pass rewrites every view.
            mDirtyFlags = 4L;
        }
        this.requestRebind();
    }

    public final boolean onDetailsFieldChange(NoteInvoiceDetails object, int fieldId) {
        if(fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        } else if(fieldId == 12) {
            synchronized (this) {
                mDirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear under the lock so changes during binding schedule another pass
        // instead of being dropped.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean checkBoolean = false;
        NoteInvoiceDetails details = mDetails;


        String invoiceNumberString = null;
        String invoiceAmount = null;
        if ((dirtyFlags & 0x7L) != 0L) {
            if(details != null){
                // A null `details` leaves `checkBoolean` false, so the checkbox is unchecked.
                checkBoolean = details.getChecked();
            }
            if((dirtyFlags & 0x5L) != 0L){
                if(details != null){
                    invoiceAmount = details.getInvoiceAmount();
                    invoiceNumberString = details.getInvoiceNubmer();
                }
                // Only the invoice number gets the "无" default; the amount is passed on as read,
                // possibly null.
                invoiceNumberString = StringUtil.orDefault(invoiceNumberString, "无");
            }
        }
        if((dirtyFlags & 0x7L) != 0L ){
            CompoundButtonBindingAdapter.setChecked(actionView, checkBoolean);
        }
        if((dirtyFlags & 0x5L) != 0L){
            ViewBindingAdapters.setTextInfoViewViewContent(invoiceNumberView, invoiceNumberString);
            ViewBindingAdapters.setTextInfoViewViewContent(amountItem, invoiceAmount);
        }
    }

}
