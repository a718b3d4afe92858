/*
 * Shows a NoteConfirmDetailed record, a pay-unit string and a serial-number string in a title
 * TextView and five TextInfoView rows inside a LinearLayout. Each setter stores its value in the
 * inherited field, ORs one bit into mDirtyFlags and requests a rebind. executeBindings then takes
 * and clears the flags and rewrites only the views whose source bits are set. Bit 1 is the record,
 * bit 2 the pay unit, bit 4 the serial number, and bit 8 (set by invalidateAll) is in every mask,
 * so it forces all views to refresh.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import cn.veltario.projectmanagement.entity.project_management.NoteConfirmDetailed;
import cn.veltario.projectmanagement.widget.text.TextInfoView;
import androidx.databinding.DataBindingComponent;

public class NoteConfirmDetailBinding extends AbstractNoteDetailBinding  {


    /**
     * Pending-change bits, read and written only inside synchronized (this); any nonzero value
     * means a rebind is still due.
     */
    public long mDirtyFlags;
    public final TextView receiptTitleView;

    public final TextInfoView amountView ;


    public final TextInfoView receivedView ;


    public final TextInfoView confirmTimeView ;


    public final TextInfoView payTimeView ;


    public final TextInfoView remarkView ;

    public static final ViewDataBinding.IncludedLayouts sIncludes;


    public static final SparseIntArray sViewsWithIds;


    public NoteConfirmDetailBinding(DataBindingComponent bindingComponent, View root) {
        // The slot count 7 matches the indexes 0 to 6 read by the next constructor: 0 is the root
        // layout, 1 the title and 2 to 6 the five rows.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    public NoteConfirmDetailBinding(DataBindingComponent bindingComponent, View root, Object[] object) {
        super(bindingComponent, root, 0, (LinearLayout) object[0]);
        // All bits set at first; invalidateAll below assigns 8 over this value instead of ORing
        // into it.
        this.mDirtyFlags = -1;
        this.rootLayout.setTag(null);
        this.receiptTitleView = (TextView) object[1];
        this.receiptTitleView.setTag(null);
        this.amountView = (TextInfoView) object[2];
        this.amountView.setTag(null);
        this.receivedView = (TextInfoView) object[3];
        this.receivedView.setTag(null);
        this.confirmTimeView = (TextInfoView) object[4];
        this.confirmTimeView.setTag(null);
        this.payTimeView = (TextInfoView) object[5];
        this.payTimeView.setTag(null);
        this.remarkView = (TextInfoView) object[6];
        this.remarkView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            boolean hasPendingBindings = this.mDirtyFlags != 0;
            return hasPendingBindings;
        }
    }

    @Override
    public void setItem(NoteConfirmDetailed detailed) {
        this.detailed = detailed;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(24);
        super.requestRebind();
    }
    @Override
    public void setSerialNumber(String recordNo) {
        this.recordNo = recordNo;
        synchronized (this) {
            this.mDirtyFlags |= 4L;
        }
        this.notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 8 drops any pending bits, but 8 lies in all three masks (0xa, 9, 0xc), so
            // every view group still rebinds.
            this.mDirtyFlags = 8L;
        }
        this.requestRebind();
    }

    @Override
    public void setPayUnit(String payUnit) {
        this.payUnit = payUnit;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        this.notifyPropertyChanged(51);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taking and clearing the flags under the lock means a setter that runs during the
            // view updates sets a fresh bit and schedules another pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }

        NoteConfirmDetailed detailed = super.detailed;
        String value2 = super.payUnit;
        String value3 = super.recordNo;

        // Each mask pairs one setter bit with bit 8. For example, after only setPayUnit the flags
        // are 2: 2 & 0xa = 2, while 2 & 9 and 2 & 0xc are 0, so only amountView is rewritten.
        long value2_or_3 = dirtyFlags & 0xa;
        long value1_2 = dirtyFlags & 9;
        long value3l = dirtyFlags & 0xc;

        Long payTime = null;
        Long confirmTime = null;
        String received = null;
        String remark = null;
        String remarkText = null;
        String payTimeText = null;
        String confirmTimeText = null;
        boolean value1IsNull = false;

        // If detailed is null, all four values stay null, so the rows fall back to "无" and
        // received falls back to "0".
        if (value1_2 != 0) {
            if (detailed != null) {
                payTime = detailed.getPayTime();
                confirmTime = detailed.getConfirmTime();
                received = detailed.getReceived();
                remark = detailed.getRemark();
            }
            CharSequence payTimeDate = HttpUtils.formatDate(payTime, "yyyy-MM-dd");
            CharSequence confirmTimeDate = HttpUtils.formatDate(confirmTime, "yyyy-MM-dd");

            value1IsNull = (received == null);
            remarkText = StringUtils.orDefault(remark, "无");
            if (value1_2 != 0) {
                if (value1IsNull) {
                    dirtyFlags |= 0x20;
                } else {
                    dirtyFlags |= 0x10;
                }
            }

            payTimeText = StringUtils.orDefault(payTimeDate, "无");
            confirmTimeText = StringUtils.orDefault(confirmTimeDate, "无");
        }

        if (value2_or_3 != 0) {
            value2 = StringUtils.orDefault(value2, "无");
        }

        if (value3l != 0) {
            // Java string concatenation turns a null recordNo into the text "null" after the
            // prefix.
            value3 = "收款信息" + value3;
        }

        if (value1_2 != 0) {
            // A missing received amount is shown as "0", unlike the other rows, which use "无".
            received = value1IsNull ? "0" : received;
        }

        if (value3l != 0) {
            TextViewBindingAdapter.setText(this.receiptTitleView, value3);
        }

        if (value2_or_3 != 0) {
            // amountView shows the pay-unit string, not a value taken from the record.
            BindingAdapters.setTextInfoViewViewContent(this.amountView, value2);
        }

        if (value1_2 != 0) {
            BindingAdapters.setTextInfoViewViewContent(this.receivedView, received);
            BindingAdapters.setTextInfoViewViewContent(this.confirmTimeView, confirmTimeText);
            BindingAdapters.setTextInfoViewViewContent(this.payTimeView, payTimeText);
            BindingAdapters.setTextInfoViewViewContent(this.remarkView, remarkText);
        }
    }

    /**
     * The binding observes no fields (super received 0 as the count), so there is never a field
     * change to react to.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

}
