/*
 * Connects a LinearLayout root to a RecyclerView, a TextView and a SubmitButton found by resource
 * id, with no data variables to bind. The static table maps three ids to binding slots 1 to 3, and
 * mapBindings fills a four-slot array whose slot 0 is the root. invalidateAll sets a single dirty
 * bit and executeBindings only clears it, so a rebind writes nothing to the views.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.veltario.extensionlib.R;
import cn.veltario.projectmanagement.widget.button.SubmitButton;

public class ViewBindingRoot extends AbstractDataBinding  {

    public long mDirtyFlags;
    public final LinearLayout rootLayout;
    public static final ViewDataBinding.IncludedLayouts sIncludes;

    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;

        sViewsWithIds = new SparseIntArray();
        // These slot numbers must match the indexes the constructor reads: 1 is the TextView, 2
        // the RecyclerView and 3 the SubmitButton.
        sViewsWithIds.put(R.id.percent, 1);
        sViewsWithIds.put(R.id.recyclerView, 2);
        sViewsWithIds.put(R.id.submit_button_view, 3);
    }

   public ViewBindingRoot(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public ViewBindingRoot(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes the views in the order RecyclerView, TextView, SubmitButton, which
        // differs from the slot order.
        super(bindingComponent, root, 0, (RecyclerView) bindings[2], (TextView) bindings[1], (SubmitButton) bindings[3]);
        this.mDirtyFlags = -1L;
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            boolean hasPendingBindings = this.mDirtyFlags != 0L;
            return hasPendingBindings;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The only bit ever used; setting it makes hasPendingBindings true until
            // executeBindings runs.
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
        return;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // There is nothing to write to the views, so clearing the flag is the whole rebind,
            // and hasPendingBindings then returns false.
            this.mDirtyFlags = 0L;
        }
        return;
    }
}
