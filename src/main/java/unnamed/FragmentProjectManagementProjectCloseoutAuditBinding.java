/*
 * Fills a closeout audit page from three sources. Ten text rows come from a ProjectCloseoutEntity
 * and its InfoCompleteAudit, the note edit and result select from an ApprovedMemoViewModel, and
 * form visibility from a primitive locating flag. Setters store a value, OR a dirty bit and
 * request a rebind. The view model's entity is observed in local field 0, and its changes map to
 * 0x1 or 0x10 in onFieldChange. executeBindings clears the flags under the lock, re-registers that
 * entity, and runs only the blocks whose masks overlap the flags.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.veltario.projectmanagement.R;
import cn.veltario.projectmanagement.entity.approve_and_initiate_a_project.ApprovedMemoEntity;
import cn.veltario.projectmanagement.entity.project_closeout.InfoCompleteAudit;
import cn.veltario.projectmanagement.entity.project_closeout.ProjectCloseoutEntity;
import cn.veltario.projectmanagement.widget.button.SubmitButton;
import cn.veltario.projectmanagement.widget.edit.MyEditText;
import cn.veltario.projectmanagement.widget.edit.MySelectView;
import cn.veltario.projectmanagement.widget.text.TextInfoView;

/**
 * Binds a ProjectCloseoutEntity (project, closeout text, latest audit), the audit form of an
 * ApprovedMemoViewModel (result name observed on its entity, note watcher) and the locating flag
 * (form and submit shown only when locating). Dirty bits: 0x1 audit entity replaced, 0x2 entity,
 * 0x4 viewModel, 0x8 locating, 0x10 auditName, 0x20 full invalidate.
 */
