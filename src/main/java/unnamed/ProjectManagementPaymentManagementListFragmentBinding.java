/*
 * Fills the six TextInfoView rows of the payment list header from a PaymentInfoEntity and passes
 * the RecyclerView to the base class. The constructor maps the layout's eight views into an array,
 * hands them to PaymentHeaderBinding and marks everything dirty. setInfo and invalidateAll set
 * bits in mDirtyFlags and request a rebind. executeBindings later takes those bits and clears them
 * under the lock, then rewrites all six rows if either bit was set.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.veltario.projectmanagement.entity.payment.PaymentInfoEntity;
import cn.veltario.projectmanagement.widget.text.TextInfoView;

/**
 * Binds a PaymentInfoEntity to the header of the payment list: name, number, contract amount,
 * applied and passed payment amounts, number of applications. Dirty bits: 0x1 info, 0x2 full
 * invalidate.
 */
public class ProjectManagementPaymentManagementListFragmentBinding extends PaymentHeaderBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The RecyclerView is found by its id and lands at index 7 of the bindings array.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(cn.veltario.projectmanagement.R.id.mRecyclerView, 7);
    }

    public final FrameLayout mRootView;
    public long mDirtyFlags = -1L;

    public ProjectManagementPaymentManagementListFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // 8 is the size of the array that mapBindings fills: the root at 0, the six text rows at 1
        // to 6 and the RecyclerView at 7.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    public ProjectManagementPaymentManagementListFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (TextInfoView) bindings[1],
                (TextInfoView) bindings[2],
                (TextInfoView) bindings[3],
                (TextInfoView) bindings[4],
                (TextInfoView) bindings[5],
                (TextInfoView) bindings[6],
                (RecyclerView) bindings[7]);
        mRootView = (FrameLayout) bindings[0];
        mRootView.setTag(null);
        nameView.setTag(null);
        numberView.setTag(null);
        contractAmountView.setTag(null);
        applyMoneyView.setTag(null);
        adoptMoneyView.setTag(null);
        applyNumView.setTag(null);
        setRootTag(root);
        // Starts with the full-invalidate bit set, so the first executeBindings fills every row
        // even if setInfo is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        // No observable fields are tracked, since 0 local fields were passed to the base class, so
        // no field change ever triggers a rebind.
        return false;
    }

    @Override
    public void setInfo(PaymentInfoEntity info) {
        // The field is written before the bit is set, so a rebind started by this call reads the
        // new entity.
        this.info = info;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are copied and cleared inside one lock. A setInfo that arrives during
            // binding sets a fresh bit and asks for another pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PaymentInfoEntity info = this.info;
        // The mask covers both bits. Example: a null info shows 无 for name and number and 0 in the
        // four numeric rows. An empty value also falls back, because orDefault treats empty like
        // null.
        if ((dirtyFlags & 0x3L) != 0) {
            BindingAdapters.setTextInfoViewViewContent(nameView, StringUtils.orDefault(info != null ? info.getName() : null, "无"));
            BindingAdapters.setTextInfoViewViewContent(numberView, StringUtils.orDefault(info != null ? info.getProjectsNewNumber() : null, "无"));
            BindingAdapters.setTextInfoViewViewContent(contractAmountView, StringUtils.orDefault(info != null ? info.getContractAmount() : null, "0"));
            BindingAdapters.setTextInfoViewViewContent(applyMoneyView, StringUtils.orDefault(info != null ? info.getApplyMoney() : null, "0"));
            BindingAdapters.setTextInfoViewViewContent(adoptMoneyView, StringUtils.orDefault(info != null ? info.getAdoptMoney() : null, "0"));
            BindingAdapters.setTextInfoViewViewContent(applyNumView, StringUtils.orDefault(info != null ? info.getApplyNum() : null, "0"));
        }
    }
}
