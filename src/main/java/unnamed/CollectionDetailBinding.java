/*
 * Binds a collection record and its nested NoteConfirm and Invoice objects to a scrolling detail
 * screen of TextInfoView rows and section layouts. Setting the entity, or any observed field
 * change, ORs a bit into mDirtyFlags and requests a rebind. executeBindings then snapshots and
 * clears the flags and recomputes only the values whose masks intersect them. The nested objects
 * are re-registered as observables each time they are read, so their own changes reach
 * onFieldChange under local ids 1 and 2. Bits above 0x400 never come from observers;
 * executeBindings sets them locally to record which branch a value took.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import cn.veltario.projectmanagement.R;
import cn.veltario.projectmanagement.entity.project_management.CollectionManagementEntity;
import cn.veltario.projectmanagement.entity.project_management.Invoice;
import cn.veltario.projectmanagement.entity.project_management.NoteConfirm;
import cn.veltario.projectmanagement.entity.project_management.NoteInvoiceDetails;
import cn.veltario.projectmanagement.widget.text.TextInfoView;

import java.util.List;
import androidx.databinding.DataBindingComponent;

public class CollectionDetailBinding extends FragmentCollectionManagementInfoBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    /**
     * Bit 0 is the entity, bit 1 the note confirm and bit 2 the invoice. Bit 3 is entity field 44,
     * and bits 4 to 9 are invoice fields 51, 50, 52, 49, 48 and 47. Bit 10 (1024) is full
     * invalidation. The field is read and written only under the lock on this.
     */
    public long mDirtyFlags;
    public final NestedScrollView scrollView;
    public final TextInfoView invoiceUserNameView;
    public final TextInfoView billingDateView;
    public final TextInfoView amountView;
    public final TextInfoView createUserView;
    public final TextInfoView receivedView;
    public final TextInfoView totalView;
    public final TextView needInvoiceLabel;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // items_container has no binding expression, so it is located by id into slot 33 and
        // passed to the superclass as the fourth LinearLayout argument.
        sparseIntArray.put(R.id.items_container, 33);
    }

    public CollectionDetailBinding(DataBindingComponent bindingComponent, View root) {
        // Allocates 34 slots: 0 for the root NestedScrollView, 1 to 32 for tagged views and 33 for
        // the id-only container.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds));
    }

    public CollectionDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views go to the superclass in its declared parameter order. The 3 is the count of
        // observable local fields (entity, note confirm, invoice), matching the ids used by
        // updateRegistration and onFieldChange.
        super(bindingComponent, root, 3, (LinearLayout) bindings[32], (LinearLayout) bindings[29], (LinearLayout) bindings[28], (LinearLayout) bindings[33], (LinearLayout) bindings[23], (TextInfoView) bindings[7], (TextInfoView) bindings[1], (TextInfoView) bindings[14], (TextInfoView) bindings[15], (TextInfoView) bindings[16], (TextInfoView) bindings[18], (TextInfoView) bindings[9], (TextInfoView) bindings[10], (TextInfoView) bindings[19], (TextInfoView) bindings[20], (TextInfoView) bindings[21], (TextInfoView) bindings[22], (TextInfoView) bindings[2], (TextInfoView) bindings[17], (TextInfoView) bindings[3], (TextInfoView) bindings[4], (TextInfoView) bindings[5], (TextInfoView) bindings[6], (TextInfoView) bindings[12], (TextInfoView) bindings[11], (TextInfoView) bindings[13]);
        // Replaced by invalidateAll at the end of the constructor; it only covers the time before
        // that call.
        mDirtyFlags = -1L;
        // The layout's mapping tags are cleared on each captured view, both on views held by the
        // superclass and on those assigned below.
        container.setTag((Object) null);
        confirmDetailLayout.setTag((Object) null);
        invoiceLayout.setTag((Object) null);
        invoiceStatusLayout.setTag((Object) null);
        scrollView = (NestedScrollView) bindings[/*root*/0];
        scrollView.setTag((Object) null);
        // Slots 24 to 27, 30, 31 and 8 are held by this class, not the superclass.
        invoiceUserNameView = (TextInfoView) bindings[24];
        invoiceUserNameView.setTag((Object) null);
        billingDateView = (TextInfoView) bindings[25];
        billingDateView.setTag((Object) null);
        amountView = (TextInfoView) bindings[26];
        amountView.setTag((Object) null);
        createUserView = (TextInfoView) bindings[27];
        createUserView.setTag((Object) null);
        receivedView = (TextInfoView) bindings[30];
        receivedView.setTag((Object) null);
        totalView = (TextInfoView) bindings[31];
        totalView.setTag((Object) null);
        needInvoiceLabel = (TextView) bindings[8];
        needInvoiceLabel.setTag((Object) null);
        remarkView.setTag((Object) null);
        payUnitView.setTag((Object) null);
        payTrnView.setTag((Object) null);
        payUnitAddressView.setTag((Object) null);
        payTelephoneView.setTag((Object) null);
        payBankAccountView.setTag((Object) null);
        invoiceAmountView.setTag((Object) null);
        payInvoiceUnitView.setTag((Object) null);
        payInvoiceNameView.setTag((Object) null);
        payInvoicePhoneView.setTag((Object) null);
        payInvoiceAddrView.setTag((Object) null);
        invoiceRemarkView.setTag((Object) null);
        collectionAmountView.setTag((Object) null);
        payBankAddressView.setTag((Object) null);
        createTimeView.setTag((Object) null);
        amountRemarkView.setTag((Object) null);
        collectionDeptNameView.setTag((Object) null);
        needInvoiceView.setTag((Object) null);
        invoiceTypeNameView.setTag((Object) null);
        invoiceUnitNameView.setTag((Object) null);
        invoicePayUnitView.setTag((Object) null);
        setRootTag(root);
        // Schedules the first full pass so every view is populated even before setEntity is
        // called.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from any setter or observer bit until executeBindings resets the field to zero.
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local ids follow the updateRegistration calls: 0 is the entity in setEntity, and 1
        // and 2 are the note confirm and invoice in executeBindings. A true result marks the
        // binding for a rebind.
        switch (localFieldId) {
            case 0:
                return this.onChangeEntity((CollectionManagementEntity) object, fieldId);
            case 1:
                return this.onChangeNoteConfirm((NoteConfirm) object, fieldId);
            case 2:
                return this.onChangeInvoice((Invoice) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public void setEntity(CollectionManagementEntity collectionEntity) {
        // Registering id 0 again moves the observer from any previous entity to this one, so the
        // old object's changes stop arriving.
        updateRegistration(0, collectionEntity);
        this.collectionEntity = collectionEntity;
        synchronized(this) {
            // Bit 0 makes every entity-dependent mask in executeBindings hit, e.g. 1025, 1027,
            // 1029 and 1033.
            this.mDirtyFlags |= 1L;
        }
        // Notifies this binding's listeners with property id 24 before the rebind is scheduled.
        this.notifyPropertyChanged(24);
        super.requestRebind();
    }

    public void invalidateAll() {
        synchronized(this) {
            // 1024 is part of every stored-bit mask in executeBindings, so the next pass
            // recomputes and sets every view. Assigning instead of ORing therefore loses nothing.
            this.mDirtyFlags = 1024L;
        }
        requestRebind();
    }

    public final boolean onChangeEntity(CollectionManagementEntity entity, int fieldId) {
        // Field id 0 means the whole entity changed. Id 44 is the only entity property observed on
        // its own, and its bit feeds only the need-invoice branch (mask 1033).
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 1L;
                return true;
            }
        }
        if (fieldId == 44) {
            synchronized(this) {
                this.mDirtyFlags |= 8L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeInvoice(Invoice invoice, int fieldId) {
        // Each observed invoice property has its own bit, so a single change redraws only its row.
        // For example, field 50 sets 0x20, which hits masks 2037, 1061 and 0x425; only payTrnView
        // is then recomputed and set.
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 4L;
                return true;
            }
        }
        if (fieldId == 51) {
            synchronized(this) {
                this.mDirtyFlags |= 0x10L;
                return true;
            }
        }
        if (fieldId == 50) {
            synchronized(this) {
                this.mDirtyFlags |= 0x20L;
                return true;
            }
        }
        if (fieldId == 52) {
            synchronized(this) {
                this.mDirtyFlags |= 0x40L;
                return true;
            }
        }
        if (fieldId == 49) {
            synchronized(this) {
                this.mDirtyFlags |= 0x80L;
                return true;
            }
        }
        if (fieldId == 48) {
            synchronized(this) {
                this.mDirtyFlags |= 0x100L;
                return true;
            }
        }
        if (fieldId == 47) {
            synchronized(this) {
                this.mDirtyFlags |= 0x200L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeNoteConfirm(NoteConfirm noteConfirm, int fieldId) {
        // Only whole-object changes of the note confirm are observed. Bit 1 is tested by mask
        // 1027, which drives the received and total rows.
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 2L;
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long flags;
        // The snapshot and clear happen under the lock, so a change that arrives during this pass
        // sets fresh bits and triggers another pass rather than being lost.
        synchronized(this) {
            flags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        // The entity may be null; every getter below is guarded, leaving values at their null, 0
        // or false defaults.
        CollectionManagementEntity entity = this.collectionEntity;

        String remarkInfo = null;
        String payUnitInfo = null;
        String amount = null;
        String createTimeInfo = null;
        String amountRemarkInfo = null;
        String collectionDeptNameInfo = null;
        int collectionAllocationInfo = 0;
        int noteConfirmVisibility = 0;
        int invoiceStatusValue = 0;
        boolean isInvoiceCompleted = false;

        String received = null;
        String total = null;

        String payBankAccountInfo = null;
        String payInvoicePhoneInfo = null;
        String payInvoiceNameInfo = null;
        String payInvoiceUnitInfo = null;
        String payInvoiceAddrInfo = null;
        String invoiceRemarkInfo = null;
        List<NoteInvoiceDetails> noteInvoiceDetailsList = null;
        boolean invoiceDetailsNullInfo = false;
        String invoiceTypeNameInfo = null;
        String invoiceAmount = null;
        boolean invoiceAmountNullInfo = false;
        String invoiceUnitNameInfo = null;
        String billingDateInfo = null;
        String createUserName = null;
        String invoiceUserName = null;
        String payUnitAddressInfo = null;
        String payTrnInfo = null;
        String invoicePayUnitInfo = null;
        String payBankAddressInfo = null;
        String payTelephoneInfo = null;

        Integer needInvoice = null;
        boolean needInvoiceNull = false;

        // 2047 covers bits 0 to 10, i.e. any stored dirty bit.
        if ((flags & 2047L) != 0L) {
            // 1025 means the entity changed or everything was invalidated. It covers the values
            // read straight off the entity, apart from amount, the nested objects and needInvoice.
            if ((flags & 1025L) != 0L) {
                Long createTime = null;
                Integer noteStatus = null;
                boolean collectionAllocation = false;
                String collectionDeptName = null;
                Integer invoiceStatus = null;
                String payUnit = null;
                String remark = null;
                String amountRemark = null;
                if (entity != null) {
                    createTime = entity.getCreateTime();
                    noteStatus = entity.getNoteStatus();
                    collectionAllocation = entity.getShowCollectionAllocation();
                    collectionDeptName = entity.getCollectionDeptName();
                    invoiceStatus = entity.getInvoiceStatus();
                    payUnit = entity.getPayUnit();
                    remark = entity.getRemark();
                    amountRemark = entity.getAmountRemark();
                }
                if ((flags & 1025L) != 0L) {
                    if (collectionAllocation) {
                        flags |= 0x4000000L;
                    } else {
                        flags |= 0x2000000L;
                    }
                }
                // Creation time is formatted with the yyyy-MM-dd pattern, and "无" is then passed
                // as the default for the formatted text.
                CharSequence createTimeText = HttpUtils.formatDate(createTime, "yyyy-MM-dd");
                // safeUnbox turns a null status into 0, so a missing status counts as not 30.
                int noteStatusValue = ViewDataBinding.safeUnbox(noteStatus);
                // 0 is View.VISIBLE and 8 is View.GONE. The allocation container is shown only
                // when getShowCollectionAllocation returns true.
                collectionAllocationInfo = (collectionAllocation) ? 0 : 8;
                collectionDeptNameInfo = StringUtils.orDefault(collectionDeptName, "无");
                invoiceStatusValue = ViewDataBinding.safeUnbox(invoiceStatus);
                payUnitInfo = StringUtils.orDefault(payUnit, "无");
                remarkInfo = StringUtils.orDefault(remark, "无");
                amountRemarkInfo = StringUtils.orDefault(amountRemark, "无");
                createTimeInfo = StringUtils.orDefault(createTimeText, "无");
                // Only note status 30 shows the confirm-detail layout; a status of 20 or null
                // yields 8 and hides it.
                boolean isCompleted = noteStatusValue == 30;
                // Kept outside this block for the invoice-status visibility decided after the
                // branch bits are known.
                isInvoiceCompleted = invoiceStatusValue == 30;
                if ((flags & 1025L) != 0L) {
                    if (isCompleted) {
                        flags |= 0x100000L;
                    } else {
                        flags |= 0x80000L;
                    }
                }
                if ((flags & 1025L) != 0L) {
                    if (isInvoiceCompleted) {
                        flags |= 0x40000L;
                    } else {
                        flags |= 0x20000L;
                    }
                }
                noteConfirmVisibility = isCompleted ? 0 : 8;
            }
            // 1027 adds bit 1, so a change inside the note confirm recomputes received and total
            // even when the entity itself did not change.
            if ((flags & 1027L) != 0L) {
                NoteConfirm noteConfirm = (entity != null) ? entity.getNoteConfirm() : null;
                amount = (entity != null) ? entity.getAmount() : null;
                // Registering id 1 here follows whichever NoteConfirm the entity currently holds;
                // passing null drops the previous registration.
                updateRegistration(1, noteConfirm);
                received = (noteConfirm != null) ? noteConfirm.getReceived() : null;
                // total is the string form of whatever MoneyUtils.calculateDifference returns for
                // the collection amount and the received value.
                total = String.valueOf(MoneyUtils.calculateDifference(
                        amount,
                        received));
            }

            // 2037 is bits 0, 2, 4 to 9 and 10, i.e. any change that can affect invoice values.
            // The invoice is re-registered under id 2 on each such pass.
            if ((flags & 2037L) != 0L) {
                Invoice invoice = (entity != null) ? entity.getInvoice() : null;
                updateRegistration(2, invoice);
                // 1541 adds bit 9 (field 47), and only the bank-account row depends on it.
                if ((flags & 1541L) != 0L) {
                    String payBankAccount = (invoice != null) ? invoice.getPayBankAcount() : null;
                    payBankAccountInfo = StringUtils.orDefault(payBankAccount, "无");
                }
                // 1029 (entity, whole invoice or invalidate-all) gathers the invoice values that
                // have no per-field bit.
                if ((flags & 1029L) != 0L) {
                    String payInvoicePhone = (invoice != null) ? invoice.getPayInvoicePhone() : null;
                    String payInvoiceName = (invoice != null) ? invoice.getPayInvoiceName() : null;
                    String payInvoiceUnit = (invoice != null) ? invoice.getPayInvoiceUnit() : null;
                    String payInvoiceAddr = (invoice != null) ? invoice.getPayInvoiceAddr() : null;
                    String invoiceRemark = (invoice != null) ? invoice.getInvoiceRemark() : null;
                    noteInvoiceDetailsList = (invoice != null) ? invoice.getNoteInvoiceDetailsDeleteList() : null;
                    String invoiceTypeName = (invoice != null) ? invoice.getInvoiceTypeName() : null;
                    createUserName = (invoice != null) ? invoice.getCreateUserName() : null;
                    invoiceAmount = (invoice != null) ? invoice.getInvoiceAmount() : null;
                    Long billingDate = (invoice != null) ? invoice.getBillingDate() : null;
                    invoiceUserName = (invoice != null) ? invoice.getInvoiceUserName() : null;
                    String invoiceUnitName = (invoice != null) ? invoice.getInvoiceUnitName() : null;

                    payInvoicePhoneInfo = StringUtils.orDefault(payInvoicePhone, "无");
                    payInvoiceNameInfo = StringUtils.orDefault(payInvoiceName, "无");
                    payInvoiceUnitInfo = StringUtils.orDefault(payInvoiceUnit, "无");
                    payInvoiceAddrInfo = StringUtils.orDefault(payInvoiceAddr, "无");
                    invoiceRemarkInfo = StringUtils.orDefault(invoiceRemark, "无");
                    // A null details list and an empty one both hide invoiceLayout. Null is
                    // recorded here, and emptiness is checked later, only on the non-null branch.
                    invoiceDetailsNullInfo = (noteInvoiceDetailsList == null);
                    invoiceTypeNameInfo = StringUtils.orDefault(invoiceTypeName, "无");
                    // A null invoice amount is displayed as "0"; see invoiceAmountText.
                    invoiceAmountNullInfo = (invoiceAmount == null);
                    CharSequence billingDateValue = HttpUtils.formatDate(billingDate, "yyyy-MM-dd");
                    invoiceUnitNameInfo = StringUtils.orDefault(invoiceUnitName, "无");
                    if ((flags & 1029L) != 0L) {
                        if (invoiceDetailsNullInfo) {
                            flags |= 0x4000L;
                        } else {
                            flags |= 0x2000L;
                        }
                    }
                    if ((flags & 1029L) != 0L) {
                        if (invoiceAmountNullInfo) {
                            flags |= 0x100000000L;
                        } else {
                            flags |= 0x80000000L;
                        }
                    }
                    billingDateInfo = StringUtils.orDefault(billingDateValue, "无");
                }
                // Each remaining mask adds one field bit: 1093 adds bit 6 (field 52), 1061 bit 5
                // (field 50), 1045 bit 4 (field 51), 1285 bit 8 (field 48) and 1157 bit 7 (field
                // 49).
                if ((flags & 1093L) != 0L) {
                    String payUnitAddress = (invoice != null) ? invoice.getPayUntiAddress() : null;
                    payUnitAddressInfo = StringUtils.orDefault(payUnitAddress, "无");
                }
                if ((flags & 1061L) != 0L) {
                    String payTrn = (invoice != null) ? invoice.getPayTrn() : null;
                    payTrnInfo = StringUtils.orDefault(payTrn, "无");
                }
                if ((flags & 1045L) != 0L) {
                    String invoicePayUnit = (invoice != null) ? invoice.getPayUnit() : null;
                    invoicePayUnitInfo = StringUtils.orDefault(invoicePayUnit, "无");
                }
                if ((flags & 1285L) != 0L) {
                    String payBankAddress = (invoice != null) ? invoice.getPayBankAddress() : null;
                    payBankAddressInfo = StringUtils.orDefault(payBankAddress, "无");
                }
                if ((flags & 1157L) != 0L) {
                    String payTelephone = (invoice != null) ? invoice.getPayTelephone() : null;
                    payTelephoneInfo = StringUtils.orDefault(payTelephone, "无");
                }
            }
            // 1033 adds bit 3 (entity field 44), so a change to the need-invoice value alone
            // reaches this branch. 0x800 and 0x8000 mark non-null, and 0x1000 and 0x10000 mark
            // null.
            if ((flags & 1033L) != 0L) {
                needInvoice = (entity != null) ? entity.getNeedInvoice() : null;
                needInvoiceNull = (needInvoice == null);
                if ((flags & 1033L) != 0L) {
                    if (needInvoiceNull) {
                        flags |= 0x1000L;
                        flags |= 0x10000L;
                    } else {
                        flags |= 0x800L;
                        flags |= 0x8000L;
                    }
                }
            }
        }

        // the invoice status section is shown for status 30 or 40
        boolean isShowInvoiceStatus = (flags & 0x20000L) != 0L && invoiceStatusValue == 40;

        int needInvoiceVisibility = 0;
        String needInvoiceText = null;
        // 0x8800 is set only when needInvoice was read as non-null in this pass. A value of 1
        // means an invoice is needed, and any other value means it is not.
        if ((flags & 0x8800L) != 0L) {
            boolean needsInvoice = ViewDataBinding.safeUnbox(needInvoice) == 1;
            if ((flags & 0x800L) != 0L) {
                if (needsInvoice) {
                    flags |= 0x1000000L;
                } else {
                    flags |= 0x800000L;
                }
            }
            if ((flags & 0x8000L) != 0L) {
                if (needsInvoice) {
                    flags |= 0x40000000L;
                } else {
                    flags |= 0x20000000L;
                }
            }
            // Example: needInvoice 0 gives visibility 8 and text "否", while needInvoice 1 gives
            // visibility 0 and text "是".
            needInvoiceVisibility = (flags & 0x800L) != 0L && !needsInvoice ? 8 : 0;
            needInvoiceText = (flags & 0x8000L) != 0L ? (needsInvoice ? "是" : "否") : null;
        }

        boolean invoiceDetailsInfo;
        // 0x2000 means the details list was read as non-null; such a list hides the invoice layout
        // only when it is empty.
        if ((flags & 0x2000L) != 0L && noteInvoiceDetailsList != null) {
            invoiceDetailsInfo = noteInvoiceDetailsList.isEmpty();
        } else {
            invoiceDetailsInfo = false;
        }

        // A null amount becomes "0", and any other amount string is shown unchanged.
        String invoiceAmountText = (flags & 1029L) != 0L ? (invoiceAmountNullInfo ? "0" : invoiceAmount) : null;

        String needInvoiceValue = null;
        int invoiceInfoVisibility = 0;
        if ((flags & 1033L) != 0L) {
            // A null needInvoice hides every invoice-info row and clears needInvoiceView's text;
            // otherwise the result of the 0/1 check applies.
            invoiceInfoVisibility = needInvoiceNull ? 8 : needInvoiceVisibility;
            needInvoiceValue = needInvoiceNull ? null : needInvoiceText;
        }

        int invoiceDetailsVisibility = 0;
        if ((flags & 1029L) != 0L) {
            // A null list forces hiding; for example, a list of two details gives 0 (VISIBLE) and
            // an empty list gives 8.
            if (invoiceDetailsNullInfo)
                invoiceDetailsInfo = true;
            if (invoiceDetailsInfo) {
                flags |= 0x400000L;
            } else {
                flags |= 0x200000L;
            }
            invoiceDetailsVisibility = invoiceDetailsInfo ? 8 : 0;
        }

        int invoiceStatusVisibility = 0;
        if ((flags & 1025L) != 0L) {
            // For example, invoice status 10 leaves the flag false and the section GONE.
            if (isInvoiceCompleted)
                isShowInvoiceStatus = true;
            if (isShowInvoiceStatus) {
                flags |= 0x10000000L;
            } else {
                flags |= 0x8000000L;
            }
            invoiceStatusVisibility = isShowInvoiceStatus ? 0 : 8;
        }

        // View updates use the same masks as the computations above, so each view is set only in a
        // pass where its inputs were recomputed.
        if ((flags & 1025L) != 0L) {
            this.container.setVisibility(collectionAllocationInfo);
            this.confirmDetailLayout.setVisibility(noteConfirmVisibility);
            this.invoiceStatusLayout.setVisibility(invoiceStatusVisibility);

            TextInfoViewBindingAdapter.setTextInfoViewViewContent(this.remarkView, remarkInfo);
            TextInfoViewBindingAdapter.setTextInfoViewViewContent(this.payUnitView, payUnitInfo);
            // amount comes from the 1027 block, which runs whenever 1025 matches because 1025 is a
            // subset of 1027, so it is current here.
            TextInfoViewBindingAdapter.setTextInfoViewViewContent(this.collectionAmountView, amount);
            TextInfoViewBindingAdapter.setTextInfoViewViewContent(this.createTimeView, createTimeInfo);
            TextInfoViewBindingAdapter.setTextInfoViewViewContent(this.amountRemarkView, amountRemarkInfo);
            TextInfoViewBindingAdapter.setTextInfoViewViewContent(this.collectionDeptNameView, collectionDeptNameInfo);
        }


        if ((flags & 1029L) != 0L) {
            this.invoiceLayout.setVisibility(invoiceDetailsVisibility);
            TextInfoViewBindingAdapter.setTextInfoViewViewContent(this.invoiceUserNameView, invoiceUserName);
            TextInfoViewBindingAdapter.setTextInfoViewViewContent(this.billingDateView,
                    billingDateInfo
            );
            // amountView and invoiceAmountView both receive the same text.
            TextInfoViewBindingAdapter.setTextInfoViewViewContent(this.amountView, invoiceAmountText);
            TextInfoViewBindingAdapter.setTextInfoViewViewContent(this.createUserView, createUserName);
            TextInfoViewBindingAdapter.setTextInfoViewViewContent(this.invoiceAmountView, invoiceAmountText);
            TextInfoViewBindingAdapter.setTextInfoViewViewContent(this.payInvoiceUnitView, payInvoiceUnitInfo);
            TextInfoViewBindingAdapter.setTextInfoViewViewContent(this.payInvoiceNameView, payInvoiceNameInfo);
            TextInfoViewBindingAdapter.setTextInfoViewViewContent(this.payInvoicePhoneView, payInvoicePhoneInfo);
            TextInfoViewBindingAdapter.setTextInfoViewViewContent(this.payInvoiceAddrView, payInvoiceAddrInfo);
            TextInfoViewBindingAdapter.setTextInfoViewViewContent(this.invoiceRemarkView, invoiceRemarkInfo);
            TextInfoViewBindingAdapter.setTextInfoViewViewContent(this.invoiceTypeNameView, invoiceTypeNameInfo);
            TextInfoViewBindingAdapter.setTextInfoViewViewContent(this.invoiceUnitNameView, invoiceUnitNameInfo);
        }

        if ((flags & 1027L) != 0L) {
            TextInfoViewBindingAdapter.setTextInfoViewViewContent(this.receivedView, received);
            TextInfoViewBindingAdapter.setTextInfoViewViewContent(this.totalView, total);
        }

        if ((flags & 1033L) != 0L) {
            // A single visibility value shows or hides all the invoice-info rows together.
            // needInvoiceView keeps its visibility, and only its text changes.
            this.needInvoiceLabel.setVisibility(invoiceInfoVisibility);
            this.payTrnView.setVisibility(invoiceInfoVisibility);
            this.payUnitAddressView.setVisibility(invoiceInfoVisibility);
            this.payTelephoneView.setVisibility(invoiceInfoVisibility);
            this.payBankAccountView.setVisibility(invoiceInfoVisibility);
            this.invoiceAmountView.setVisibility(invoiceInfoVisibility);
            this.payInvoiceUnitView.setVisibility(invoiceInfoVisibility);
            this.payInvoiceNameView.setVisibility(invoiceInfoVisibility);
            this.payInvoicePhoneView.setVisibility(invoiceInfoVisibility);
            this.payInvoiceAddrView.setVisibility(invoiceInfoVisibility);
            this.invoiceRemarkView.setVisibility(invoiceInfoVisibility);
            this.payBankAddressView.setVisibility(invoiceInfoVisibility);
            TextInfoViewBindingAdapter.setTextInfoViewViewContent(this.needInvoiceView, needInvoiceValue);
            this.invoiceTypeNameView.setVisibility(invoiceInfoVisibility);
            this.invoiceUnitNameView.setVisibility(invoiceInfoVisibility);
            this.invoicePayUnitView.setVisibility(invoiceInfoVisibility);
        }

        // Each per-field row is set under its own mask; e.g. a change to field 49 (bit 0x80)
        // updates only payTelephoneView among these rows.
        if ((flags & 0x425L) != 0L) {
            TextInfoViewBindingAdapter.setTextInfoViewViewContent(this.payTrnView, payTrnInfo);
        }
        if ((flags & 0x445L) != 0L) {
            TextInfoViewBindingAdapter.setTextInfoViewViewContent(this.payUnitAddressView, payUnitAddressInfo);
        }
        if ((flags & 0x485L) != 0L) {
            TextInfoViewBindingAdapter.setTextInfoViewViewContent(this.payTelephoneView, payTelephoneInfo);
        }
        if ((flags & 1541L) != 0L) {
            TextInfoViewBindingAdapter.setTextInfoViewViewContent(this.payBankAccountView, payBankAccountInfo);
        }
        if ((flags & 1285L) != 0L) {
            TextInfoViewBindingAdapter.setTextInfoViewViewContent(this.payBankAddressView, payBankAddressInfo);
        }
        if ((flags & 0x415L) != 0L) {
            TextInfoViewBindingAdapter.setTextInfoViewViewContent(this.invoicePayUnitView, invoicePayUnitInfo);
        }
    }
}
