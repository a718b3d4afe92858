/*
 * Fills one payment row from two independent inputs: a ProjectsPayment, which supplies the paying
 * company, amount, applicant, creation date and status, and a separate contract amount string for
 * the project. Each setter sets its own dirty bit and requests a rebind. executeBindings then
 * rewrites only the group of views whose input changed, and a full invalidate rewrites both
 * groups. The views are TextInfoView widgets written through
 * BindingAdapters.setTextInfoViewViewContent.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.veltario.projectmanagement.entity.payment.ProjectsPayment;
import cn.veltario.projectmanagement.widget.text.TextInfoView;

/**
 * Binds one ProjectsPayment and the project's contract amount to a payment row: paying company,
 * amount, contract amount, applicant, date and status. Dirty bits: 0x1 bean, 0x2 contractAmount,
 * 0x4 full invalidate.
 */
public class ItemProjectManagementPaymentManagementListFragmentBinding extends PaymentItemBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;

    public final LinearLayout mRootView;
    /**
     * Starts with every bit set until the constructor's invalidateAll narrows it to 0x4, which
     * selects both view groups in executeBindings.
     */
    public long mDirtyFlags = -1L;

    public ItemProjectManagementPaymentManagementListFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // 7 slots: the root LinearLayout at 0 and the six TextInfoView rows at 1 to 6.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    public ItemProjectManagementPaymentManagementListFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (TextInfoView) bindings[1],
                (TextInfoView) bindings[2],
                (TextInfoView) bindings[3],
                (TextInfoView) bindings[4],
                (TextInfoView) bindings[5],
                (TextInfoView) bindings[6]);
        mRootView = (LinearLayout) bindings[0];
        mRootView.setTag(null);
        companyView.setTag(null);
        amountView.setTag(null);
        contractAmountView.setTag(null);
        paymentByView.setTag(null);
        createTimeView.setTag(null);
        noteStatusView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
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
    public void setBean(ProjectsPayment bean) {
        this.bean = bean;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // 5 is the variable id of the bean and 12, below, that of contractAmount; listeners
        // registered on this binding get the matching id.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public void setContractAmount(String contractAmount) {
        this.contractAmount = contractAmount;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ProjectsPayment bean = this.bean;
        // 0x5 is the bean bit or the full invalidate. For example, after only setContractAmount
        // the flags are 0x2, so 0x2 & 0x5 is 0 and these five views keep their text.
        if ((dirtyFlags & 0x5L) != 0) {
            BindingAdapters.setTextInfoViewViewContent(companyView, StringUtils.orDefault(bean != null ? bean.getPaymentCompanyName() : null, "无"));
            BindingAdapters.setTextInfoViewViewContent(amountView, StringUtils.orDefault(bean != null ? bean.getPaymentAmount() : null, "0"));
            BindingAdapters.setTextInfoViewViewContent(paymentByView, StringUtils.orDefault(bean != null ? bean.getPaymentBy() : null, "无"));
            // The date uses the pattern yyyy-MM-dd and falls back to 无 when no formatted text
            // comes back.
            BindingAdapters.setTextInfoViewViewContent(createTimeView, StringUtils.orDefault(HttpUtils.formatDate(bean != null ? bean.getCreateTime() : null, "yyyy-MM-dd"), "无"));
            // Unlike the other rows, the status has no fallback text, so a null status name is
            // passed on as null.
            BindingAdapters.setTextInfoViewViewContent(noteStatusView, bean != null ? bean.getNoteStatusName() : null);
        }
        // 0x6 is the contract-amount bit or the full invalidate, so a new bean alone (0x1) leaves
        // the contract amount view untouched.
        if ((dirtyFlags & 0x6L) != 0) {
            BindingAdapters.setTextInfoViewViewContent(contractAmountView, StringUtils.orDefault(contractAmount, "0"));
        }
    }
}
