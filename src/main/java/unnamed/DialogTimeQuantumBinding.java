/*
 * Concrete binding for a layout with two TextViews under a LinearLayout root. The constructors map
 * the views, clear their tags and schedule a first full bind. setViewModel marks the model dirty,
 * and executeBindings reads the range from the model, re-registers it as the observed field and
 * writes its two formatted strings. The dirty flags are read and cleared under the object lock, so
 * setters and executeBindings always see one consistent value.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.veltario.projectmanagement.entity.TimeQuantumEntity;

/**
 * Binds the picked range's start and end dates; an unpicked one shows the hint. The range is
 * observed (local field 0), so its startFormat/endFormat notifications rebind. Dirty bits: 0x1
 * viewModel or range, 0x2 full invalidate.
 */
public class DialogTimeQuantumBinding extends TimeQuantumBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;

    public final LinearLayout mRootView;
    /**
     * Starts at -1, with all bits set, so the binding counts as pending until the constructor's
     * invalidateAll replaces it with 0x2.
     */
    public long mDirtyFlags = -1L;

    public DialogTimeQuantumBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a three-slot array: slot 0 is the root and slots 1 and 2 are the two
        // TextViews. The next constructor passes them to the parent in the order 2, then 1.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    public DialogTimeQuantumBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (TextView) bindings[2], (TextView) bindings[1]);
        mRootView = (LinearLayout) bindings[0];
        // Clears the tags the layout put on these views, and setRootTag then records this binding
        // on the root view.
        mRootView.setTag(null);
        tvStart.setTag(null);
        tvEnd.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns the flags rather than ORing them in, because a full rebind already covers
            // every pending bit.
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
        if (65 == variableId) {
            setViewModel((TimeRangeViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Any property change on the range marks it dirty without checking fieldId, so both texts
        // are rewritten together.
        if (localFieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(TimeRangeViewModel viewModel) {
        mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(65);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TimeRangeViewModel viewModel = mViewModel;
        // The 0x3 mask covers both bits, so a model swap, a range notification or invalidateAll
        // each rewrite both texts. Example: right after construction the flags are 0x2, and 0x2 &
        // 0x3 = 2, so the views receive null text until a model arrives.
        if ((dirtyFlags & 0x3L) != 0) {
            TimeQuantumEntity range = viewModel != null ? viewModel.getRange() : null;
            // updateRegistration drops the listener on the previous range and listens on the new
            // one, or on nothing when it is null.
            updateRegistration(0, range);
            TextViewBindingAdapter.setText(tvStart, range != null ? range.getStartFormat() : null);
            TextViewBindingAdapter.setText(tvEnd, range != null ? range.getEndFormat() : null);
        }
    }
}
