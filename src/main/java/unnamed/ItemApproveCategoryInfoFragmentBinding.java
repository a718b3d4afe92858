/*
 * Concrete binding that fills four TextInfoView rows from an ApproveAndInitiateCategoryEntity.
 * setEntity and setVariable (id 24) store the entity, raise bit 0x1, notify listeners and request
 * a rebind. executeBindings snapshots and clears the bits under the lock, then pushes all four
 * names through BindingAdaptersKt.setTextInfoViewViewContent when either bit is set. The
 * constructor maps five views and calls invalidateAll, so each row first receives a null name.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.veltario.projectmanagement.entity.ApproveAndInitiateCategoryEntity;
import cn.veltario.projectmanagement.widget.text.TextInfoView;

/**
 * Binds an ApproveAndInitiateCategoryEntity to the four rows of a category. Dirty bits: 0x1 entity
 * replaced, 0x2 full invalidate.
 */
public class ItemApproveCategoryInfoFragmentBinding extends ApproveAndInitiateCategoryItemBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;

    public final LinearLayout mRootView;
    /**
     * Every bit is set at first, and the constructor's invalidateAll narrows it to 0x2. It is read
     * and written only under synchronized (this).
     */
    public long mDirtyFlags = -1L;

    public ItemApproveCategoryInfoFragmentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    public ItemApproveCategoryInfoFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (TextInfoView) bindings[1],
                (TextInfoView) bindings[2],
                (TextInfoView) bindings[3],
                (TextInfoView) bindings[4]);
        mRootView = (LinearLayout) bindings[0];
        // Clears the layout tags that mapBindings used to find the root and the four rows.
        mRootView.setTag(null);
        categoryNameView.setTag(null);
        industryNameView.setTag(null);
        qaTypeNameView.setTag(null);
        qaUserNameView.setTag(null);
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
        // Only id 24 is handled. A value that is not an ApproveAndInitiateCategoryEntity throws
        // ClassCastException, and other ids return false.
        if (24 == variableId) {
            setEntity((ApproveAndInitiateCategoryEntity) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The entity is not observed, so edits to its names after setEntity show only after
        // another setEntity or invalidateAll.
        return false;
    }

    @Override
    public void setEntity(ApproveAndInitiateCategoryEntity entity) {
        // Written before the flag is raised, so the rebind that follows reads this entity.
        mEntity = entity;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Zeroing the flags in the same lock as reading them gives a racing setEntity its own
            // later pass.
            mDirtyFlags = 0;
        }
        ApproveAndInitiateCategoryEntity entity = mEntity;
        if ((dirtyFlags & 0x3L) != 0) {
            String categoryName = null;
            String industryName = null;
            String qaTypeName = null;
            String qaUserName = null;
            // With a null entity, all four locals stay null and each row is passed null. What a
            // row shows for null is left to the adapter.
            if (entity != null) {
                categoryName = entity.getCategoryName();
                industryName = entity.getIndustryName();
                qaTypeName = entity.getQaTypeName();
                qaUserName = entity.getQaUserName();
            }
            // The same adapter fills all four rows, so any change to how a name is shown is made
            // in that one adapter.
            BindingAdaptersKt.setTextInfoViewViewContent(categoryNameView, categoryName);
            BindingAdaptersKt.setTextInfoViewViewContent(industryNameView, industryName);
            BindingAdaptersKt.setTextInfoViewViewContent(qaTypeNameView, qaTypeName);
            BindingAdaptersKt.setTextInfoViewViewContent(qaUserNameView, qaUserName);
        }
    }
}
