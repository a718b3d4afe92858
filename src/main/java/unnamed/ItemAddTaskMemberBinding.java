/*
 * Concrete binding for a time row that formats a TimeManagement's start and end into one TextView.
 * setItem stores the item, sets bit 0x1, notifies listeners and requests a rebind. executeBindings
 * later snapshots and clears the bits under the lock, and rewrites the text when either bit is
 * set. The constructor maps three views, including a delete view found by id, and calls
 * invalidateAll so the row is bound even before any item arrives.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.veltario.projectmanagement.R;
import cn.veltario.projectmanagement.entity.project_management.TimeManagement;

/**
 * Binds a TimeManagement as "yyyy-MM-dd ~ yyyy-MM-dd". Dirty bits: 0x1 item, 0x2 full invalidate.
 */
public class ItemAddTaskMemberBinding extends ItemTimeBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Sends the view with id item_delete to slot 2 of the bindings array, where the
        // constructor takes it as the delete view. Slot 0 is the root and slot 1 the time
        // TextView.
        sViewsWithIds.put(R.id.item_delete, 2);
    }

    public final LinearLayout mRootView;
    /**
     * Starts with every bit set, and the constructor's invalidateAll then narrows it to 0x2. It is
     * read and written only inside synchronized (this).
     */
    public long mDirtyFlags = -1L;

    public ItemAddTaskMemberBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    public ItemAddTaskMemberBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (View) bindings[2], (TextView) bindings[1]);
        mRootView = (LinearLayout) bindings[0];
        // Clears the tags that mapBindings used to find these views.
        mRootView.setTag(null);
        tvTime.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags rather than OR-ing them, and 0x2 alone is enough for
            // executeBindings to rewrite the text.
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
        if (33 == variableId) {
            setItem((TimeManagement) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always returns false because no observable fields are registered (the local field count
        // is 0). Changes inside the item show only after setItem or invalidateAll runs again.
        return false;
    }

    @Override
    public void setItem(TimeManagement item) {
        // The item is written before the dirty bit is raised, so the next executeBindings reads
        // the new item.
        mItem = item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Snapshotting and clearing the flags together means that a setItem arriving during
            // this pass raises its bit again and gets a later pass.
            mDirtyFlags = 0;
        }
        TimeManagement item = mItem;
        if ((dirtyFlags & 0x3L) != 0) {
            Long start = item != null ? item.getStartTime() : null;
            Long end = item != null ? item.getEndTime() : null;
            // Each end is formatted as yyyy-MM-dd and passed through orDefault with 无, and the two
            // are joined by " ~ ". The separator is present in every case. A null item gives two
            // formatDate(null) results.
            TextViewBindingAdapter.setText(tvTime, StringUtils.orDefault(HttpUtils.formatDate(start, "yyyy-MM-dd"), "无")
                    + " ~ " + StringUtils.orDefault(HttpUtils.formatDate(end, "yyyy-MM-dd"), "无"));
        }
    }
}
