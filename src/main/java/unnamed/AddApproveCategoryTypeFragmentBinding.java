/*
 * Concrete binding for the category form. Each setter stores its value, sets a dirty bit and
 * requests a rebind. executeBindings later takes and clears the bits under the lock, then
 * refreshes only the views whose inputs changed: the four select views from the entity and the
 * confirm button from isEdit. The constructor maps the layout's views, clears their tags and calls
 * invalidateAll, so the first pass writes every view.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.veltario.projectmanagement.R;
import cn.veltario.projectmanagement.entity.ApproveAndInitiateCategoryEntity;
import cn.veltario.projectmanagement.widget.button.SubmitButton;
import cn.veltario.projectmanagement.widget.edit.MySelectView;

/**
 * Shows the entity's category, industry, QA type and QA user in the four select views; isEdit
 * names the confirm button. Dirty bits: 0x1 entity replaced, 0x2 isEdit, 0x4 full invalidate.
 */
public class AddApproveCategoryTypeFragmentBinding extends AddApproveCategoryTypeBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views located by id and their slots in the bindings array: info at 1, confirm_button at 6.
     * The root and the four selects fill slots 0 and 2 to 5 through their binding tags.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.info, 1);
        sViewsWithIds.put(R.id.confirm_button, 6);
    }

    public final LinearLayout mRootView;
    /**
     * Starts at -1 so a binding is pending from creation; the constructor's invalidateAll then
     * narrows it to the full-refresh bit.
     */
    public long mDirtyFlags = -1L;

    public AddApproveCategoryTypeFragmentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    public AddApproveCategoryTypeFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (LinearLayout) bindings[1],
                (MySelectView) bindings[2],
                (MySelectView) bindings[3],
                (MySelectView) bindings[4],
                (MySelectView) bindings[5],
                (SubmitButton) bindings[6]);
        mRootView = (LinearLayout) bindings[0];
        mRootView.setTag(null);
        select1.setTag(null);
        select2.setTag(null);
        select3.setTag(null);
        select4.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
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
        if (24 == variableId) {
            setEntity((ApproveAndInitiateCategoryEntity) variable);
            return true;
        }
        if (34 == variableId) {
            setIsEdit((Boolean) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (localFieldCount is 0), so a change inside the entity
        // does not rebind; only calling setEntity again refreshes the selects.
        return false;
    }

    @Override
    public void setEntity(ApproveAndInitiateCategoryEntity entity) {
        mEntity = entity;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    public void setIsEdit(Boolean isEdit) {
        mIsEdit = isEdit;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and reset happen in one locked step. A setter called after this sets its
            // bit again and requests a new pass, so its change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ApproveAndInitiateCategoryEntity entity = mEntity;
        // 0x5 covers a new entity or a full refresh. Example: after setIsEdit(true) alone the
        // flags are 0x2, so the selects are left as they are and only the button text changes.
        if ((dirtyFlags & 0x5L) != 0) {
            String categoryName = null;
            String industryName = null;
            String qaTypeName = null;
            String qaUserName = null;
            Long categoryId = null;
            Long industryId = null;
            Long qaType = null;
            Long qaUserId = null;
            // With a null entity all eight locals stay null, so each select receives null for both
            // name and id.
            if (entity != null) {
                categoryName = entity.getCategoryName();
                industryName = entity.getIndustryName();
                qaTypeName = entity.getQaTypeName();
                qaUserName = entity.getQaUserName();
                categoryId = entity.getCategoryId();
                industryId = entity.getIndustryId();
                qaType = entity.getQaType();
                qaUserId = entity.getQaUserId();
            }
            // The ids go with the names, so the pickers open on the current choice.
            select1.setText(categoryName, categoryId);
            select2.setText(industryName, industryId);
            select3.setText(StringUtils.emptyToNull(qaTypeName), qaType);
            select4.setText(qaUserName, qaUserId);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // safeUnbox turns a null isEdit into false, so an unset flag labels the button 确认添加.
            confirmButton.setText(ViewDataBinding.safeUnbox(mIsEdit) ? "确认修改" : "确认添加");
        }
    }
}
