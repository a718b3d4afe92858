/*
 * Keeps an approval detail screen in step with its data through Android data binding. Setters and
 * observable-field callbacks only set bits in mDirtyFlags and request a rebind, and
 * executeBindings later turns those bits into view updates. Four observables are registered in
 * numbered slots: the project entity (0), the handler's approved memo (1), the project's audit
 * record (2) and its collection note (3). onFieldChange routes each change first by slot and then
 * by field id to a single bit. executeBindings takes and clears the bits under the object lock,
 * recomputes only the values whose masks are hit, and writes only the views guarded by those same
 * masks.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import cn.veltario.projectmanagement.entity.ApproveAndInitiateAProjectEntity;
import cn.veltario.projectmanagement.entity.ApproveAndInitiateCategoryEntity;
import cn.veltario.projectmanagement.entity.CollectionNoteVoEntity;
import cn.veltario.projectmanagement.entity.approve_and_initiate_a_project.ApprovedMemoEntity;
import cn.veltario.projectmanagement.widget.button.SubmitButton;
import cn.veltario.projectmanagement.widget.edit.MyEditText;
import cn.veltario.projectmanagement.widget.edit.MySelectView;
import cn.veltario.projectmanagement.widget.text.TextInfoView;

import java.util.List;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class ApproveProjectDetailBinding extends ApproveProjectBaseBinding  {

    /**
     * No included layouts, so mapBindings receives null for them.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views that carry an id but no binding expression, mapped to their index in the bindings
     * array; here only the submit button, at index 22.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * Reused across rebinds: executeBindings creates it once and then only points it at the
     * current handler.
     */
    public ApproveProjectDetailBinding.ClickHandler mClickListener;
    // Each bit marks a variable or observable field whose bound views must be refreshed
    public long mDirtyFlags = -1L;
    /**
     * Root view, taken from index 0 of the bindings array.
     */
    public final NestedScrollView scrollView;
    /**
     * Shown or hidden together with the arrival date selector, by the same audit status test.
     */
    public final TextView statusText;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(cn.veltario.projectmanagement.R.id.submit, 22);
    }

    public ApproveProjectDetailBinding(DataBindingComponent bindingComponent, View root) {
        // 23 is the number of view slots mapBindings fills; the three-argument constructor reads
        // indices 0 to 22.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the bits under the same lock that the setters and executeBindings use, so a bit
        // set on another thread is seen.
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration; slots 1 and 2 both hold
        // ApprovedMemoEntity but go to different handlers and therefore set different bits.
        switch (localFieldId) {
        case 0 :
            return onChangeProjectEntity((cn.veltario.projectmanagement.entity.ApproveAndInitiateAProjectEntity) object, fieldId);
        case 1 :
            return onChangeAuditMemo((cn.veltario.projectmanagement.entity.approve_and_initiate_a_project.ApprovedMemoEntity) object, fieldId);
        case 2 :
            return onChangeApprovedMemo((cn.veltario.projectmanagement.entity.approve_and_initiate_a_project.ApprovedMemoEntity) object, fieldId);
        case 3 :
            return onChangeCollectionNote((cn.veltario.projectmanagement.entity.CollectionNoteVoEntity) object, fieldId);
        }
        // An unknown slot reports no change, so no rebind is requested.
        return false;
    }

    @Override
    public void setProject(cn.veltario.projectmanagement.entity.ApproveAndInitiateAProjectEntity ProjectEntity) {
        // Registering in slot 0 replaces any earlier entity there, so the new entity's property
        // changes reach case 0 of onFieldChange.
        updateRegistration(0, ProjectEntity);
        this.projectEntity = ProjectEntity;
        synchronized(this) {
            // 0x1 is part of every project-derived mask, so all project fields are recomputed on
            // the next executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(24);
        // requestRebind schedules executeBindings rather than running it, so several setters
        // called in a row can lead to a single pass.
        super.requestRebind();
    }

    @Override
    public void setIsLocating(Boolean IsSubmitted) {
        // The Boolean is stored but not registered, so changes to it arrive only through this
        // setter.
        this.isSubmitted = IsSubmitted;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }

    @Override
    public void setHandler(ApproveHandler Handler) {
        // The handler itself is not registered; only the memo it returns is registered, in slot 1,
        // during executeBindings.
        this.handler = Handler;
        synchronized(this) {
            // 0x20 drives the listeners and, through masks 0x8822, 0x9022 and 0x8422, the values
            // read from the handler's approved memo.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(65);
        super.requestRebind();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: 0x8000 on its own already hits every mask in
            // executeBindings, so any other pending bits would add nothing.
            mDirtyFlags = 32768L;
        }
        requestRebind();
    }

    public final boolean onChangeProjectEntity(ApproveAndInitiateAProjectEntity entity, int fieldId) {
        // Field id 0 is the data binding notification for the whole object, so it marks the entity
        // bit 0x1 and with it every value derived from the entity.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
                return true;
            }
        }
        // Each specific field id sets a bit that only its own view's mask contains; for example,
        // 43 sets 0x40, which only the 0x8041 name test reads.
        if (fieldId == 43) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
                return true;
            }
        }
        if (fieldId == 53) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
                return true;
            }
        }
        if (fieldId == 41) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
                return true;
            }
        }
        if (fieldId == 17) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
                return true;
            }
        }
        // Returning false for any other field id tells the framework that no rebind is needed.
        return false;
    }

    public final boolean onChangeCollectionNote(CollectionNoteVoEntity entity, int fieldId) {
        // 0x8 refreshes receipt number, amount, remark and report date; field 57 sets 0x4000,
        // which only the report date mask 0xc009 includes.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 8L;
                return true;
            }
        }
        if (fieldId == 57) {
            synchronized (this) {
                mDirtyFlags |= 0x4000L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeApprovedMemo(ApprovedMemoEntity entity, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 4L;
                return true;
            }
        }
        // Field id 7 of the project's audit record sets 0x2000, which appears only in mask 0xa015,
        // so it re-evaluates only the audit record layout's visibility.
        if (fieldId == 7) {
            synchronized (this) {
                mDirtyFlags |= 0x2000L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeAuditMemo(ApprovedMemoEntity entity, int fieldId) {
        // Slot 1 holds the handler's memo; its field ids 7, 6 and 5 set 0x400, 0x800 and 0x1000,
        // which gate the status-dependent visibilities, the audit name and the arrival date text.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 2L;
                return true;
            }
        }
        if (fieldId == 7) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
                return true;
            }
        }
        if (fieldId == 6) {
            synchronized (this) {
                mDirtyFlags |= 0x800L;
                return true;
            }
        }
        if (fieldId == 5) {
            synchronized (this) {
                mDirtyFlags |= 0x1000L;
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Copying and clearing under the lock means a change that arrives while views are
            // being written sets fresh bits and triggers another pass, instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // Reads the bound variables once, so the whole pass uses one consistent set even if a
        // setter runs in the meantime.
        ApproveAndInitiateAProjectEntity projectEntity = this.projectEntity;
        Boolean isSubmitted = this.isSubmitted;
        ApproveHandler handler = this.handler;
        String auditDateText;
        String nameText;
        String leaderNameText;
        String auditNoteText;
        String projectsDateText;
        ApprovedMemoEntity simpleAuditRecordVo;
        String remarkText;
        String customerNameText;
        String reportDateText;
        String auditStatusNameText;
        String amount;
        String receiptNumberText;
        String collectionAgentText;
        List<ApproveAndInitiateCategoryEntity> categoryList;
        String createTimeText;
        String customerPhoneText;
        // 0xc3cd is the union of the project masks tested inside it (0x8201, 0x8001, 0x8101,
        // 0x8041, 0x8081, 0x8005, 0xc009); when none match, every value stays null, but no view is
        // written with it because each write below checks the same mask.
        if ((0xc3cdL & dirtyFlags) != 0L) {
            if ((dirtyFlags & 0x8201L) != 0L) {
                // Each project text goes through StringUtils.orDefault with the same fixed second
                // argument; a null entity passes null in.
                customerNameText = StringUtils.orDefault(projectEntity != null ? projectEntity.getCustomerName() : null, "\u65e0");
            } else {
                customerNameText = null;
            }
            if ((dirtyFlags & 0x8001L) != 0L) {
                Long createTime;
                String customerPhone;
                String collectionAgentUserName;
                if (projectEntity != null) {
                    createTime = projectEntity.getCreateTime();
                    customerPhone = projectEntity.getCustomerPhone();
                    categoryList = projectEntity.getCategoryList();
                    collectionAgentUserName = projectEntity.getCollectionAgentUserName();
                } else {
                    createTime = null;
                    customerPhone = null;
                    collectionAgentUserName = null;
                    categoryList = null;
                }
                // Dates are Long values formatted with the yyyy-MM-dd pattern and then turned into
                // a String by StringUtils.asText.
                CharSequence charSequence = HttpUtils.formatDate(createTime, "yyyy-MM-dd");
                customerPhoneText = StringUtils.orDefault(customerPhone, "\u65e0");
                collectionAgentText = StringUtils.orDefault(collectionAgentUserName, "\u65e0");
                createTimeText = StringUtils.asText(charSequence);
            } else {
                createTimeText = null;
                customerPhoneText = null;
                collectionAgentText = null;
                categoryList = null;
            }
            if ((dirtyFlags & 0x8101L) != 0L) {
                leaderNameText = StringUtils.orDefault(projectEntity != null ? projectEntity.getLeaderName() : null, "\u65e0");
            } else {
                leaderNameText = null;
            }
            if ((dirtyFlags & 0x8041L) != 0L) {
                nameText = StringUtils.orDefault(projectEntity != null ? projectEntity.getName() : null, "\u65e0");
            } else {
                nameText = null;
            }
            if ((dirtyFlags & 0x8081L) != 0L) {
                // Unlike the other fields, the projects date gets no orDefault call; it is
                // converted with String.valueOf and appended to an empty string.
                projectsDateText = "" + String.valueOf(projectEntity != null ? projectEntity.getProjectsDate() : null);
            } else {
                projectsDateText = null;
            }
            if ((dirtyFlags & 0x8005L) != 0L) {
                if (projectEntity != null) {
                    simpleAuditRecordVo = projectEntity.getSimpleAuditRecordVo();
                } else {
                    simpleAuditRecordVo = null;
                }
                // Registering the current audit record in slot 2 stops a replaced record from
                // reporting, and routes the new record's changes to onChangeApprovedMemo.
                updateRegistration(2, simpleAuditRecordVo);
                String auditStatusName;
                Long auditDate;
                String auditNote;
                if (simpleAuditRecordVo != null) {
                    auditStatusName = simpleAuditRecordVo.getAuditStatusName();
                    auditDate = simpleAuditRecordVo.getAuditDate();
                    auditNote = simpleAuditRecordVo.getAuditNote();
                } else {
                    auditNote = null;
                    auditStatusName = null;
                    auditDate = null;
                }
                auditStatusNameText = StringUtils.orDefault(auditStatusName, "\u65e0");
                CharSequence charSequence2 = HttpUtils.formatDate(auditDate, "yyyy-MM-dd");
                auditNoteText = StringUtils.orDefault(auditNote, "\u65e0");
                auditDateText = StringUtils.asText(charSequence2);
            } else {
                auditNoteText = null;
                auditStatusNameText = null;
                simpleAuditRecordVo = null;
                auditDateText = null;
            }
            if ((dirtyFlags & 0xc009L) != 0L) {
                CollectionNoteVoEntity collectionNoteVoList;
                if (projectEntity != null) {
                    collectionNoteVoList = projectEntity.getCollectionNoteVoList();
                } else {
                    collectionNoteVoList = null;
                }
                // Registering in slot 3 makes the collection note's own field changes reach
                // onChangeCollectionNote.
                updateRegistration(3, collectionNoteVoList);
                Long reportDate;
                if (collectionNoteVoList != null) {
                    reportDate = collectionNoteVoList.getReportDate();
                } else {
                    reportDate = null;
                }
                // The report date is computed under the wider 0xc009 mask, so a field 57 change
                // (bit 0x4000) refreshes it without touching the other note fields.
                reportDateText = StringUtils.asText(HttpUtils.formatDate(reportDate, "yyyy-MM-dd"));
                // Receipt number, amount and remark use the narrower 0x8009 mask; amount is passed
                // on unchanged, with no orDefault call.
                if ((dirtyFlags & 0x8009L) != 0L) {
                    String remark;
                    String receiptNumber;
                    if (collectionNoteVoList != null) {
                        remark = collectionNoteVoList.getRemark();
                        amount = collectionNoteVoList.getAmount();
                        receiptNumber = collectionNoteVoList.getReceiptNumber();
                    } else {
                        remark = null;
                        receiptNumber = null;
                        amount = null;
                    }
                    remarkText = StringUtils.orDefault(remark, "\u65e0");
                    receiptNumberText = StringUtils.orDefault(receiptNumber, "\u65e0");
                } else {
                    amount = null;
                    remarkText = null;
                    receiptNumberText = null;
                }
            } else {
                amount = null;
                remarkText = null;
                receiptNumberText = null;
                reportDateText = null;
            }
        } else {
            amount = null;
            auditNoteText = null;
            categoryList = null;
            nameText = null;
            receiptNumberText = null;
            auditStatusNameText = null;
            auditDateText = null;
            customerPhoneText = null;
            createTimeText = null;
            collectionAgentText = null;
            customerNameText = null;
            leaderNameText = null;
            simpleAuditRecordVo = null;
            projectsDateText = null;
            reportDateText = null;
            remarkText = null;
        }
        // 8 and 0 are the values of View.GONE and View.VISIBLE, used directly below.
        int gone = 8;
        boolean notSubmitted;
        int editLayoutVisibility;
        if ((dirtyFlags & 0xa015L) != 0L) {
            // safeUnbox turns a null Boolean into false, so an unset flag counts as not submitted.
            boolean submitted = ViewDataBinding.safeUnbox(isSubmitted);
            if ((dirtyFlags & 0x8010L) != 0L) {
                // Bits above 0xFFFF are set only on the local copy, to record which branch a
                // condition took; they never reach mDirtyFlags.
                dirtyFlags |= submitted ? 131072L : 65536L;
            }
            // Example: with bit 0x10 set and isSubmitted false, the audit info layout gets 8
            // (gone); with isSubmitted true it gets 0 (visible).
            editLayoutVisibility = (dirtyFlags & 0x8010L) != 0L && !submitted ? 8 : 0;
            notSubmitted = !submitted;
            if ((dirtyFlags & 0xa015L) != 0L) {
                if (notSubmitted) {
                    // 0x800000 is read again at the audit record status test, so that status is
                    // looked up only when not submitted.
                    dirtyFlags |= 0x800000L;
                } else {
                    dirtyFlags |= 0x400000L;
                }
            }
        } else {
            notSubmitted = false;
            editLayoutVisibility = 0;
        }
        int arrivalDateVisibility;
        ApproveProjectDetailBinding.ClickHandler clickListener;
        boolean asteriskVisible;
        TextViewBindingAdapter.OnTextChanged textChangedListener;
        String arrivalDateText;
        String auditName;
        // 0x9c22 is the union of the handler-driven masks 0x8020, 0x8822, 0x9022 and 0x8422.
        if ((dirtyFlags & 0x9c22L) != 0L) {
            if ((dirtyFlags & 0x8020L) != 0L && handler != null) {
                textChangedListener = handler.getTextChangedListener();
                // The cached ClickHandler is reused and only its handler is swapped, so no new
                // listener object is built on each rebind.
                ApproveProjectDetailBinding.ClickHandler listener = this.mClickListener;
                if (listener == null) {
                    listener = new ApproveProjectDetailBinding.ClickHandler();
                    this.mClickListener = listener;
                }
                clickListener = listener.setValue(handler);
            } else {
                clickListener = null;
                textChangedListener = null;
            }
            ApprovedMemoEntity approvedMemo;
            if (handler != null) {
                approvedMemo = handler.getApprovedMemo();
            } else {
                approvedMemo = null;
            }
            // The memo is registered in slot 1 on every pass through this block, tying its field
            // changes to onChangeAuditMemo; a null handler registers null.
            updateRegistration(1, approvedMemo);
            auditName = (dirtyFlags & 0x8822L) != 0L && approvedMemo != null ? approvedMemo.getAuditName() : null;
            if ((dirtyFlags & 0x9022L) != 0L) {
                Long arrivarDate;
                if (approvedMemo != null) {
                    arrivarDate = approvedMemo.getArrivarDate();
                } else {
                    arrivarDate = null;
                }
                arrivalDateText = StringUtils.asText(HttpUtils.formatDate(arrivarDate, "yyyy-MM-dd"));
            } else {
                arrivalDateText = null;
            }
            long statusFlags = dirtyFlags & 0x8422L;
            if (statusFlags != 0L) {
                // A null memo or a null status unboxes to 0, which matches neither 30 nor 40.
                int auditStatus = ViewDataBinding.safeUnbox(approvedMemo != null ? approvedMemo.getAuditStatus() : null);
                // Example: status 30 shows the asterisk on the note edit and hides the arrival
                // date views; status 40 shows the arrival date selector and status text without
                // the asterisk.
                asteriskVisible = auditStatus == 30;
                int arrived;
                if (auditStatus == 40) {
                    arrived = 1;
                } else {
                    arrived = 0;
                }
                if (statusFlags != 0L) {
                    dirtyFlags |= arrived != 0 ? 2097152L : 1048576L;
                }
                if (arrived != 0) {
                    arrivalDateVisibility = 0;
                } else {
                    arrivalDateVisibility = 8;
                }
            } else {
                arrivalDateVisibility = 0;
                asteriskVisible = false;
            }
        } else {
            arrivalDateVisibility = 0;
            clickListener = null;
            arrivalDateText = null;
            asteriskVisible = false;
            auditName = null;
            textChangedListener = null;
        }
        int showRecord;
        if ((dirtyFlags & 0x800000L) != 0L) {
            // When the entity is null, the local record is already null, so both branches give the
            // same object.
            ApprovedMemoEntity auditRecord = projectEntity != null ? projectEntity.getSimpleAuditRecordVo() : simpleAuditRecordVo;
            updateRegistration(2, auditRecord);
            // Example: not submitted with record status 20 gives showRecord 1; status 10 gives 0;
            // a null record unboxes to 0 and so also gives 1.
            if (ViewDataBinding.safeUnbox(auditRecord != null ? auditRecord.getAuditStatus() : null) != 10) {
                showRecord = 1;
            } else {
                showRecord = 0;
            }
        } else {
            showRecord = 0;
        }
        long recordFlags = dirtyFlags & 0xa015L;
        int auditRecordVisibility;
        if (recordFlags != 0L) {
            // Once submitted, the audit record layout is hidden whatever the record's status.
            if (!notSubmitted) {
                showRecord = 0;
            }
            if (recordFlags != 0L) {
                dirtyFlags |= showRecord != 0 ? 524288L : 262144L;
            }
            auditRecordVisibility = showRecord != 0 ? 0 : gone;
        } else {
            auditRecordVisibility = 0;
        }
        // Each write below checks the same mask its value was computed under, so values left null
        // because their mask missed are never written.
        if ((dirtyFlags & 0x8005L) != 0L) {
            WidgetBindingAdapter.setTextInfoViewViewContent(auditDateView, auditDateText);
            WidgetBindingAdapter.setTextInfoViewViewContent(auditNoteView, auditNoteText);
            WidgetBindingAdapter.setTextInfoViewViewContent(auditStatusView, auditStatusNameText);
        }
        if ((dirtyFlags & 0x8010L) != 0L) {
            auditInfo.setVisibility(editLayoutVisibility);
        }
        if ((dirtyFlags & 0xa015L) != 0L) {
            auditRecordLayout.setVisibility(auditRecordVisibility);
        }
        if ((dirtyFlags & 0x8422L) != 0L) {
            // The asterisk, arrival date selector and status text share the 0x8422 mask because
            // all three depend on the memo's audit status.
            WidgetBindingAdapter.setAsteriskVisibility(auditNoteEdit, asteriskVisible);
            arrivalDateSelect.setVisibility(arrivalDateVisibility);
            statusText.setVisibility(arrivalDateVisibility);
        }
        if ((dirtyFlags & 0x8020L) != 0L) {
            // Only the text-changed callback is passed; the other three listener arguments are
            // null.
            WidgetBindingAdapter.setMyEditTextTextChanged(auditNoteEdit, null, textChangedListener, null, null);
            // A null clickListener, which happens when there is no handler, clears any listener
            // set on an earlier pass.
            arrivalDateSelect.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x8822L) != 0L) {
            WidgetBindingAdapter.setMySelectViewContent(auditStatus, auditName);
        }
        if ((dirtyFlags & 0x9022L) != 0L) {
            WidgetBindingAdapter.setMySelectViewContent(arrivalDateSelect, arrivalDateText);
        }
        if ((dirtyFlags & 0x8041L) != 0L) {
            WidgetBindingAdapter.setTextInfoViewViewContent(nameView, nameText);
        }
        if ((dirtyFlags & 0x8001L) != 0L) {
            WidgetBindingAdapter.setTextInfoViewViewContent(customerPhoneView, customerPhoneText);
            WidgetBindingAdapter.setTextInfoViewViewContent(createTimeView, createTimeText);
            WidgetBindingAdapter.setTextInfoViewViewContent(collectionAgentView, collectionAgentText);
            // The category list is passed on as a List, not converted to text here.
            WidgetBindingAdapter.setTextInfoViewViewContent(categoryView, categoryList);
        }
        if ((0x8009L & dirtyFlags) != 0L) {
            WidgetBindingAdapter.setTextInfoViewViewContent(receiptNumberView, receiptNumberText);
            WidgetBindingAdapter.setTextInfoViewViewContent(amountView, amount);
            WidgetBindingAdapter.setTextInfoViewViewContent(remarkView, remarkText);
        }
        if ((0xc009L & dirtyFlags) != 0L) {
            WidgetBindingAdapter.setTextInfoViewViewContent(reportDateView, reportDateText);
        }
        if ((0x8081L & dirtyFlags) != 0L) {
            WidgetBindingAdapter.setTextInfoViewViewContent(projectsDateView, projectsDateText);
        }
        if ((dirtyFlags & 0x8101L) != 0L) {
            WidgetBindingAdapter.setTextInfoViewViewContent(leaderNameView, leaderNameText);
        }
        if ((dirtyFlags & 0x8201L) != 0L) {
            WidgetBindingAdapter.setTextInfoViewViewContent(customerNameView, customerNameText);
        }
    }

    public ApproveProjectDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of observable slots used with updateRegistration (0 to 3); each cast
        // takes a view from its fixed index in the bindings array.
        super(bindingComponent, root, 4
            , (cn.veltario.projectmanagement.widget.text.TextInfoView) bindings[21]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[18]
            , (cn.veltario.projectmanagement.widget.edit.MyEditText) bindings[16]
            , (cn.veltario.projectmanagement.widget.text.TextInfoView) bindings[20]
            , (cn.veltario.projectmanagement.widget.edit.MySelectView) bindings[15]
            , (cn.veltario.projectmanagement.widget.text.TextInfoView) bindings[19]
            , (cn.veltario.projectmanagement.widget.edit.MySelectView) bindings[17]
            , (cn.veltario.projectmanagement.widget.button.SubmitButton) bindings[22]
            , (cn.veltario.projectmanagement.widget.text.TextInfoView) bindings[1]
            , (cn.veltario.projectmanagement.widget.text.TextInfoView) bindings[7]
            , (cn.veltario.projectmanagement.widget.text.TextInfoView) bindings[8]
            , (cn.veltario.projectmanagement.widget.text.TextInfoView) bindings[10]
            , (cn.veltario.projectmanagement.widget.text.TextInfoView) bindings[9]
            , (cn.veltario.projectmanagement.widget.text.TextInfoView) bindings[11]
            , (cn.veltario.projectmanagement.widget.text.TextInfoView) bindings[12]
            , (cn.veltario.projectmanagement.widget.text.TextInfoView) bindings[2]
            , (cn.veltario.projectmanagement.widget.text.TextInfoView) bindings[3]
            , (cn.veltario.projectmanagement.widget.text.TextInfoView) bindings[4]
            , (cn.veltario.projectmanagement.widget.text.TextInfoView) bindings[5]
            , (cn.veltario.projectmanagement.widget.text.TextInfoView) bindings[6]
            );
        // Clearing the tags that mapBindings used to find the views keeps them from being matched
        // again.
        this.auditDateView.setTag(null);
        this.auditInfo.setTag(null);
        this.auditRecordLayout.setTag(null);
        this.auditNoteEdit.setTag(null);
        this.auditNoteView.setTag(null);
        this.auditStatus.setTag(null);
        this.auditStatusView.setTag(null);
        this.arrivalDateSelect.setTag(null);
        this.scrollView = (androidx.core.widget.NestedScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.statusText = (android.widget.TextView) bindings[14];
        this.statusText.setTag(null);
        this.nameView.setTag(null);
        this.customerPhoneView.setTag(null);
        this.createTimeView.setTag(null);
        this.receiptNumberView.setTag(null);
        this.amountView.setTag(null);
        this.reportDateView.setTag(null);
        this.remarkView.setTag(null);
        this.projectsDateView.setTag(null);
        this.leaderNameView.setTag(null);
        this.collectionAgentView.setTag(null);
        this.categoryView.setTag(null);
        this.customerNameView.setTag(null);
        // setRootTag ties this binding to the root view; invalidateAll then sets 0x8000, so the
        // first executeBindings fills every view.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Forwards clicks on the arrival date selector to the handler it was given.
     */
    public static class ClickHandler implements android.view.View.OnClickListener{
        public ApproveHandler handler;

        // Returns null when there is no handler so that no click listener gets attached
        public ClickHandler setValue(ApproveHandler value) {
            this.handler = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // executeBindings attaches this listener only after setValue has received a non-null
            // handler, so handler is set when a click arrives through that path.
            this.handler.onSelectArrivalDate(view);
        }
    }
}
