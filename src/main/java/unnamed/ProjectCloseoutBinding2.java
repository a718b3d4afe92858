/*
 * Shows a ProjectCloseoutEntity in seven TextInfoView rows, a describe row, an edit field, a memo
 * entry and two submit buttons inside a ConstraintLayout. setEntity stores the entity and sets bit
 * 1, and invalidateAll sets bit 2; both then request a rebind. executeBindings takes and clears
 * the flags and, when either bit is set, recomputes every text and visibility from the entity and
 * writes them all at once. The entity's show* flags choose visible (0) or gone (8) for each
 * control, missing texts become "无" and missing amounts become "0".
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import cn.veltario.projectmanagement.entity.project_closeout.ProjectCloseoutEntity;
import cn.veltario.projectmanagement.widget.button.SubmitButton;
import cn.veltario.projectmanagement.widget.edit.MyEditText;
import cn.veltario.projectmanagement.widget.text.TextInfoView;
import androidx.databinding.DataBindingComponent;

public class ProjectCloseoutBinding2 extends AbstractCloseoutBinding {

    public long mDirtyFlags;

    public final ConstraintLayout rootView;
    public final TextInfoView describeView;


    public static final ViewDataBinding.IncludedLayouts sIncludes;


    public static final SparseIntArray sViewsWithIds;

    public ProjectCloseoutBinding2(DataBindingComponent bindingComponent, View root) {
        // The 13 slots cover indexes 0 to 12 read below: 0 is the root, 1 to 7 are the rows, 8 is
        // the describe view, 9 the edit field and 10 to 12 the buttons.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    public ProjectCloseoutBinding2(DataBindingComponent bindingComponent, View root, Object[] object) {
        // Slots 1 to 12, apart from 8, are handed to the superclass, which owns the fields such as
        // bt1, memoEntry and projectNameView that this constructor tags afterwards.
        super(bindingComponent, root, 0,
                (SubmitButton) object[10],
                (SubmitButton) object[11],
                (SubmitButton) object[12],
                (MyEditText) object[9],
                (TextInfoView) object[1],
                (TextInfoView) object[2],
                (TextInfoView) object[3],
                (TextInfoView) object[4],
                (TextInfoView) object[5],
                (TextInfoView) object[6],
                (TextInfoView) object[7]);
        // Replaced by 2 once invalidateAll runs at the end of the constructor.
        this.mDirtyFlags = -1;

        this.bt1.setTag(null);
        this.bt2.setTag(null);
        this.memoEntry.setTag(null);
        this.etContent.setTag(null);


        this.rootView = (ConstraintLayout) object[0];
        this.rootView.setTag(null);
        this.describeView = (TextInfoView) object[8];
        this.describeView.setTag(null);
        this.projectNameView.setTag(null);

        this.projectNumberView.setTag(null);
        this.projectProgressView.setTag(null);

        this.contractStatusView.setTag(null);
        this.contractAmountView.setTag(null);

        this.collectionAmountView.setTag(null);
        this.noteStatusView.setTag(null);

        this.setRootTag(root);
        this.invalidateAll();
    }


    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields were registered (super received 0), so this never triggers a rebind.
        return false;
    }


    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }


    @Override
    public void setEntity(ProjectCloseoutEntity projectCloseoutEntity) {
        this.entity = projectCloseoutEntity;
        synchronized (this) {
            this.mDirtyFlags = (long) 1 | this.mDirtyFlags;
        }
        this.notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 2 instead of ORing it in; because 2 & 3 is nonzero, the next executeBindings
            // still refreshes everything.
            this.mDirtyFlags = (long) 2;
        }

        this.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = (long) 0;
        }

        ProjectCloseoutEntity projectCloseoutEntity = this.entity;
        // Only bits 1 and 2 come from setters, so this is nonzero after setEntity (1 & 3 = 1) or
        // invalidateAll (2 & 3 = 2), and zero otherwise.
        long entityChanged = dirtyFlags & 3;
        boolean showUpdateView = false;
        boolean showAuditView = false;
        String contractAmount = null;
        String collectionAmount = null;
        String settleDescribe = null;
        String projectProgress = null;
        boolean contractAmountIsNull = false;
        boolean collectionAmountIsNull = false;
        int updateVisibility = 0;
        int checkVisibility = 0;
        int describeVisibility = 0;
        int auditVisibility = 0;
        String numberText = null;
        String contractStatusText = null;
        String describeText = null;
        String nameText = null;
        String noteStatusText = null;

        if (entityChanged != 0L) {
            String projectsNewNumber = null;
            boolean showCheckView = false;
            boolean showDescribe = false;
            String contractStatusName = null;
            String name = null;
            String noteStatusName = null;
            // With a null entity every show* flag stays false, so all buttons, the memo entry, the
            // describe row and the edit field end up gone (8), and the text rows show "无" or "0".
            if (projectCloseoutEntity != null) {
                showUpdateView = projectCloseoutEntity.showUpdateView();
                projectsNewNumber = projectCloseoutEntity.getProjectsNewNumber();
                contractAmount = projectCloseoutEntity.getContractAmount();
                showCheckView = projectCloseoutEntity.showCheckView();
                showDescribe = projectCloseoutEntity.showDescribe();
                showAuditView = projectCloseoutEntity.showAuditView();
                projectProgress = projectCloseoutEntity.getProjectProgress();
                contractStatusName = projectCloseoutEntity.getContractStatusName();
                settleDescribe = projectCloseoutEntity.getSettleDescribe();
                name = projectCloseoutEntity.getName();
                collectionAmount = projectCloseoutEntity.getCollectionAmount();
                noteStatusName = projectCloseoutEntity.getNoteStatusName();
            }
            if (entityChanged != 0L) {
                dirtyFlags |= showUpdateView ? 0x8000L : 0x4000L;
            }
            if ((dirtyFlags & 3L) != 0L) {
                dirtyFlags |= showCheckView ? 0x20000L : 0x10000L;
            }
            if ((dirtyFlags & 3L) != 0L) {
                dirtyFlags |= showDescribe ? 0x800L : 0x400L;
            }
            if ((dirtyFlags & 3L) != 0L) {
                dirtyFlags |= showAuditView ? 0x200L | 0x2000L : 0x100L | 0x1000L;
            }

            // 0 and 8 are Android's View.VISIBLE and View.GONE.
            updateVisibility = showUpdateView ? 0 : 8;
            numberText = StringUtils.orDefault(projectsNewNumber, "无");
            contractAmountIsNull = contractAmount == null;
            checkVisibility = showCheckView ? 0 : 8;
            describeVisibility = showDescribe ? 0 : 8;
            auditVisibility = showAuditView ? 0 : 8;
            contractStatusText = StringUtils.orDefault(contractStatusName, "无");
            describeText = StringUtils.orDefault(settleDescribe, "无");
            nameText = StringUtils.orDefault(name, "无");
            collectionAmountIsNull = collectionAmount == null;
            noteStatusText = StringUtils.orDefault(noteStatusName, "无");
            if ((dirtyFlags & 3L) != 0) {
                dirtyFlags |= contractAmountIsNull ? 0x20L : 0x10L;
            }
            if ((dirtyFlags & 3L) != 0) {
                dirtyFlags |= collectionAmountIsNull ? 8L : 4L;
            }
        }

        // Uses the same mask as entityChanged, so this block runs exactly when the entity block
        // above ran.
        long amountsChanged = dirtyFlags & 3L;
        String collectionText = null;
        int editVisibility = 0;
        if (amountsChanged != 0L) {
            collectionText = collectionAmountIsNull ? "0" : collectionAmount;
            if (contractAmountIsNull) {
                contractAmount = "0";
            }
            // the edit field is shown for both update and audit
            if (showAuditView) {
                // This change comes after updateVisibility was computed, so bt2 still follows the
                // entity's own update flag, while etContent shows for update or audit. For
                // example, update false and audit true gives bt2 gone and etContent visible.
                showUpdateView = true;
            }
            if (amountsChanged != 0L) {
                dirtyFlags |= showUpdateView ? 0x80L : 0x40L;
            }
            editVisibility = showUpdateView ? 0 : 8;
        }

        if ((dirtyFlags & 3L) != 0L) {
            this.bt1.setVisibility(auditVisibility);
            this.bt2.setVisibility(updateVisibility);
            this.memoEntry.setVisibility(checkVisibility);
            // The edit field gets the raw settleDescribe, which may be null, while describeView
            // gets the "无"-defaulted text.
            BindingAdapters.setMyEditTextContent(this.etContent, settleDescribe);
            this.etContent.setVisibility(editVisibility);
            this.describeView.setVisibility(describeVisibility);
            BindingAdapters.setTextInfoViewViewContent(this.describeView, describeText);
            BindingAdapters.setTextInfoViewViewContent(this.projectNameView, nameText);
            BindingAdapters.setTextInfoViewViewContent(this.projectNumberView, numberText);
            // projectProgress is passed without a default, unlike the other rows.
            BindingAdapters.setTextInfoViewViewContent(this.projectProgressView, projectProgress);
            BindingAdapters.setTextInfoViewViewContent(this.contractStatusView, contractStatusText);
            BindingAdapters.setTextInfoViewViewContent(this.contractAmountView, contractAmount);
            BindingAdapters.setTextInfoViewViewContent(this.collectionAmountView, collectionText);
            BindingAdapters.setTextInfoViewViewContent(this.noteStatusView, noteStatusText);
        }
    }


    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
}
