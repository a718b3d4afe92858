/*
 * Binds a contract-review entity into a scrollable page of labelled text views, following the
 * Android data-binding pattern. setEntity and invalidateAll only record dirty bits under the
 * object lock and request a rebind. executeBindings later takes and clears those bits, reads the
 * entity and its audit record, turns nulls into a fixed placeholder string and dates into
 * yyyy-MM-dd text, decides which rows are shown, and then writes the views. The constructors must
 * run first: they map the layout's 19 views into fields and call invalidateAll, so the first pass
 * fills everything.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import cn.veltario.projectmanagement.entity.contract_review.ContractAudit;
import cn.veltario.projectmanagement.entity.contract_review.ContractInfoEntity;
import cn.veltario.projectmanagement.widget.text.TextInfoView;
import androidx.databinding.DataBindingComponent;

public class ProjectManagementContractReviewInfoFragmentBinding
    extends ContractInfoBindingBase {
    public static final ViewDataBinding.IncludedLayouts sIncludes =
        null;
    /**
     * Maps resource ids to slots in the bindings array; the static block registers the info id at
     * slot 18, which the array constructor passes to the base as a LinearLayout.
     */
    public static final SparseIntArray sViewsWithIds =
        new SparseIntArray();
    /**
     * Pending-change bits, guarded by this object's lock. Starting at -1 sets every bit, so
     * hasPendingBindings reports true before the first pass. Bit 0x1 marks a new entity and bit
     * 0x2 marks invalidateAll; either one passes the 0x3 test that gates all view writes.
     */
    public long mDirtyFlags = -1L;
    public final NestedScrollView mScrollView;
    /**
     * Slot 12; it shows the sign date but takes the signed-file row's visibility.
     */
    public final TextInfoView mInfoView;

    static {
        sViewsWithIds.put(cn.veltario.extensionlib.R.id.info, 18);
    }

    /**
     * Has the data-binding runtime walk root and collect 19 views into an array, using
     * sViewsWithIds for id lookups, then hands that array to the three-argument constructor.
     */
    public ProjectManagementContractReviewInfoFragmentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any bit is set: the initial -1 or bits left by setEntity or invalidateAll,
        // until executeBindings resets them to 0.
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void setEntity(ContractInfoEntity entity) {
        // A null entity still binds: executeBindings treats every field as null, so most text rows
        // get the placeholder and all five optional rows are hidden. Property id 24 is then
        // announced, and a rebind is scheduled.
        this.mEntity = entity;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    /**
     * Sets the pending bits to exactly 0x2, which passes the 0x3 test, so the next executeBindings
     * rewrites every view from the current entity.
     */
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Computes every value first and writes views only at the end. The extra bits OR-ed into the
     * local dirtyFlags record which branch each field took, for example 0x400000 for a non-null
     * projectName and 0x800000 for a null one. Later hide checks test those bits, while the 0x3
     * bits decide whether anything is written at all.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags;
        // The snapshot and reset happen together under the lock, so a setEntity arriving during
        // the pass sets fresh bits that the next pass will see.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        ContractInfoEntity entity = this.mEntity;
        // 8 is View.GONE; 0, used for shown rows, is View.VISIBLE.
        int gone = 8;
        // Non-zero only if setEntity or invalidateAll ran since the last pass; otherwise every
        // value below stays null or 0 and no view is written.
        long dataMask = dirtyFlags & 0x3L;
        String projectName;
        String projectsNewNumber;
        int projectsNewNumberNull;
        int unitPriceFlagNotNull;
        String estimateSignDateText;
        String auditDateText;
        String partyaNameText;
        String unitPrice;
        String amount;
        String projectNameText;
        String projectsNewNumberText;
        String codeText;
        int auditStatus;
        int projectNameNull;
        String signFileNameText;
        String signDateText;
        Integer unitPriceFlag;
        int auditPassed;
        String auditStatusNameText;
        String nameText;
        String auditNoteText;
        int signFileVisibility;
        int unitPriceFlagNull;
        String fileNameText;
        String remarksText;
        if (dataMask != 0L) {
            String fileName;
            String signFileName;
            ContractAudit contractAudit;
            Long signDate;
            String code;
            String partyaName;
            Long estimateSignDate;
            String name;
            String remarks;
            // The entity is read once into locals; with a null entity every field becomes null and
            // is handled like missing data.
            if (entity != null) {
                fileName = entity.getFileName();
                signFileName = entity.getSignFileName();
                signDate = entity.getSignDate();
                projectName = entity.getProjectName();
                projectsNewNumber = entity.getProjectsNewNumber();
                code = entity.getCode();
                partyaName = entity.getPartyaName();
                unitPriceFlag = entity.isUnitPrice();
                unitPrice = entity.getUnitPrice();
                estimateSignDate = entity.getEstimateSignDate();
                name = entity.getName();
                amount = entity.getAmount();
                remarks = entity.getRemarks();
                contractAudit = entity.getContractAudit();
            } else {
                contractAudit = null;
                estimateSignDate = null;
                name = null;
                remarks = null;
                fileName = null;
                signFileName = null;
                projectsNewNumber = null;
                code = null;
                projectName = null;
                signDate = null;
                partyaName = null;
                unitPriceFlag = null;
                unitPrice = null;
                amount = null;
            }
            // orDefault supplies the same fixed placeholder for each null value passed through it
            // here.
            fileNameText = TextFormatter.orDefault(fileName, "\u65e0");
            int signFileNameNull;
            // A null signed-file name later hides both the signed-file row and mInfoView.
            if (signFileName == null) {
                signFileNameNull = 1;
            } else {
                signFileNameNull = 0;
            }
            signFileNameText = TextFormatter.orDefault(signFileName, "\u65e0");
            // Dates are formatted first; the placeholder is applied to the formatted result
            // further down.
            CharSequence signDateFormatted = DateFormatter.format(signDate, "yyyy-MM-dd");
            if (projectName == null) {
                projectNameNull = 1;
            } else {
                projectNameNull = 0;
            }
            projectNameText = TextFormatter.orDefault(projectName, "\u65e0");
            projectsNewNumberText = TextFormatter.orDefault(projectsNewNumber, "\u65e0");
            if (projectsNewNumber == null) {
                projectsNewNumberNull = 1;
            } else {
                projectsNewNumberNull = 0;
            }
            codeText = TextFormatter.orDefault(code, "\u65e0");
            partyaNameText = TextFormatter.orDefault(partyaName, "\u65e0");
            if (unitPriceFlag == null) {
                unitPriceFlagNull = 1;
            } else {
                unitPriceFlagNull = 0;
            }
            if (unitPriceFlag != null) {
                unitPriceFlagNotNull = 1;
            } else {
                unitPriceFlagNotNull = 0;
            }
            CharSequence estimateSignDateFormatted = DateFormatter.format(estimateSignDate, "yyyy-MM-dd");
            nameText = TextFormatter.orDefault(name, "\u65e0");
            remarksText = TextFormatter.orDefault(remarks, "\u65e0");
            // Branch bits: 2048 for a null signed-file name, 1024 otherwise. Each following 0x3
            // test repeats a condition already known to hold inside this block.
            if (dataMask != 0L) {
                dirtyFlags |= signFileNameNull != 0 ? 2048L : 1024L;
            }
            if ((dirtyFlags & 0x3L) != 0L) {
                if (projectNameNull != 0) {
                    dirtyFlags |= 0x800000L;
                } else {
                    dirtyFlags |= 0x400000L;
                }
            }
            // Bit 4 marks a non-null project number and guards the empty-string check later; bit 8
            // marks null.
            if ((dirtyFlags & 0x3L) != 0L) {
                if (projectsNewNumberNull != 0) {
                    dirtyFlags |= 8L;
                } else {
                    dirtyFlags |= 4L;
                }
            }
            // unitPriceFlag sets a null pair (512 or 256) and a not-null pair (0x20000 or
            // 0x10000); the label code below needs 0x100 or 0x20000, and either one means the flag
            // is present.
            if ((dirtyFlags & 0x3L) != 0L) {
                dirtyFlags |= unitPriceFlagNull != 0 ? 512L : 256L;
            }
            if ((dirtyFlags & 0x3L) != 0L) {
                if (unitPriceFlagNotNull != 0) {
                    dirtyFlags |= 0x20000L;
                } else {
                    dirtyFlags |= 0x10000L;
                }
            }
            String auditStatusName;
            Integer auditStatusValue;
            Long auditDate;
            String auditNote;
            // A missing audit record is handled like one whose fields are all null.
            if (contractAudit != null) {
                auditStatusName = contractAudit.getAuditStatusName();
                auditStatusValue = contractAudit.getAuditStatus();
                auditNote = contractAudit.getAuditNote();
                auditDate = contractAudit.getAuditDate();
            } else {
                auditDate = null;
                auditNote = null;
                auditStatusName = null;
                auditStatusValue = null;
            }
            signFileVisibility = signFileNameNull != 0 ? 8 : 0;
            signDateText = TextFormatter.orDefault(signDateFormatted, "\u65e0");
            estimateSignDateText = TextFormatter.orDefault(estimateSignDateFormatted, "\u65e0");
            auditStatusNameText = TextFormatter.orDefault(auditStatusName, "\u65e0");
            // safeUnbox turns a null status into 0, which matches neither 20 nor 30, so the audit
            // note row ends up hidden.
            auditStatus = ViewDataBinding.safeUnbox(auditStatusValue);
            auditNoteText = TextFormatter.orDefault(auditNote, "\u65e0");
            CharSequence auditDateFormatted = DateFormatter.format(auditDate, "yyyy-MM-dd");
            // Only status 30 sets auditPassed and bit 0x20; any other value sets 0x10, which lets
            // the status-20 check below run.
            if (auditStatus == 30) {
                auditPassed = 1;
            } else {
                auditPassed = 0;
            }
            // The audit date goes through toText rather than orDefault, so it gets no placeholder
            // here.
            auditDateText = TextFormatter.toText(auditDateFormatted);
            if ((dirtyFlags & 0x3L) != 0L) {
                if (auditPassed != 0) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }
        } else {
            auditDateText = null;
            auditNoteText = null;
            nameText = null;
            remarksText = null;
            signDateText = null;
            projectsNewNumber = null;
            projectName = null;
            signFileNameText = null;
            fileNameText = null;
            auditStatusNameText = null;
            estimateSignDateText = null;
            projectsNewNumberText = null;
            projectNameText = null;
            codeText = null;
            unitPriceFlag = null;
            partyaNameText = null;
            unitPrice = null;
            amount = null;
            signFileVisibility = 0;
            auditPassed = 0;
            auditStatus = 0;
            projectNameNull = 0;
            unitPriceFlagNull = 0;
            projectsNewNumberNull = 0;
            unitPriceFlagNotNull = 0;
        }
        int hideProjectName;
        // Bit 0x400000 means projectName was non-null, so equals runs only on a real string.
        // Example: an empty string gives 1 here, null gives 0 here but is hidden later through
        // projectNameNull, and "A" stays visible.
        if ((dirtyFlags & 0x400000L) != 0L && "".equals(projectName)) {
            hideProjectName = 1;
        } else {
            hideProjectName = 0;
        }
        int hideUnitPrice;
        String unitPriceFlagText;
        // A null flag skips this block, leaving a null label and hideUnitPrice 0, and the null
        // case is settled later through unitPriceFlagNull.
        if ((dirtyFlags & 0x20100L) != 0L) {
            // A flag equal to 1 hides the unit-price row and picks the first label in the ternary
            // below; any other non-null value, such as 0, keeps the row and picks the second.
            if (ViewDataBinding.safeUnbox(unitPriceFlag) == 1) {
                hideUnitPrice = 1;
            } else {
                hideUnitPrice = 0;
            }
            if ((dirtyFlags & 0x20000L) != 0L) {
                dirtyFlags |= hideUnitPrice != 0 ? 524288L : 262144L;
            }
            unitPriceFlagText = (dirtyFlags & 0x20000L) != 0L ? hideUnitPrice != 0 ? "\u5426" : "\u662f" : null;
        } else {
            unitPriceFlagText = null;
            hideUnitPrice = 0;
        }
        int showAuditNote;
        // Bit 0x10 means the status was not 30, and status 20 then shows the note. Together with
        // auditPassed below, the note is visible for 20 or 30 and hidden for anything else,
        // including null.
        if ((dirtyFlags & 0x10L) != 0L && auditStatus == 20) {
            showAuditNote = 1;
        } else {
            showAuditNote = 0;
        }
        int hideProjectsNewNumber;
        // Same pattern as the project name: bit 4 limits the empty-string check to a non-null
        // project number.
        if ((dirtyFlags & 4L) != 0L && "".equals(projectsNewNumber)) {
            hideProjectsNewNumber = 1;
        } else {
            hideProjectsNewNumber = 0;
        }
        // Second gate on the 0x3 bits: the null flags from the first block are merged into the
        // hide and show decisions made above.
        long bindMask = dirtyFlags & 0x3L;
        int auditNoteVisibility;
        int unitPriceVisibility;
        String unitPriceFlagContent;
        int projectsNewNumberVisibility;
        int projectNameVisibility;
        if (bindMask != 0L) {
            if (projectsNewNumberNull != 0) {
                hideProjectsNewNumber = 1;
            }
            if (auditPassed != 0) {
                showAuditNote = 1;
            }
            if (unitPriceFlagNull != 0) {
                hideUnitPrice = 1;
            }
            // A missing flag shows the placeholder in the label view. Example: flag null gives the
            // placeholder and hides singlePriceView; flag 0 gives the second label and shows the
            // price; flag 1 gives the first label and hides the price.
            unitPriceFlagContent = unitPriceFlagNotNull != 0 ? unitPriceFlagText : "\u65e0";
            if (projectNameNull != 0) {
                hideProjectName = 1;
            }
            if (bindMask != 0L) {
                dirtyFlags |= hideProjectsNewNumber != 0 ? 128L : 64L;
            }
            if ((dirtyFlags & 0x3L) != 0L) {
                dirtyFlags |= showAuditNote != 0 ? 8192L : 4096L;
            }
            if ((dirtyFlags & 0x3L) != 0L) {
                dirtyFlags |= hideUnitPrice != 0 ? 2097152L : 1048576L;
            }
            if ((dirtyFlags & 0x3L) != 0L) {
                dirtyFlags |= hideProjectName != 0 ? 32768L : 16384L;
            }
            // Maps each decision to a visibility value. The audit note uses a show flag (0 when
            // set), while the other three use hide flags (8 when set).
            auditNoteVisibility = showAuditNote != 0 ? 0 : 8;
            unitPriceVisibility = hideUnitPrice != 0 ? 8 : 0;
            projectsNewNumberVisibility = hideProjectsNewNumber != 0 ? 8 : 0;
            projectNameVisibility = hideProjectName == 0 ? 0 : gone;
        } else {
            unitPriceFlagContent = null;
            projectNameVisibility = 0;
            auditNoteVisibility = 0;
            projectsNewNumberVisibility = 0;
            unitPriceVisibility = 0;
        }
        // All view writes happen here, and only when bit 0x1 or 0x2 was pending. Rows without a
        // visibility control, such as name, code, remarks and the dates, are rewritten on every
        // pass that gets here.
        if ((dirtyFlags & 0x3L) != 0L) {
            TextInfoViewBindingAdapter.setTextInfoViewViewContent(auditDateView, auditDateText);
            auditNoteViewContainer.setVisibility(auditNoteVisibility);
            TextInfoViewBindingAdapter.setTextInfoViewViewContent(auditNoteView, auditNoteText);
            TextInfoViewBindingAdapter.setTextInfoViewViewContent(auditStatusView, auditStatusNameText);
            // mInfoView takes the sign date but the signed-file visibility, so both rows hide
            // together when there is no signed file name.
            mInfoView.setVisibility(signFileVisibility);
            TextInfoViewBindingAdapter.setTextInfoViewViewContent(mInfoView, signDateText);
            signedFileView.setVisibility(signFileVisibility);
            TextInfoViewBindingAdapter.setTextInfoViewViewContent(signedFileView, signFileNameText);
            TextInfoViewBindingAdapter.setTextInfoViewViewContent(nameView, nameText);
            TextInfoViewBindingAdapter.setTextInfoViewViewContent(contractFileView, fileNameText);
            TextInfoViewBindingAdapter.setTextInfoViewViewContent(remarksView, remarksText);
            TextInfoViewBindingAdapter.setTextInfoViewViewContent(noView, codeText);
            projectNameTxt.setVisibility(projectNameVisibility);
            TextInfoViewBindingAdapter.setTextInfoViewViewContent(projectNameTxt, projectNameText);
            projectNumberTxt.setVisibility(projectsNewNumberVisibility);
            TextInfoViewBindingAdapter.setTextInfoViewViewContent(projectNumberTxt, projectsNewNumberText);
            TextInfoViewBindingAdapter.setTextInfoViewViewContent(partyaNameView, partyaNameText);
            TextInfoViewBindingAdapter.setTextInfoViewViewContent(estimateSignDateView, estimateSignDateText);
            // singlePriceTxt gets the flag label, while singlePriceView gets the raw unitPrice
            // string with no placeholder; amount is likewise passed through unchanged.
            TextInfoViewBindingAdapter.setTextInfoViewViewContent(singlePriceTxt, unitPriceFlagContent);
            singlePriceView.setVisibility(unitPriceVisibility);
            TextInfoViewBindingAdapter.setTextInfoViewViewContent(singlePriceView, unitPrice);
            TextInfoViewBindingAdapter.setTextInfoViewViewContent(totalAmountView, amount);
        }
    }

    /**
     * Slot 0 is the scroll root and slot 12 the info view; the remaining slots are passed to the
     * base constructor in the order of its parameters.
     */
    public ProjectManagementContractReviewInfoFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            ,(TextInfoView) bindings[17]
            ,(LinearLayout) bindings[14]
            ,(TextInfoView) bindings[16]
            ,(TextInfoView) bindings[15]
            ,(LinearLayout) bindings[18]
            ,(TextInfoView) bindings[13]
            ,(TextInfoView) bindings[3]
            ,(TextInfoView) bindings[10]
            ,(TextInfoView) bindings[11]
            ,(TextInfoView) bindings[4]
            ,(TextInfoView) bindings[1]
            ,(TextInfoView) bindings[2]
            ,(TextInfoView) bindings[5]
            ,(TextInfoView) bindings[6]
            ,(TextInfoView) bindings[7]
            ,(TextInfoView) bindings[8]
            ,(TextInfoView) bindings[9]
            );
        // Clears the lookup tags on the bound views now that each is held in a field.
        this.auditDateView.setTag(null);
        this.auditNoteViewContainer.setTag(null);
        this.auditNoteView.setTag(null);
        this.auditStatusView.setTag(null);
        this.mScrollView = (NestedScrollView) bindings[0];
        this.mScrollView.setTag(null);
        this.mInfoView = (TextInfoView) bindings[12];
        this.mInfoView.setTag(null);
        this.signedFileView.setTag(null);
        this.nameView.setTag(null);
        this.contractFileView.setTag(null);
        this.remarksView.setTag(null);
        this.noView.setTag(null);
        this.projectNameTxt.setTag(null);
        this.projectNumberTxt.setTag(null);
        this.partyaNameView.setTag(null);
        this.estimateSignDateView.setTag(null);
        this.singlePriceTxt.setTag(null);
        this.singlePriceView.setTag(null);
        this.totalAmountView.setTag(null);
        // setRootTag ties root to this binding; invalidateAll then schedules the first full pass.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Returns false for any field change, so only setEntity and invalidateAll mark this binding
     * dirty.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
