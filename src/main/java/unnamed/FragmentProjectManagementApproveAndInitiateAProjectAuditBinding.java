/*
 * Fills the project audit page from the project entity, the audit form of an ApprovedMemoViewModel
 * and two Boolean flags. Setters and setVariable store a value, OR a dirty bit and request a
 * rebind. The view model's entity is also observed through local field 0, so its property changes
 * set bits 0x20, 0x40 or 0x80 in onFieldChange without any setter call. executeBindings clears the
 * flags under the lock, re-registers the current audit entity, and runs each block whose mask
 * overlaps the flags.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.veltario.projectmanagement.R;
import cn.veltario.projectmanagement.entity.ApproveAndInitiateAProjectEntity;
import cn.veltario.projectmanagement.entity.approve_and_initiate_a_project.ApprovedMemoEntity;
import cn.veltario.projectmanagement.widget.button.SubmitButton;
import cn.veltario.projectmanagement.widget.edit.MyEditText;
import cn.veltario.projectmanagement.widget.edit.MySelectView;
import cn.veltario.projectmanagement.widget.text.TextInfoView;

/**
 * Binds the project, the view model's audit entity and the two flags to the audit page.
 * Dirty bits: 0x1 audit entity (viewModel.entity) replaced, 0x2 entity, 0x4 viewModel,
 * 0x8 isLocating, 0x10 hasLastAudit, 0x20 auditName, 0x40 hasBusinessUser, 0x80 businessUserName,
 * 0x100 full invalidate.
 */
