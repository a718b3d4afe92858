/*
 * Concrete binding for one memo timeline entry. setBean stores the entity and raises a dirty bit,
 * requestRebind schedules executeBindings, and executeBindings reads the entity in one pass and
 * writes the title, status, date, description and the visibility of the two connector lines. The
 * views arrive through the parent constructor from a seven-slot mapped array, and their binding
 * tags are cleared before the first invalidateAll. For the closing entry the title and status are
 * blanked, while the date and description are still written.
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
 * Binds an ApprovedMemoEntity to a memo timeline entry: "department user", status, date and the
 * record description (with the note when there is one). itemType 1 hides the line above the node,
 * 2 the line below it, and -1 (the closing "因…被…" entry) both. Dirty bits: 0x1 bean replaced,
 * 0x2 full invalidate.
 */
public class ItemContractReviewMemoRecordBinding extends ItemMemoRecordBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;

    public final LinearLayout mRootView;
    public long mDirtyFlags = -1L;

    public ItemContractReviewMemoRecordBinding(DataBindingComponent bindingComponent, View root) {
        // Seven slots: the root at 0 and the six child views at 1 to 6, in the order the parent
        // constructor expects.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    public ItemContractReviewMemoRecordBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (View) bindings[1],
                (View) bindings[2],
                (TextView) bindings[3],
                (TextView) bindings[4],
                (TextView) bindings[5],
                (TextView) bindings[6]);
        mRootView = (LinearLayout) bindings[0];
        mRootView.setTag(null);
        topLine.setTag(null);
        bottomLine.setTag(null);
        tvTitle.setTag(null);
        tvStatus.setTag(null);
        tvDate.setTag(null);
        tvDescription.setTag(null);
        setRootTag(root);
        // Schedules the first bind, so the entry is filled even if setBean is never called; with a
        // null bean the title, status and description become null and both lines stay visible.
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
        // Variable id 9 is the bean; any other id returns false, so the caller knows it was not
        // handled.
        if (9 == variableId) {
            setBean((ApprovedMemoEntity) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setBean(ApprovedMemoEntity bean) {
        mBean = bean;
        // The bit is set under the same lock that executeBindings uses to read and clear the
        // flags, so it cannot be lost between that read and that clear.
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of property id 9 are notified before the rebind is scheduled.
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are copied and zeroed together, so a change that arrives during the bind
            // sets fresh bits and leads to another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ApprovedMemoEntity bean = mBean;
        // 0x3 covers both a replaced bean and a full invalidate; either one rewrites every view.
        if ((dirtyFlags & 0x3L) != 0) {
            String title = null;
            String status = null;
            Long date = null;
            String description = null;
            int itemType = 0;
            if (bean != null) {
                // The department and user names are joined by one space; for example department A
                // and user B give the title "A B".
                title = StringUtils.nullToEmpty(bean.getAuditDeptName()) + " " + StringUtils.nullToEmpty(bean.getAuditUserName());
                status = bean.getAuditStatusName();
                date = bean.getAuditDate();
                description = bean.getRecordDescription();
                // The note is appended only to entries that are not the closing one: description
                // "d" with note "n" becomes "d：n", while the closing entry keeps its description
                // as it is.
                if (bean.getItemType() != -1 && bean.getAuditNote() != null) {
                    description = StringUtils.nullToEmpty(description) + "：" + bean.getAuditNote();
                }
                // itemType stays 0 when the bean is null, which leaves both lines visible.
                itemType = bean.getItemType();
            }
            topLine.setVisibility(itemType == 1 || itemType == -1 ? View.INVISIBLE : View.VISIBLE);
            bottomLine.setVisibility(itemType == 2 || itemType == -1 ? View.INVISIBLE : View.VISIBLE);
            TextViewBindingAdapter.setText(tvTitle, itemType == -1 ? null : title);
            TextViewBindingAdapter.setText(tvStatus, itemType == -1 ? null : status);
            // The date is written at minute precision for every entry, the closing one included.
            TextViewBindingAdapter.setText(tvDate, HttpUtils.formatDate(date, "yyyy-MM-dd HH:mm"));
            TextViewBindingAdapter.setText(tvDescription, description);
        }
    }
}
