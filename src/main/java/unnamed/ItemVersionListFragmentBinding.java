/*
 * Concrete binding for one version row with three text views under a LinearLayout. setBean stores
 * the entity and sets the bean bit. executeBindings runs from the requested rebind, reads and
 * clears the flags under the object's lock, and writes the version label, the formatted creation
 * date and the message. The constructor maps four views, clears their tags and forces one full
 * bind.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.veltario.projectmanagement.entity.APPVersionEntity;

/**
 * Binds one version row: "版本 version", the release date and the update message. The bits are
 * 0x1 bean and 0x2 full rebind.
 */
public class ItemVersionListFragmentBinding extends VersionItemBinding {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * The root LinearLayout at binding index 0. The super constructor receives only the three text
     * views, so the root is kept here.
     */
    public final android.widget.LinearLayout mboundView0;

    public ItemVersionListFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings collects 4 views: the root, then the version, time and message text views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public ItemVersionListFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.versionText.setTag(null);
        this.timeText.setTag(null);
        this.msgText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, Object variable) {
        // No variable id is accepted, so setBean is the only way to supply the entity.
        return false;
    }

    @Override
    public void setBean(APPVersionEntity Bean) {
        this.mBean = Bean;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Flags are taken and reset in one locked step, so a setBean that arrives later triggers a
        // separate pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        APPVersionEntity Bean = mBean;
        String beanVersion = null;
        CharSequence beanTime = null;
        CharSequence beanMsg = null;

        // A null bean leaves all three values null, and the views below receive null.
        if ((dirtyFlags & 0x3L) != 0) {
            if (Bean != null) {
                // Joins "版本 " and the version with string concatenation, so a null version appears
                // as the text null.
                beanVersion = "版本 " + Bean.getVersion();
                // Formats the creation time with the pattern yyyy-MM-dd through
                // HttpUtils.formatDate.
                beanTime = HttpUtils.formatDate(Bean.getCreateTime(), "yyyy-MM-dd");
                beanMsg = Bean.getMsg();
            }
        }
        // The same 0x3 mask, so the views are written only on a new bean or a full invalidate.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.versionText, beanVersion);
            TextViewBindingAdapter.setText(this.timeText, beanTime);
            TextViewBindingAdapter.setText(this.msgText, beanMsg);
        }
    }
    // dirty flag
    public long mDirtyFlags = -1L;
}
