/*
 * Concrete binding for the category row. setBean stores the entity and marks it dirty. The rebind
 * it requests later runs executeBindings, which reads and clears the flags under the object's lock
 * and writes both names into the text view. The constructor forces one full bind, so the text view
 * is written even when no bean has been set.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.veltario.projectmanagement.entity.ApproveAndInitiateCategoryEntity;

/**
 * Binds an ApproveAndInitiateCategoryEntity as "industry / category". Dirty bits: 0x1 bean
 * replaced, 0x2 full invalidate.
 */
public class ItemSelectCategoryListFragmentBinding extends ItemSelectCategoryBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;

    public final LinearLayout mRootView;
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces this with 0x2.
     */
    public long mDirtyFlags = -1L;

    public ItemSelectCategoryListFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings collects 2 views: index 0 is the root LinearLayout and index 1 is the
        // category text view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    public ItemSelectCategoryListFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[1]);
        mRootView = (LinearLayout) bindings[0];
        mRootView.setTag(null);
        tvCategory.setTag(null);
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
        // Id 5 is the only variable accepted; setBean announces the same id through
        // notifyPropertyChanged.
        if (5 == variableId) {
            setBean((ApproveAndInitiateCategoryEntity) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setBean(ApproveAndInitiateCategoryEntity bean) {
        mBean = bean;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reading and clearing under one lock means a setBean that arrives after this point
            // sets a fresh bit and gets its own rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ApproveAndInitiateCategoryEntity bean = mBean;
        // The mask 0x3 covers both bits, so a new bean and a full invalidate take the same path
        // and rewrite the whole text.
        if ((dirtyFlags & 0x3L) != 0) {
            String industryName = null;
            String categoryName = null;
            if (bean != null) {
                industryName = bean.getIndustryName();
                categoryName = bean.getCategoryName();
            }
            // The industry name comes first, then the category, joined by " / ". With a null bean,
            // both names stay null before they go through nullToEmpty.
            TextViewBindingAdapter.setText(tvCategory, StringUtils.nullToEmpty(industryName) + " / " + StringUtils.nullToEmpty(categoryName));
        }
    }
}
