/*
 * Concrete binding for one row of the waiting-review list that writes five texts from an
 * ApproveAndInitiateAProjectEntity. setBean and setVariable (id 9) store the bean, raise bit 0x1,
 * notify listeners and request a rebind. executeBindings snapshots and clears the bits under the
 * lock, then rewrites every TextView when either bit is set. The constructor maps six views and
 * calls invalidateAll, so a row with no bean shows the 无 fallbacks from the start.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.veltario.projectmanagement.entity.ApproveAndInitiateAProjectEntity;

/**
 * Binds an ApproveAndInitiateAProjectEntity to the waiting-review row: name, number, collection agent,
 * status and apply date. Dirty bits: 0x1 bean replaced, 0x2 full invalidate.
 */
public class ItemApproveAndInitiateAProjectAuditListFragmentBinding extends ApproveProjectItemBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;

    public final LinearLayout mRootView;
    /**
     * Starts with every bit set, and invalidateAll in the constructor narrows it to 0x2. Access is
     * only inside synchronized (this).
     */
    public long mDirtyFlags = -1L;

    public ItemApproveAndInitiateAProjectAuditListFragmentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    public ItemApproveAndInitiateAProjectAuditListFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (TextView) bindings[1],
                (TextView) bindings[2],
                (TextView) bindings[3],
                (TextView) bindings[4],
                (TextView) bindings[5]);
        mRootView = (LinearLayout) bindings[0];
        // Drops the tags that mapBindings relied on to find the root and the five TextViews.
        mRootView.setTag(null);
        tvName.setTag(null);
        tvNumber.setTag(null);
        tvCustomer.setTag(null);
        tvStatus.setTag(null);
        tvDate.setTag(null);
        setRootTag(root);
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
    public boolean setVariable(int variableId, Object variable) {
        // Only id 9 is consumed. A wrong type fails the cast with ClassCastException, and other
        // ids return false.
        if (9 == variableId) {
            setBean((ApproveAndInitiateAProjectEntity) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing inside the bean is observed, so a property change after setBean needs another
        // setBean or invalidateAll to show.
        return false;
    }

    @Override
    public void setBean(ApproveAndInitiateAProjectEntity bean) {
        // Stored before the flag is raised, so the pass triggered by requestRebind reads this
        // bean.
        mBean = bean;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Reading and zeroing the flags under one lock means a setBean during binding raises
            // its bit again and gets another pass.
            mDirtyFlags = 0;
        }
        ApproveAndInitiateAProjectEntity bean = mBean;
        if ((dirtyFlags & 0x3L) != 0) {
            String name = null;
            String number = null;
            String customer = null;
            String status = null;
            Long date = null;
            if (bean != null) {
                name = bean.getName();
                number = bean.getProjectsNewNumber();
                // This list shows the collection agent's user name in the customer column. The
                // simple-project row reads getCustomerName instead.
                customer = bean.getCollectionAgentUserName();
                status = bean.getNoteStatusName();
                // The apply time wins whenever it is non-null. The create time is used only when
                // the apply time is null.
                date = bean.getApplyTime() != null ? bean.getApplyTime() : bean.getCreateTime();
            }
            TextViewBindingAdapter.setText(tvName, name);
            // With a null bean the number line is "编号：" followed by orDefault(null, "无"). The
            // prefix is written in every case.
            TextViewBindingAdapter.setText(tvNumber, "编号：" + StringUtils.orDefault(number, "无"));
            TextViewBindingAdapter.setText(tvCustomer, "收款人：" + StringUtils.orDefault(customer, "无"));
            TextViewBindingAdapter.setText(tvStatus, status);
            // The chosen date is formatted as yyyy-MM-dd and passed through orDefault with 无 as
            // the default.
            TextViewBindingAdapter.setText(tvDate, StringUtils.orDefault(HttpUtils.formatDate(date, "yyyy-MM-dd"), "无"));
        }
    }
}
