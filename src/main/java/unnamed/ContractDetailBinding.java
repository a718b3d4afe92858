/*
 * Binds a ContractVo and its nested ContractAudit onto a scrolling detail screen of TextInfoView
 * rows. Setting the object, or a property-change callback, ORs a bit into dirtyFlags under this
 * object's lock and requests a rebind. executeBindings later takes and clears those bits,
 * recomputes only the value groups whose mask overlaps them, and writes only the matching views.
 * The low bits mean: 0x1 new object or all properties, 0x2 property 26, 0x4 property 25, 0x8
 * property 42, and 0x10 full invalidation. Dates use the yyyy-MM-dd pattern, and rows are hidden
 * with visibility 8.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import cn.veltario.projectmanagement.entity.contract_review.ContractAudit;
import cn.veltario.projectmanagement.entity.contract_review.ContractVo;
import cn.veltario.projectmanagement.widget.text.TextInfoView;
import androidx.databinding.DataBindingComponent;

/**
 * Keeps the four views the superclass constructor does not take; the other views are used through
 * fields this class does not declare.
 */
public class ContractDetailBinding extends GeneratedDataBinding {
    /**
     * No included layouts, so mapBindings gets null for them.
     */
    public static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps one view id to slot 20 of the bindings array. That slot is the LinearLayout handed
     * fifth to the superclass, and it is the only slot filled through this id table; its tag is
     * not cleared below.
     */
    public static final SparseIntArray viewsWithIds = new SparseIntArray();
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces it with 0x10. It is
     * changed only inside synchronized(this), and executeBindings works on a local copy.
     */
    public long dirtyFlags = -1L;
    public final NestedScrollView scrollView;
    public final TextInfoView signDateView;
    public final TextInfoView administratorNotesView;
    public final TextInfoView fictitiousView;

    static {
        viewsWithIds.put(cn.veltario.extensionlib.R.id.info, 20);
    }

