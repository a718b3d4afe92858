/*
 * Copies a PaymentListEntity into ten text rows of a scrolling detail page: company, payer, payee
 * company, taxpayer number, bank, card, two remarks, note status, and a row that tells whether a
 * file URL is present. setEntity stores the entity, sets 0x1, notifies id 24 and requests a
 * rebind. executeBindings clears the flags under the lock and rewrites every row when 0x1 or the
 * full-bind bit 0x2 is set.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.veltario.projectmanagement.entity.payment.PaymentListEntity;
import cn.veltario.projectmanagement.widget.text.TextInfoView;

/**
 * Binds a PaymentListEntity to the payment detail: company, applicant, payee and bank fields,
 * remarks, status and whether a file is attached. The totals and detail rows are added by the
 * screen. Dirty bits: 0x1 entity, 0x2 full invalidate.
 */
public class FragmentProjectManagementPaymentInfoBinding extends ProjectManagementPaymentInfoBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * A null id map means all thirteen views are found by their binding tags.
     */
    public static final SparseIntArray sViewsWithIds = null;

    public final NestedScrollView mRootView;
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces this with 0x2.
     */
    public long mDirtyFlags = -1L;

    public FragmentProjectManagementPaymentInfoBinding(DataBindingComponent bindingComponent, View root) {
        // Thirteen slots: the NestedScrollView root at index 0, the ten text rows at 1 to 10, and
        // the two layouts at 11 and 12.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    public FragmentProjectManagementPaymentInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing is observed, which is why onFieldChange always
        // returns false.
        super(bindingComponent, root, 0,
                (TextInfoView) bindings[1],
                (TextInfoView) bindings[2],
                (TextInfoView) bindings[3],
                (TextInfoView) bindings[4],
                (TextInfoView) bindings[5],
                (TextInfoView) bindings[6],
                (TextInfoView) bindings[7],
                (TextInfoView) bindings[8],
                (TextInfoView) bindings[9],
                (TextInfoView) bindings[10],
                (LinearLayout) bindings[11],
                (LinearLayout) bindings[12]);
        mRootView = (NestedScrollView) bindings[0];
        mRootView.setTag(null);
        companyView.setTag(null);
        paymentByView.setTag(null);
        collectionCompanyView.setTag(null);
        taxpayerView.setTag(null);
        bankDepositView.setTag(null);
        bankCardView.setTag(null);
        otherRemarkView.setTag(null);
        remarkView.setTag(null);
        noteStatusView.setTag(null);
        fileInfo.setTag(null);
        paymentTotalLayout.setTag(null);
        paymentDetailLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The full-bind bit is tested by the same 0x3 mask as the entity bit, so an invalidate
            // rewrites every row just as a new entity does.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setEntity(PaymentListEntity entity) {
        this.entity = entity;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Copied to a local once, so every row in this pass reads from the same entity even if
        // setEntity runs meanwhile.
        PaymentListEntity entity = this.entity;
        if ((dirtyFlags & 0x3L) != 0) {
            // Each getter result goes through orDefault with 无. A null entity gives every one of
            // these rows null plus that default.
            BindingAdapters.setTextInfoViewViewContent(companyView, StringUtils.orDefault(entity != null ? entity.getPaymentCompanyName() : null, "无"));
            BindingAdapters.setTextInfoViewViewContent(paymentByView, StringUtils.orDefault(entity != null ? entity.getPaymentBy() : null, "无"));
            BindingAdapters.setTextInfoViewViewContent(collectionCompanyView, StringUtils.orDefault(entity != null ? entity.getCollextionCompany() : null, "无"));
            BindingAdapters.setTextInfoViewViewContent(taxpayerView, StringUtils.orDefault(entity != null ? entity.getTaxpayerIdentificationNumber() : null, "无"));
            BindingAdapters.setTextInfoViewViewContent(bankDepositView, StringUtils.orDefault(entity != null ? entity.getBankDepositName() : null, "无"));
            BindingAdapters.setTextInfoViewViewContent(bankCardView, StringUtils.orDefault(entity != null ? entity.getBankCard() : null, "无"));
            BindingAdapters.setTextInfoViewViewContent(otherRemarkView, StringUtils.orDefault(entity != null ? entity.getOtherRemark() : null, "无"));
            BindingAdapters.setTextInfoViewViewContent(remarkView, StringUtils.orDefault(entity != null ? entity.getRemark() : null, "无"));
            // The only row passed without orDefault: the status name, or null, goes straight to
            // the view.
            BindingAdapters.setTextInfoViewViewContent(noteStatusView, entity != null ? entity.getNoteStatusName() : null);
            // The && operators short-circuit, so getFileUrl is called only on a non-null entity
            // and isEmpty only on a non-null URL. A null or empty URL gives 无; any other URL gives
            // 查看附件.
            boolean hasFile = entity != null && entity.getFileUrl() != null && !entity.getFileUrl().isEmpty();
            BindingAdapters.setTextInfoViewViewContent(fileInfo, hasFile ? "查看附件" : "无");
        }
    }
}
