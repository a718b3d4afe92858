/*
 * Binding for a contract-info list item that declares no variables. The mapper builds it so the
 * layout can be inflated through data binding, and its whole rebind cycle is setting one dirty bit
 * and clearing it again.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of item_contract_info_list_fragment. The mapper builds it; no screen binds data to it.
 */
public class ItemContractInfoListFragmentBinding extends ViewDataBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;

    public final LinearLayout mRootView;
    /**
     * Starts with every bit set; the constructor's invalidateAll then overwrites it with 0x1.
     */
    public long mDirtyFlags = -1L;

    public ItemContractInfoListFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // Only one slot is mapped: the root LinearLayout at index 0.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    public ItemContractInfoListFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        mRootView = (LinearLayout) bindings[0];
        // mapBindings needed the tag only to find the view, so clearing it leaves the tag free for
        // other uses.
        mRootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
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
        // No variable id is accepted, so setting any variable through the generic API returns
        // false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing is bound; clearing the flags is what makes hasPendingBindings report false
        // afterwards.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