    /**
     * Collects 21 views from the inflated hierarchy into an array indexed by slot, then delegates
     * to the array constructor.
     */
    public ContractDetailBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 21, includes, viewsWithIds));
    }

    public ContractDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Array slots are cast to view types in the order the superclass constructor takes them;
        // slots 0, 3, 13 and 15 are kept by this class instead.
        super(bindingComponent, root, 1
                , (TextInfoView) bindings[19]
                , (LinearLayout) bindings[16]
                , (TextInfoView) bindings[18]
                , (TextInfoView) bindings[17]
                , (LinearLayout) bindings[20]
                , (TextInfoView) bindings[14]
                , (TextInfoView) bindings[4]
                , (TextInfoView) bindings[11]
                , (TextInfoView) bindings[12]
                , (TextInfoView) bindings[5]
                , (TextInfoView) bindings[1]
                , (TextInfoView) bindings[2]
                , (TextInfoView) bindings[6]
                , (TextInfoView) bindings[7]
                , (TextInfoView) bindings[9]
                , (TextInfoView) bindings[10]
                , (TextInfoView) bindings[8]
        );
        // Clears the tag on each bound view; the id-mapped slot 20 is left untouched.
        this.auditDateView.setTag(null);
        this.auditContainer.setTag(null);
        this.auditNoteView.setTag(null);
        this.auditStatusView.setTag(null);
        // Slot 0 is the root scroll view.
        this.scrollView = (NestedScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.signDateView = (TextInfoView) bindings[13];
        this.signDateView.setTag(null);
        this.administratorNotesView = (TextInfoView) bindings[15];
        this.administratorNotesView.setTag(null);
        this.fictitiousView = (TextInfoView) bindings[3];
        this.fictitiousView.setTag(null);
        this.signFileView.setTag(null);
        this.nameView.setTag(null);
        this.contractFileView.setTag(null);
        this.remarksView.setTag(null);
        this.codeView.setTag(null);
        this.projectNameView.setTag(null);
        this.projectNumberView.setTag(null);
        this.partyaNameView.setTag(null);
        this.estimateSignDateView.setTag(null);
        this.unitPriceFlagView.setTag(null);
        this.unitPriceView.setTag(null);
        this.amountView.setTag(null);
        // Tags the root with this binding. invalidateAll then schedules a first full pass, so
        // every row is filled even before a ContractVo is set.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any input or invalidation bit is still set, meaning a rebind is owed.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field id 0 is the ContractVo registered in setContractVo; any other id is reported
        // as unhandled.
        switch (localFieldId) {
            case 0:
                return onChangeContractVo((ContractVo) object, fieldId);
        }
        return false;
    }

    @Override
    public void setContractVo(ContractVo ContractVo) {
        // Moves the change listener from the previous object to this one (null allowed), so its
        // property callbacks reach onFieldChange. Bit 0x1 then marks the whole object dirty, and
        // that bit is part of every group mask in executeBindings.
        updateRegistration(0, ContractVo);
        this.contractVo = ContractVo;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // Notifies listeners of this binding's own bindable property 24 before scheduling the
        // rebind.
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. 0x10 is part of every group mask (0x11, 0x13, 0x15, 0x19),
            // so this one bit forces every view to refresh.
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    /**
     * Returns true when the property id maps to a group, which tells the caller the change was
     * handled. Id 0 marks the whole object dirty, just like setting a new value.
     */
    public final boolean onChangeContractVo(ContractVo ContractVo, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 26) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 25) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == 42) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Reading and zeroing the flags in one locked step means a change that arrives during the
        // pass sets fresh bits, and those bits stay for the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Reads the field once; the rest of the pass uses this local reference.
        ContractVo vo = contractVo;
        // 8 is View.GONE; the 0 used below is View.VISIBLE.
        int goneVisibility = 8;
        // Passed to the fictitious row when getFictitious returns null.
        String missingFictitiousText = null;
        Integer fictitious;
        boolean fictitiousIsNull;
        Integer myIsUnitPrice;
        boolean unitPriceFlagIsNull;
        boolean unitPriceFlagNotNull;
        String unitPrice;
        String amount;
        String estimateSignDateText;
        String partyaNameText;
        int auditStatusValue;
        String signDateText;
        int unitPriceFlagVisibility;
        int signFileVisibility;
        String auditNoteText;
        String projectNameText;
        String fileNameText;
        String projectNumberText;
        String administratorNotesText;
        String signFileNameText;
        String codeText;
        String nameText;
        String auditStatusNameText;
        boolean auditApproved;
        String auditDateText;
        String remarksText;
        // 0x1f covers all five input bits. With none set, every local takes its default and no
        // view below is written.
        if ((0x1fL & dirtyFlags) != 0L) {
            // Bits 0x1 or 0x10 mean a new object or a full invalidation. Either one re-reads every
            // field, including fields that have no property bit of their own.
            long contractVoDirty = dirtyFlags & 0x11L;
            if (contractVoDirty != 0L) {
                String fileName;
                String projectNumber;
                String signFileName;
                Long signDate;
                String projectName;
                String administratorNotes;
                String code;
                String partyaName;
                String name;
                String remarks;
                ContractAudit contractAudit;
                // A null object yields null for every field. Each text row then gets the fallback,
                // and the audit block is hidden because its status unboxes to 0.
                if (vo != null) {
                    // read contractVo.fileName
                    fileName = vo.getFileName();
                    // read contractVo.projectNumber
                    projectNumber = vo.getProjectNumber();
                    // read contractVo.signFileName
                    signFileName = vo.getSignFileName();
                    // read contractVo.signDate
                    signDate = vo.getSignDate();
                    // read contractVo.projectName
                    projectName = vo.getProjectName();
                    // read contractVo.administratorNotes
                    administratorNotes = vo.getAdministratorNotes();
                    // read contractVo.code
                    code = vo.getCode();
                    // read contractVo.partyaName
                    partyaName = vo.getPartyaName();
                    // read contractVo.unitPrice
                    unitPrice = vo.getUnitPrice();
                    // read contractVo.name
                    name = vo.getName();
                    // read contractVo.amount
                    amount = vo.getAmount();
                    // read contractVo.remarks
                    remarks = vo.getRemarks();
                    // read contractVo.contractAudit
                    contractAudit = vo.getContractAudit();
                } else {
                    remarks = null;
                    contractAudit = null;
                    fileName = null;
                    projectNumber = null;
                    signDate = null;
                    signFileName = null;
                    name = null;
                    code = null;
                    partyaName = null;
                    projectName = null;
                    administratorNotes = null;
                    unitPrice = null;
                    amount = null;
                }
                // Each string goes through StringUtils.orDefault with "无" as the fallback.
                // unitPrice and amount are passed on as read, without it.
                fileNameText = StringUtils.orDefault(fileName, "无");
                projectNumberText = StringUtils.orDefault(projectNumber, "无");
                // A null sign-file name hides both the sign-file row and the sign-date row
                // (visibility 8) at the write step.
                boolean signFileNameIsNull = signFileName == null;
                signFileNameText = StringUtils.orDefault(signFileName, "无");
                CharSequence signDateFormatted = HttpUtils.formatDate(signDate, "yyyy-MM-dd");
                projectNameText = StringUtils.orDefault(projectName, "无");
                administratorNotesText = StringUtils.orDefault(administratorNotes, "无");
                codeText = StringUtils.orDefault(code, "无");
                partyaNameText = StringUtils.orDefault(partyaName, "无");
                nameText = StringUtils.orDefault(name, "无");
                remarksText = StringUtils.orDefault(remarks, "无");
                if (contractVoDirty != 0L) {
                    dirtyFlags |= signFileNameIsNull ? 65536L : 32768L;
                }
                String auditStatusName;
                Integer auditStatus;
                Long auditDate;
                String auditNote;
                // A missing audit leaves all four audit values null; safeUnbox then turns the
                // status into 0.
                if (contractAudit != null) {
                    // read contractAudit.auditStatusName
                    auditStatusName = contractAudit.getAuditStatusName();
                    // read contractAudit.auditStatus
                    auditStatus = contractAudit.getAuditStatus();
                    // read contractAudit.auditNote
                    auditNote = contractAudit.getAuditNote();
                    // read contractAudit.auditDate
                    auditDate = contractAudit.getAuditDate();
                } else {
                    auditNote = null;
                    auditDate = null;
                    auditStatusName = null;
                    auditStatus = null;
                }
                signFileVisibility = signFileNameIsNull ? 8 : 0;
                signDateText = StringUtils.orDefault(signDateFormatted, "无");
                auditStatusNameText = StringUtils.orDefault(auditStatusName, "无");
                auditStatusValue = ViewDataBinding.safeUnbox(auditStatus);
                auditNoteText = StringUtils.orDefault(auditNote, "无");
                // The audit date is formatted like the other dates, but it is converted with
                // StringUtils.asString and gets no "无" fallback argument.
                CharSequence auditDateFormatted = HttpUtils.formatDate(auditDate, "yyyy-MM-dd");
                // Status 30 counts as approved. In the local flags, bit 0x40 records approved and
                // 0x20 records not approved; 0x20 is read again when the audit visibility is
                // decided.
                auditApproved = auditStatusValue == 30;
                auditDateText = StringUtils.asString(auditDateFormatted);
                if ((dirtyFlags & 0x11L) != 0L) {
                    if (auditApproved) {
                        dirtyFlags |= 0x40L;
                    } else {
                        dirtyFlags |= 0x20L;
                    }
                }
            } else {
                // Only a property-specific bit is set, so these values are placeholders. The 0x11
                // write block that would use them is skipped.
                auditNoteText = null;
                auditDateText = null;
                projectNumberText = null;
                auditStatusNameText = null;
                projectNameText = null;
                nameText = null;
                codeText = null;
                partyaNameText = null;
                administratorNotesText = null;
                signDateText = null;
                unitPrice = null;
                amount = null;
                fileNameText = null;
                remarksText = null;
                signFileNameText = null;
                auditApproved = false;
                signFileVisibility = 0;
                auditStatusValue = 0;
            }
            // Re-read on a new object, an invalidation, or property 26. Bit 0x20000 marks a
            // non-null value and later selects its text; 0x40000 marks null.
            long fictitiousDirty = dirtyFlags & 0x13L;
            if (fictitiousDirty != 0L) {
                if (vo != null) {
                    // read contractVo.fictitious
                    fictitious = vo.getFictitious();
                } else {
                    fictitious = null;
                }
                fictitiousIsNull = fictitious == null;
                if (fictitiousDirty != 0L) {
                    if (fictitiousIsNull) {
                        dirtyFlags |= 0x40000L;
                    } else {
                        dirtyFlags |= 0x20000L;
                    }
                }
            } else {
                fictitious = null;
                fictitiousIsNull = false;
            }
            // The estimated sign date refreshes on 0x1, 0x4 or 0x10, and gets the formatted date
            // or the fallback.
            if ((dirtyFlags & 0x15L) != 0L) {
                Long estimateSignDate;
                if (vo != null) {
                    // read contractVo.estimateSignDate
                    estimateSignDate = vo.getEstimateSignDate();
                } else {
                    estimateSignDate = null;
                }
                estimateSignDateText = StringUtils.orDefault(HttpUtils.formatDate(estimateSignDate, "yyyy-MM-dd"), "无");
            } else {
                estimateSignDateText = null;
            }
            // The unit-price flag refreshes on 0x1, 0x8 or 0x10. A non-null flag sets 0x80 and
            // 0x4000, which gate the text lookup below. A null flag sets neither and hides the
            // flag row (visibility 8).
            long unitPriceFlagDirty = dirtyFlags & 0x19L;
            if (unitPriceFlagDirty != 0L) {
                if (vo != null) {
                    // read contractVo.myIsUnitPrice
                    myIsUnitPrice = vo.getMyIsUnitPrice();
                } else {
                    myIsUnitPrice = null;
                }
                unitPriceFlagIsNull = myIsUnitPrice == null;
                unitPriceFlagNotNull = myIsUnitPrice != null;
                if (unitPriceFlagDirty != 0L) {
                    if (unitPriceFlagIsNull) {
                        dirtyFlags |= 0x100L | 1024L;
                    } else {
                        dirtyFlags |= 0x80L | 512L;
                    }
                }
                if ((dirtyFlags & 0x19L) != 0L) {
                    if (unitPriceFlagNotNull) {
                        dirtyFlags |= 0x4000L;
                    } else {
                        dirtyFlags |= 0x2000L;
                    }
                }
                unitPriceFlagVisibility = unitPriceFlagIsNull ? 8 : 0;
            } else {
                myIsUnitPrice = null;
                unitPriceFlagIsNull = false;
                unitPriceFlagNotNull = false;
                unitPriceFlagVisibility = 0;
            }
        } else {
            myIsUnitPrice = null;
            auditNoteText = null;
            auditDateText = null;
            administratorNotesText = null;
            fileNameText = null;
            auditStatusNameText = null;
            remarksText = null;
            nameText = null;
            signFileNameText = null;
            signDateText = null;
            estimateSignDateText = null;
            partyaNameText = null;
            projectNumberText = null;
            projectNameText = null;
            codeText = null;
            fictitious = null;
            unitPrice = null;
            amount = null;
            auditStatusValue = 0;
            auditApproved = false;
            signFileVisibility = 0;
            unitPriceFlagVisibility = 0;
            fictitiousIsNull = false;
            unitPriceFlagIsNull = false;
            unitPriceFlagNotNull = false;
        }
        // the unit price is hidden when the flag is 1 or missing
        boolean hideUnitPrice;
        String unitPriceFlagText;
        // Runs only for a non-null flag, since 0x80 and 0x4000 are set only then. Example: flag 1
        // gives hideUnitPrice true and the text "否"; flag 0 or 2 gives false and "是".
        if ((dirtyFlags & 0x4080L) != 0L) {
            hideUnitPrice = ViewDataBinding.safeUnbox(myIsUnitPrice) == 1;
            if ((dirtyFlags & 0x4000L) != 0L) {
                dirtyFlags |= hideUnitPrice ? 4096L : 2048L;
            }
            unitPriceFlagText = (dirtyFlags & 0x4000L) != 0L ? hideUnitPrice ? "否" : "是" : null;
        } else {
            unitPriceFlagText = null;
            hideUnitPrice = false;
        }
        // 0x20000 means a non-null fictitious value: 0 shows "是" and any other number shows "否".
        // Without the bit, the text stays null.
        long fictitiousPresent = dirtyFlags & 0x20000L;
        String fictitiousText;
        if (fictitiousPresent != 0L) {
            boolean fictitiousIsZero = ViewDataBinding.safeUnbox(fictitious) == 0;
            if (fictitiousPresent != 0L) {
                dirtyFlags |= fictitiousIsZero ? 4194304L : 2097152L;
            }
            fictitiousText = fictitiousIsZero ? "是" : "否";
        } else {
            fictitiousText = null;
        }
        // the audit section shows for status 20 or an approved audit
        boolean showAudit = (dirtyFlags & 0x20L) != 0L && auditStatusValue == 20;
        long auditDirty = dirtyFlags & 0x11L;
        int auditVisibility;
        if (auditDirty != 0L) {
            if (auditApproved) {
                showAudit = true;
            }
            if (auditDirty != 0L) {
                dirtyFlags |= showAudit ? 1048576L : 524288L;
            }
            if (!showAudit) {
                auditVisibility = 8;
            } else {
                auditVisibility = 0;
            }
        } else {
            auditVisibility = 0;
        }
        // A null flag forces the unit price hidden and the flag text to an empty string. So the
        // unit-price row is visible only when the flag is non-null and not 1.
        long unitPriceDirty = dirtyFlags & 0x19L;
        int unitPriceVisibility;
        if (unitPriceDirty != 0L) {
            if (unitPriceFlagIsNull) {
                hideUnitPrice = true;
            }
            if (!unitPriceFlagNotNull) {
                unitPriceFlagText = "";
            }
            if (unitPriceDirty != 0L) {
                dirtyFlags |= hideUnitPrice ? 16777216L : 8388608L;
            }
            unitPriceVisibility = !hideUnitPrice ? 0 : goneVisibility;
        } else {
            unitPriceFlagText = null;
            unitPriceVisibility = 0;
        }
        long fictitiousViewDirty = dirtyFlags & 0x13L;
        // A non-null value uses fictitiousText; a null value falls back to missingFictitiousText.
        String fictitiousDisplayText = fictitiousViewDirty != 0L && !fictitiousIsNull ? fictitiousText : missingFictitiousText;
        // Writes are grouped by the same masks used above, so a property-only change touches just
        // its own rows. A new object or an invalidation rewrites the audit block, the sign rows
        // and the general text rows. The sign-date row's visibility follows the sign-file name,
        // not the sign date.
        if ((dirtyFlags & 0x11L) != 0L) {
            InstanceBindingAdapter.setTextInfoViewViewContent(this.auditDateView, auditDateText);
            this.auditContainer.setVisibility(auditVisibility);
            InstanceBindingAdapter.setTextInfoViewViewContent(this.auditNoteView, auditNoteText);
            InstanceBindingAdapter.setTextInfoViewViewContent(this.auditStatusView, auditStatusNameText);
            this.signDateView.setVisibility(signFileVisibility);
            InstanceBindingAdapter.setTextInfoViewViewContent(this.signDateView, signDateText);
            InstanceBindingAdapter.setTextInfoViewViewContent(this.administratorNotesView, administratorNotesText);
            this.signFileView.setVisibility(signFileVisibility);
            InstanceBindingAdapter.setTextInfoViewViewContent(this.signFileView, signFileNameText);
            InstanceBindingAdapter.setTextInfoViewViewContent(this.nameView, nameText);
            InstanceBindingAdapter.setTextInfoViewViewContent(this.contractFileView, fileNameText);
            InstanceBindingAdapter.setTextInfoViewViewContent(this.remarksView, remarksText);
            InstanceBindingAdapter.setTextInfoViewViewContent(this.codeView, codeText);
            InstanceBindingAdapter.setTextInfoViewViewContent(this.projectNameView, projectNameText);
            InstanceBindingAdapter.setTextInfoViewViewContent(this.projectNumberView, projectNumberText);
            InstanceBindingAdapter.setTextInfoViewViewContent(this.partyaNameView, partyaNameText);
            InstanceBindingAdapter.setTextInfoViewViewContent(this.unitPriceView, unitPrice);
            InstanceBindingAdapter.setTextInfoViewViewContent(this.amountView, amount);
        }
        if (fictitiousViewDirty != 0L) {
            InstanceBindingAdapter.setTextInfoViewViewContent(this.fictitiousView, fictitiousDisplayText);
        }
        if ((0x15L & dirtyFlags) != 0L) {
            InstanceBindingAdapter.setTextInfoViewViewContent(this.estimateSignDateView, estimateSignDateText);
        }
        // The flag row's visibility, its text, and the unit-price row's visibility change
        // together. The unit-price text itself is written in the 0x11 block.
        if ((dirtyFlags & 0x19L) != 0L) {
            this.unitPriceFlagView.setVisibility(unitPriceFlagVisibility);
            InstanceBindingAdapter.setTextInfoViewViewContent(this.unitPriceFlagView, unitPriceFlagText);
            this.unitPriceView.setVisibility(unitPriceVisibility);
        }
    }

}