public class FragmentProjectManagementApproveAndInitiateAProjectAuditBinding extends ApproveAndInitiateAProjectAuditBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * These three views are found by their android:id values rather than by binding tags, and land
     * in slots 9, 13 and 18 of the bindings array.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.categoryContainer, 9);
        sViewsWithIds.put(R.id.auditInfo, 13);
        sViewsWithIds.put(R.id.submit, 18);
    }

    public final LinearLayout mRootView;
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces this with 0x100 before
     * the first bind.
     */
    public long mDirtyFlags = -1L;
    /**
     * Created on first use in executeBindings and reused afterwards; later passes only change
     * which view model it targets.
     */
    public ViewModelClickListener mListener;

    public FragmentProjectManagementApproveAndInitiateAProjectAuditBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }

    public FragmentProjectManagementApproveAndInitiateAProjectAuditBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves the single observed slot, which executeBindings fills
        // with the audit entity.
        super(bindingComponent, root, 1,
                (TextInfoView) bindings[1],
                (TextInfoView) bindings[2],
                (TextInfoView) bindings[3],
                (TextInfoView) bindings[4],
                (TextInfoView) bindings[5],
                (TextInfoView) bindings[6],
                (TextInfoView) bindings[7],
                (TextInfoView) bindings[8],
                (LinearLayout) bindings[9],
                (LinearLayout) bindings[10],
                (TextInfoView) bindings[11],
                (TextInfoView) bindings[12],
                (LinearLayout) bindings[13],
                (MySelectView) bindings[14],
                (MySelectView) bindings[15],
                (TextInfoView) bindings[16],
                (MyEditText) bindings[17],
                (SubmitButton) bindings[18]);
        mRootView = (LinearLayout) bindings[0];
        // Only tagged views have their tags cleared. The three views found by id, in slots 9, 13
        // and 18, are skipped because they carry no binding tag.
        mRootView.setTag(null);
        nameView.setTag(null);
        projectsNewNumberView.setTag(null);
        customerNameView.setTag(null);
        regionNameView.setTag(null);
        deptNameView.setTag(null);
        leaderNameView.setTag(null);
        amountView.setTag(null);
        dateView.setTag(null);
        lastAuditLayout.setTag(null);
        auditStatusNameView.setTag(null);
        auditNoteView.setTag(null);
        auditStatus.setTag(null);
        businessUserSelect.setTag(null);
        businessUserNameView.setTag(null);
        auditNoteEdit.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x100L;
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
        // Ids 24, 65, 35 and 29 are routed to the four setters, and any other id returns false. A
        // value of the wrong type fails its cast with ClassCastException.
        if (24 == variableId) {
            setEntity((ApproveAndInitiateAProjectEntity) variable);
            return true;
        }
        if (65 == variableId) {
            setViewModel((ApprovedMemoViewModel) variable);
            return true;
        }
        if (35 == variableId) {
            setIsLocating((Boolean) variable);
            return true;
        }
        if (29 == variableId) {
            setHasLastAudit((Boolean) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setEntity(ApproveAndInitiateAProjectEntity entity) {
        mEntity = entity;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        // Notifies listeners with the same id that setVariable accepts for this setter, then
        // schedules the rebind.
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    public void setViewModel(ApprovedMemoViewModel viewModel) {
        mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(65);
        super.requestRebind();
    }

    @Override
    public void setIsLocating(Boolean isLocating) {
        mIsLocating = isLocating;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }

    @Override
    public void setHasLastAudit(Boolean hasLastAudit) {
        mHasLastAudit = hasLastAudit;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 is observed, which is the audit entity registered in executeBindings.
        switch (localFieldId) {
            case 0:
                return onChangeAuditEntity((ApprovedMemoEntity) object, fieldId);
        }
        return false;
    }

    /** 0 whole entity, 6 auditName, 28 hasBusinessUser, 8 businessUserName. */
    public final boolean onChangeAuditEntity(ApprovedMemoEntity auditEntity, int fieldId) {
        long bit;
        // Field id 0 stands for the whole object. As an example, a change reported with id 28 ORs
        // 0x40, which feeds the 0x145 and 0x155 blocks. Returning true lets the base class
        // schedule the rebind, while an unknown id returns false and leaves the flags alone.
        if (fieldId == 0) {
            bit = 0x1L;
        } else if (fieldId == 6) {
            bit = 0x20L;
        } else if (fieldId == 28) {
            bit = 0x40L;
        } else if (fieldId == 8) {
            bit = 0x80L;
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
        ApproveAndInitiateAProjectEntity entity = mEntity;
        ApprovedMemoViewModel viewModel = mViewModel;
        ApprovedMemoEntity auditEntity = null;
        // With a null view model, auditEntity stays null, so every audit-form view below receives
        // null.
        if (viewModel != null) {
            // read viewModel.entity (set before the view model is bound)
            auditEntity = viewModel.getEntity();
        }
        // Runs on every pass, not only when bits are set. When the view model or its entity is
        // replaced, the observer moves to the new object and stops following the old one; passing
        // null drops the registration.
        updateRegistration(0, auditEntity);
        // 0x102 is the entity bit plus full invalidate. Neither the view model nor the flags reach
        // this block.
        if ((dirtyFlags & 0x102L) != 0) {
            String dateText = null;
            ApprovedMemoEntity lastAudit = null;
            if (entity != null) {
                BindingAdaptersKt.setTextInfoViewViewContent(nameView, entity.getName());
                BindingAdaptersKt.setTextInfoViewViewContent(projectsNewNumberView, entity.getProjectsNewNumber());
                BindingAdaptersKt.setTextInfoViewViewContent(customerNameView, entity.getCustomerName());
                BindingAdaptersKt.setTextInfoViewViewContent(regionNameView, entity.getRegionName());
                BindingAdaptersKt.setTextInfoViewViewContent(deptNameView, entity.getDeptName());
                BindingAdaptersKt.setTextInfoViewViewContent(leaderNameView, entity.getLeaderName());
                BindingAdaptersKt.setTextInfoViewViewContent(amountView, entity.getAmount());
                // Builds the text "start ~ end", with each date formatted as yyyy-MM-dd. Each side
                // goes through orDefault with 无 on its own, so one missing side does not blank the
                // other.
                dateText = StringUtils.orDefault(HttpUtils.formatDate(entity.getDateStart(), "yyyy-MM-dd"), "无") + " ~ "
                        + StringUtils.orDefault(HttpUtils.formatDate(entity.getDateEnd(), "yyyy-MM-dd"), "无");
                lastAudit = entity.getProjectsBaseInfoAuditVo();
            }
            // With a null entity, both dateText and lastAudit stay null, so the date row and the
            // two last-audit rows are all set to null together.
            BindingAdaptersKt.setTextInfoViewViewContent(dateView, dateText);
            BindingAdaptersKt.setTextInfoViewViewContent(auditStatusNameView, lastAudit != null ? lastAudit.getAuditStatusName() : null);
            BindingAdaptersKt.setTextInfoViewViewContent(auditNoteView, lastAudit != null ? lastAudit.getAuditNote() : null);
        }
        // Mask 0x104 fires only when a new view model arrives or on a full invalidate. The note
        // watcher is reattached, and the select's click target is pointed at the new view model.
        if ((dirtyFlags & 0x104L) != 0) {
            BindingAdaptersKt.setMyEditTextTextChanged(auditNoteEdit, null, viewModel != null ? viewModel.getAuditNoteWatcher() : null, null, null);
            // setValue returns null for a null view model, so the select then gets no click
            // listener. Otherwise the single cached listener is returned with its target updated.
            businessUserSelect.setOnClickListener(((mListener == null) ? (mListener = new ViewModelClickListener()) : mListener).setValue(viewModel));
        }
        // Mask 0x125 combines full 0x100, auditName 0x20, viewModel 0x4 and audit entity 0x1. The
        // result text follows a new view model, a replaced entity or a changed name.
        if ((dirtyFlags & 0x125L) != 0) {
            BindingAdaptersKt.setMySelectViewContent(auditStatus, auditEntity != null ? auditEntity.getAuditName() : null);
        }
        // Read outside any mask because both the 0x145 and 0x155 blocks use it.
        Integer hasBusinessUser = auditEntity != null ? auditEntity.getHasBusinessUser() : null;
        if ((dirtyFlags & 0x145L) != 0) {
            // A value of 1 shows 是, and any other non-null value, such as 0, shows 否. A null value
            // clears the select.
            BindingAdaptersKt.setMySelectViewContent(businessUserSelect, hasBusinessUser == null ? null : (hasBusinessUser == 1 ? "是" : "否"));
        }
        if ((dirtyFlags & 0x185L) != 0) {
            BindingAdaptersKt.setTextInfoViewViewContent(businessUserNameView, auditEntity != null ? auditEntity.getBusinessUserName() : null);
        }
        if ((dirtyFlags & 0x108L) != 0) {
            // safeUnbox turns null into false. Before setIsLocating is called, the form and submit
            // button are therefore hidden and the last audit is shown.
            boolean isLocating = ViewDataBinding.safeUnbox(mIsLocating);
            // 核对: the form and the submit button; 查看: the last audit instead
            auditInfo.setVisibility(isLocating ? View.VISIBLE : View.GONE);
            submit.setVisibility(isLocating ? View.VISIBLE : View.GONE);
            lastAuditLayout.setVisibility(isLocating ? View.GONE : View.VISIBLE);
        }
        // Mask 0x155 also contains 0x40, 0x4 and 0x1 beside 0x10. This is because the name row's
        // visibility depends on hasBusinessUser as well as on hasLastAudit.
        if ((dirtyFlags & 0x155L) != 0) {
            boolean hasLastAudit = ViewDataBinding.safeUnbox(mHasLastAudit);
            businessUserSelect.setVisibility(hasLastAudit ? View.VISIBLE : View.GONE);
            // The name row shows only when hasLastAudit is true and hasBusinessUser equals 1. The
            // null check comes first, so the Integer is never unboxed while null.
            businessUserNameView.setVisibility(hasLastAudit && hasBusinessUser != null && hasBusinessUser == 1 ? View.VISIBLE : View.GONE);
        }
    }

    // Listener Stub Implementations
    public static class ViewModelClickListener implements View.OnClickListener {
        public ApprovedMemoViewModel value;

        /**
         * Returning this lets the result go straight into setOnClickListener; returning null
         * leaves the view with no listener.
         */
        public ViewModelClickListener setValue(ApprovedMemoViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.value.showBusinessUserSelector(arg0);
        }
    }
}
