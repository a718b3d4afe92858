/*
 * Binds a button-bar layout that has no data variables. The constructor casts the mapped views and
 * hands two round buttons and a LinearLayout to the base class. executeBindings only clears the
 * dirty flags, so a binding pass never changes a view.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import cn.veltario.extensionlib.R;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import androidx.databinding.DataBindingComponent;

public class ButtonBarBinding2 extends ButtonBarBindingBase {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // These views are found by id rather than by binding tag and fill slots 1 to 3 of the
        // four-slot array; slot 0 is the ConstraintLayout root.
        sViewsWithIds.put(R.id.info, 1);
        sViewsWithIds.put(2131230832, 2);
        sViewsWithIds.put(2131230833, 3);
    }
    // views
    public final ConstraintLayout rootLayout;

    public ButtonBarBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public ButtonBarBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (QMUIRoundButton) bindings[2]
            , (QMUIRoundButton) bindings[3]
            , (LinearLayout) bindings[1]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // invalidateAll sets 0x2, so hasPendingBindings reports true until the first
        // executeBindings pass clears it.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
