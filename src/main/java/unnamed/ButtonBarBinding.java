/*
 * Binds a layout holding two SubmitButton views that are found by id. It has no variables or
 * observed fields, so binding work reduces to managing one dirty flag. The constructor maps three
 * slots (the root ConstraintLayout plus the two buttons) and hands the buttons to
 * SubmitButtonBindingBase. It then calls invalidateAll, which sets bit 1 and requests a rebind
 * that executeBindings only clears.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import cn.veltario.projectmanagement.R;
import cn.veltario.projectmanagement.widget.button.SubmitButton;
import androidx.databinding.DataBindingComponent;

public class ButtonBarBinding extends SubmitButtonBindingBase {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // These slot numbers fix the bindings[] positions read in the constructor: slot 1 holds
        // the replenishment button and slot 2 the back button.
        sparseIntArray.put(R.id.replenishmentButton, 1);
        sViewsWithIds.put(R.id.backButton, 2);
    }

    public long mDirtyFlags;
    public final ConstraintLayout rootLayout;

    public ButtonBarBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    public ButtonBarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes the back button (slot 2) before the replenishment button (slot 1),
        // so swapping these casts would swap the two fields.
        super(bindingComponent, root, 0, (SubmitButton) bindings[2], (SubmitButton) bindings[1]);
        mDirtyFlags = -1L;
        rootLayout = (ConstraintLayout) bindings[/*root*/0];
        // The layout's binding tag on the root is cleared once the view has been captured.
        rootLayout.setTag((Object) null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public void invalidateAll() {
        synchronized(this) {
            // Bit 1 is the only flag this binding uses, so this makes hasPendingBindings true
            // until executeBindings runs.
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }
}
