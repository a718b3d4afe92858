/*
 * Concrete binding for one approval memo entry that writes four texts from an ApprovedMemoEntity.
 * setBean and setVariable (id 9) store the bean, raise bit 0x1 and request a rebind.
 * executeBindings snapshots and clears the bits under the lock, then rewrites all four views when
 * either bit is set. The constructor maps five views and calls invalidateAll, so the views are
 * bound with a null bean until setBean runs.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.veltario.projectmanagement.entity.approve_and_initiate_a_project.ApprovedMemoEntity;

/**
 * Binds an ApprovedMemoEntity to a memo entry: "department user", status, date and note (the
 * record description when there is no note). Dirty bits: 0x1 bean replaced, 0x2 full invalidate.
 */
public class ItemApproveAndInitiateAProjectApprovedMemoBinding extends ItemApprovedMemoBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;

    public final LinearLayout mRootView;
    /**
     * Starts as all bits set and is narrowed to 0x2 by the constructor's invalidateAll. Access
     * always goes through synchronized (this).
     */
    public long mDirtyFlags = -1L;

    public ItemApproveAndInitiateAProjectApprovedMemoBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    public ItemApproveAndInitiateAProjectApprovedMemoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (TextView) bindings[1],
                (TextView) bindings[2],
                (TextView) bindings[3],
                (TextView) bindings[4]);
        mRootView = (LinearLayout) bindings[0];
        // Clears the layout tags that mapBindings used to locate the root and the four TextViews.
        mRootView.setTag(null);
        tvTitle.setTag(null);
        tvStatus.setTag(null);
        tvDate.setTag(null);
        tvNote.setTag(null);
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
        // Only id 9 is handled. A non-ApprovedMemoEntity value throws ClassCastException at the
        // cast, and other ids return false.
        if (9 == variableId) {
            setBean((ApprovedMemoEntity) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields of the bean are observed, so editing its properties after setBean shows only
        // after the next setBean or invalidateAll.
        return false;
    }

    @Override
    public void setBean(ApprovedMemoEntity bean) {
        // The field is written before the flag, so the pass that the flag triggers reads this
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
            // Taking and zeroing the flags in one lock lets a setBean that races with binding
            // schedule its own later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ApprovedMemoEntity bean = mBean;
        if ((dirtyFlags & 0x3L) != 0) {
            String title = null;
            String status = null;
            Long date = null;
            String note = null;
            if (bean != null) {
                // The " " is always concatenated. For example, a department of Sales with no user
                // name gives "Sales ", and with both names absent the title is whatever
                // nullToEmpty returns for each, joined by a space.
                title = StringUtils.nullToEmpty(bean.getAuditDeptName()) + " " + StringUtils.nullToEmpty(bean.getAuditUserName());
                status = bean.getAuditStatusName();
                date = bean.getAuditDate();
                // Only a null audit note falls back to the record description. An empty note
                // string is kept and shown as empty.
                note = bean.getAuditNote() != null ? bean.getAuditNote() : bean.getRecordDescription();
            }
            TextViewBindingAdapter.setText(tvTitle, title);
            TextViewBindingAdapter.setText(tvStatus, status);
            // The audit date is shown with minutes, as yyyy-MM-dd HH:mm. A null bean sends
            // formatDate a null date.
            TextViewBindingAdapter.setText(tvDate, HttpUtils.formatDate(date, "yyyy-MM-dd HH:mm"));
            TextViewBindingAdapter.setText(tvNote, note);
        }
    }
}