public class FragmentProjectManagementProjectCloseoutAuditBinding extends ProjectCloseoutAuditBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * These three views are found by android:id rather than by tag: auditInfo at slot 11,
     * auditResult at 12 and submit at 14.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.auditInfo, 11);
        sViewsWithIds.put(R.id.auditResult, 12);
        sViewsWithIds.put(R.id.submit, 14);
    }

    public final NestedScrollView mRootView;
    /**
     * Starts with every bit set until the constructor's invalidateAll replaces it with 0x20.
     */
    public long mDirtyFlags = -1L;

    public FragmentProjectManagementProjectCloseoutAuditBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    public FragmentProjectManagementProjectCloseoutAuditBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 provides the one observed slot, used by updateRegistration(0,
        // ...) for the audit entity.
        super(bindingComponent, root, 1,
                (TextInfoView) bindings[1],
                (TextInfoView) bindings[2],
                (TextInfoView) bindings[3],
                (TextInfoView) bindings[4],
                (TextInfoView) bindings[5],
                (TextInfoView) bindings[6],
                (TextInfoView) bindings[7],
                (TextInfoView) bindings[8],
                (TextInfoView) bindings[9],
                (TextInfoView) bindings[10],
                (LinearLayout) bindings[11],
                (MySelectView) bindings[12],
                (MyEditText) bindings[13],
                (SubmitButton) bindings[14]);
        mRootView = (NestedScrollView) bindings[0];
        mRootView.setTag(null);
        nameView.setTag(null);
        numberView.setTag(null);
        deptNameView.setTag(null);
        leaderNameView.setTag(null);
        contractAmountView.setTag(null);
        collectionAmountView.setTag(null);
        progressView.setTag(null);
        completeView.setTag(null);
        auditStatusView.setTag(null);
        auditNoteView.setTag(null);
        // Slots 11, 12 and 14 are not cleared here because they were found by id and carry no
        // binding tag.
        auditNoteEdit.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x20L;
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
    public void setEntity(ProjectCloseoutEntity entity) {
        this.entity = entity;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        // Each setter notifies the id that matches its property (24, 65 or 35) before scheduling
        // the rebind.
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    public void setViewModel(ApprovedMemoViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(65);
        super.requestRebind();
    }

    @Override
    public void setLocating(boolean locating) {
        // Stored as a primitive, so there is no null state: locating is false until it is set to
        // true.
        this.locating = locating;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is ever registered, so changes from any other slot are rejected.
        if (localFieldId != 0) {
            return false;
        }
        // 0 whole audit entity, 6 auditName
        long bit;
        // As an example, an auditName change reported with id 6 sets 0x10, which only the 0x35
        // block tests, so the ten text rows are not rewritten. Returning true lets the base class
        // schedule the rebind.
        if (fieldId == 0) {
            bit = 0x1L;
        } else if (fieldId == 6) {
            bit = 0x10L;
        } else {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= bit;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ProjectCloseoutEntity entity = this.entity;
        ApprovedMemoViewModel viewModel = this.viewModel;
        // the view model's entity is set before the view model is bound
        ApprovedMemoEntity auditEntity = viewModel != null ? viewModel.getEntity() : null;
        // Called on every pass so the observer follows whichever entity the current view model
        // holds; null removes the registration.
        updateRegistration(0, auditEntity);
        // 0x22 is the entity bit 0x2 plus full 0x20. A new view model or a locating change does
        // not rewrite the text rows.
        if ((dirtyFlags & 0x22L) != 0) {
            // A null entity, or one without an InfoCompleteAudit, leaves audit null. Both audit
            // rows then pass null along with their defaults, 未审核 and 无.
            InfoCompleteAudit audit = entity != null ? entity.getInfoCompleteAudit() : null;
            BindingAdapters.setTextInfoViewViewContent(nameView, StringUtils.orDefault(entity != null ? entity.getName() : null, "无"));
            BindingAdapters.setTextInfoViewViewContent(numberView, StringUtils.orDefault(entity != null ? entity.getProjectsNewNumber() : null, "无"));
            BindingAdapters.setTextInfoViewViewContent(deptNameView, StringUtils.orDefault(entity != null ? entity.getDeptName() : null, "无"));
            BindingAdapters.setTextInfoViewViewContent(leaderNameView, StringUtils.orDefault(entity != null ? entity.getLeaderName() : null, "无"));
            // The two amount rows use "0" as their orDefault argument instead of 无.
            BindingAdapters.setTextInfoViewViewContent(contractAmountView, StringUtils.orDefault(entity != null ? entity.getContractAmount() : null, "0"));
            BindingAdapters.setTextInfoViewViewContent(collectionAmountView, StringUtils.orDefault(entity != null ? entity.getCollectionAmount() : null, "0"));
            // progressView is the only entity row passed without orDefault, so it can receive
            // null.
            BindingAdapters.setTextInfoViewViewContent(progressView, entity != null ? entity.getProjectProgress() : null);
            BindingAdapters.setTextInfoViewViewContent(completeView, StringUtils.orDefault(entity != null ? entity.getComplete() : null, "无"));
            BindingAdapters.setTextInfoViewViewContent(auditStatusView, StringUtils.orDefault(audit != null ? audit.getAuditStatusName() : null, "未审核"));
            BindingAdapters.setTextInfoViewViewContent(auditNoteView, StringUtils.orDefault(audit != null ? audit.getAuditNote() : null, "无"));
        }
        // Reattaches the note watcher only when the view model changes or on a full invalidate. A
        // null view model passes null as the watcher.
        if ((dirtyFlags & 0x24L) != 0) {
            BindingAdapters.setMyEditTextTextChanged(auditNoteEdit, null, viewModel != null ? viewModel.getAuditNoteWatcher() : null, null, null);
        }
        // 0x35 combines full 0x20, auditName 0x10, viewModel 0x4 and audit entity 0x1. The result
        // text follows any of these.
        if ((dirtyFlags & 0x35L) != 0) {
            BindingAdapters.setMySelectViewContent(auditResult, auditEntity != null ? auditEntity.getAuditName() : null);
        }
        if ((dirtyFlags & 0x28L) != 0) {
            // 审核: the form and the submit button; 查看: neither
            int visibility = locating ? View.VISIBLE : View.GONE;
            auditInfo.setVisibility(visibility);
            submit.setVisibility(visibility);
        }
    }
}
