/*
 * Fills an invoice detail screen from a CollectionInvoiceViewModel. Fields of the view model's
 * CollectionManagementEntity and of its nested Invoice go into text rows, edit fields and select
 * views. The view model's text-change watchers and a click listener are attached to the editable
 * views. Pending work is kept as bits in mDirtyFlags: setViewModel, invalidateAll and the observer
 * callbacks routed through onFieldChange add bits and request a rebind. executeBindings takes and
 * clears the bits under the lock, re-registers the entity and invoice as observed local fields 0
 * and 1, and then writes only to the views whose mask overlaps the bits it took.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import cn.veltario.projectmanagement.entity.project_management.CollectionManagementEntity;
import cn.veltario.projectmanagement.entity.project_management.Invoice;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class InvoiceDetailBinding extends FragmentApplicationInvoiceBinding  {

    /**
     * No included sub-layouts, so mapBindings receives null for them.
     */
    public static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps view resource ids to slots of the bindings array. The two slots filled here, 21 and 22,
     * are the ones the constructor passes to the superclass as the LinearLayout and the
     * SubmitButton.
     */
    public static final SparseIntArray viewsWithIds = new SparseIntArray();
    static {
        viewsWithIds.put(2131230954, 21);
        viewsWithIds.put(2131230848, 22);
    }
    // views
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * These five rows (slots 1 to 5) show entity-level values. They are rewritten together
     * whenever mask 0x205 (entity, view model or full invalidation) overlaps the pending bits.
     */
    public final cn.veltario.projectmanagement.widget.text.TextInfoView payUnitInfo;
    public final cn.veltario.projectmanagement.widget.text.TextInfoView amountInfo;
    public final cn.veltario.projectmanagement.widget.text.TextInfoView createTimeInfo;
    public final cn.veltario.projectmanagement.widget.text.TextInfoView amountRemarkInfo;
    public final cn.veltario.projectmanagement.widget.text.TextInfoView deptNameInfo;
    // listeners
    public OnClickListenerImpl onClickListenerImpl;

    public InvoiceDetailBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the hierarchy under root and returns a 23-slot array, which the second
        // constructor unpacks; slot 0 is the root layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, includes, viewsWithIds));
    }
    public InvoiceDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed local fields, matching the entity (id 0) and invoice (id
        // 1) registrations in executeBindings. The remaining arguments hand slots 6 to 22 to the
        // superclass's view fields.
        super(bindingComponent, root, 2
            , (cn.veltario.projectmanagement.widget.button.SubmitButton) bindings[22]
            , (android.widget.LinearLayout) bindings[21]
            , (cn.veltario.projectmanagement.widget.edit.MyEditText) bindings[6]
            , (cn.veltario.projectmanagement.widget.edit.MyEditText) bindings[9]
            , (cn.veltario.projectmanagement.widget.edit.MyEditText) bindings[16]
            , (cn.veltario.projectmanagement.widget.edit.MyEditText) bindings[17]
            , (cn.veltario.projectmanagement.widget.edit.MyEditText) bindings[18]
            , (cn.veltario.projectmanagement.widget.edit.MyEditText) bindings[19]
            , (cn.veltario.projectmanagement.widget.text.TextInfoView) bindings[11]
            , (cn.veltario.projectmanagement.widget.text.TextInfoView) bindings[12]
            , (cn.veltario.projectmanagement.widget.text.TextInfoView) bindings[13]
            , (cn.veltario.projectmanagement.widget.text.TextInfoView) bindings[14]
            , (cn.veltario.projectmanagement.widget.text.TextInfoView) bindings[15]
            , (cn.veltario.projectmanagement.widget.edit.MyEditText) bindings[20]
            , (cn.veltario.projectmanagement.widget.edit.MySelectView) bindings[7]
            , (cn.veltario.projectmanagement.widget.edit.MySelectView) bindings[8]
            , (cn.veltario.projectmanagement.widget.edit.MySelectView) bindings[10]
            );
        // Each bound view's layout marker tag is cleared once the view has been captured from the
        // bindings array.
        this.invoiceAmountEdit.setTag(null);
        this.payInvoiceUnitEdit.setTag(null);
        this.payInvoiceNameEdit.setTag(null);
        this.payInvoicePhoneEdit.setTag(null);
        this.payInvoiceAddrEdit.setTag(null);
        this.invoiceRemarkEdit.setTag(null);
        this.payTrnInfo.setTag(null);
        this.payUnitAddressInfo.setTag(null);
        this.payTelephoneInfo.setTag(null);
        this.payBankAccountInfo.setTag(null);
        this.payBankAddressInfo.setTag(null);
        // Slots 0 to 5 are held by this class: the root layout and the five entity-level info
        // rows.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.payUnitInfo = (cn.veltario.projectmanagement.widget.text.TextInfoView) bindings[1];
        this.payUnitInfo.setTag(null);
        this.amountInfo = (cn.veltario.projectmanagement.widget.text.TextInfoView) bindings[2];
        this.amountInfo.setTag(null);
        this.createTimeInfo = (cn.veltario.projectmanagement.widget.text.TextInfoView) bindings[3];
        this.createTimeInfo.setTag(null);
        this.amountRemarkInfo = (cn.veltario.projectmanagement.widget.text.TextInfoView) bindings[4];
        this.amountRemarkInfo.setTag(null);
        this.deptNameInfo = (cn.veltario.projectmanagement.widget.text.TextInfoView) bindings[5];
        this.deptNameInfo.setTag(null);
        this.remarkEdit.setTag(null);
        this.tv4.setTag(null);
        this.tv5.setTag(null);
        this.tvPayUnit.setTag(null);
        // setRootTag ties this binding to root, and invalidateAll sets the full-invalidation bit
        // so the first executeBindings fills every view.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Replaces, rather than ORs, any pending bits with 0x200. That bit is part of every mask in
     * executeBindings, so the next pass recomputes and rewrites all views.
     */
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit, including the full-invalidation bit left by the constructor, means a
        // binding pass is still owed.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(CollectionInvoiceViewModel viewModel) {
        // The model is stored before bit 0x4 is raised, so the pass that requestRebind triggers
        // reads the new model. notifyPropertyChanged tells observers of this binding that the
        // property changed.
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(65);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes an observer callback by the local field id given to updateRegistration: 0 is the
        // entity and 1 the invoice. Returning true tells the binding framework a rebind is needed;
        // unknown ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeEntity((CollectionManagementEntity) object, fieldId);
            case 1 :
                return onChangeInvoice((Invoice) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-object change of the entity (field id 0) sets bit 0x1. Any other property id
     * returns false and causes no rebind.
     */
    public final boolean onChangeEntity(CollectionManagementEntity EntityObj, int fieldId) {
        // 0: whole object changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Maps invoice property ids to their own bits so one payer row can be refreshed alone: 51
     * payUnit to 0x8, 50 payTrn to 0x10, 52 payUntiAddress to 0x20, 49 payTelephone to 0x40, 47
     * payBankAcount to 0x80, 48 payBankAddress to 0x100. Id 0 (the whole invoice) sets 0x2, which
     * every invoice mask includes. Any other id returns false, so the edit fields, gated on 0x207,
     * see no such change until a whole-object, view-model or full invalidation.
     */
    public final boolean onChangeInvoice(Invoice InvoiceObj, int fieldId) {
        // 0: whole object changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // payUnit
        else if (fieldId == 51) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // payTrn
        else if (fieldId == 50) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        // payUntiAddress
        else if (fieldId == 52) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        // payTelephone
        else if (fieldId == 49) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        // payBankAcount
        else if (fieldId == 47) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        // payBankAddress
        else if (fieldId == 48) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Copies and zeroes the pending bits under the lock, so a change arriving during this pass
        // sets fresh bits for a later pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local so the whole pass uses one model, even if setViewModel runs
        // meanwhile.
        CollectionInvoiceViewModel viewModel = this.viewModel;
        TextViewBindingAdapter.OnTextChanged payInvoiceUnitChanged;
        TextViewBindingAdapter.OnTextChanged payInvoiceAddrChanged;
        String payUnit;
        String amountRemark;
        String collectionDeptName;
        String amount;
        String remark;
        String invoicePayUnit;
        String payBankAddressText;
        TextViewBindingAdapter.OnTextChanged invoiceRemarkChanged;
        OnClickListenerImpl invoiceUnitClickListener;
        String payTrnText;
        TextViewBindingAdapter.OnTextChanged remarkChanged;
        String payInvoicePhone;
        String payInvoiceName;
        String payInvoiceAddr;
        String invoiceTypeName;
        String payBankAcountText;
        String payInvoiceUnit;
        String createTimeText;
        String invoiceRemark;
        TextViewBindingAdapter.OnTextChanged payInvoiceNameChanged;
        String payTelephoneText;
        String invoiceUnitName;
        TextViewBindingAdapter.OnTextChanged invoiceAmountChanged;
        String payUntiAddressText;
        String invoiceAmount;
        TextViewBindingAdapter.OnTextChanged payInvoicePhoneChanged;
        int payUnitVisibility;

        // Mask 0x3ff covers bits 0x1 to 0x200. With none of them set nothing is computed or
        // applied, because every later mask lies within 0x3ff.
        if ((dirtyFlags & 0x3ffL) != 0) {
            // Listeners are refetched only when the model was set (0x4) or everything was
            // invalidated (0x200). With a null model they all stay null and are passed to the
            // views as null.
            if ((dirtyFlags & 0x204L) != 0 && viewModel != null) {
                invoiceRemarkChanged = viewModel.getInvoiceRemarkChanged();
                payInvoiceUnitChanged = viewModel.getPayInvoiceUnitChanged();
                payInvoicePhoneChanged = viewModel.getPayInvoicePhoneChanged();
                payInvoiceAddrChanged = viewModel.getPayInvoiceAddrChanged();
                remarkChanged = viewModel.getRemarkChanged();
                // The click-listener object is created once and reused; setValue points it at the
                // current model and returns it.
                OnClickListenerImpl listener = this.onClickListenerImpl;
                if (listener == null) {
                    listener = new OnClickListenerImpl();
                    this.onClickListenerImpl = listener;
                }
                invoiceUnitClickListener = listener.setValue(viewModel);
                payInvoiceNameChanged = viewModel.getPayInvoiceNameChanged();
                invoiceAmountChanged = viewModel.getInvoiceAmountChanged();
            } else {
                invoiceRemarkChanged = null;
                payInvoiceUnitChanged = null;
                invoiceUnitClickListener = null;
                payInvoicePhoneChanged = null;
                payInvoiceAddrChanged = null;
                remarkChanged = null;
                payInvoiceNameChanged = null;
                invoiceAmountChanged = null;
            }
            CollectionManagementEntity entity;
            // The entity and its invoice are read on every pass that reaches this point, not only
            // when their bits are set, because updateRegistration is called each time so that the
            // current objects are the ones observed.
            if (viewModel != null) {
                entity = viewModel.getData();
            } else {
                entity = null;
            }
            // Registers the entity as local field 0, so its change events arrive in onFieldChange
            // case 0; the invoice below becomes field 1 the same way.
            updateRegistration(0, entity);
            // A null entity leaves every entity-level value null.
            if ((dirtyFlags & 0x205L) != 0) {
                Long createTime;
                if (entity != null) {
                    payUnit = entity.getPayUnit();
                    createTime = entity.getCreateTime();
                    amountRemark = entity.getAmountRemark();
                    collectionDeptName = entity.getCollectionDeptName();
                    amount = entity.getAmount();
                } else {
                    createTime = null;
                    payUnit = null;
                    amountRemark = null;
                    collectionDeptName = null;
                    amount = null;
                }
                // The Long timestamp, which may be null, is formatted with pattern yyyy-MM-dd and
                // passed through StringUtil.orEmpty before display.
                createTimeText = StringUtil.orEmpty(DateUtil.format(createTime, "yyyy-MM-dd"));
            } else {
                createTimeText = null;
                payUnit = null;
                amountRemark = null;
                collectionDeptName = null;
                amount = null;
            }
            Invoice invoice;
            if (entity != null) {
                invoice = entity.getInvoice();
            } else {
                invoice = null;
            }
            updateRegistration(1, invoice);
            // Each payer-detail text is rebuilt when its own field bit or any base bit (0x1, 0x2,
            // 0x4, 0x200) is set. For example, id 52 sets 0x20, and 0x20 & 0x227 is non-zero,
            // while a payTrn change (0x10 & 0x227 = 0) skips this row. A null invoice gives null,
            // which goes to StringUtil.orDefault with the same fixed literal used for the other
            // payer rows.
            payUntiAddressText = (dirtyFlags & 0x227L) != 0 ? StringUtil.orDefault(invoice != null ? invoice.getPayUntiAddress() : null, "\u65e0") : null;
            // Edit-field and select-view contents use only the base bits (0x207). A null invoice
            // sets them all to null.
            if ((dirtyFlags & 0x207L) != 0 && invoice != null) {
                invoiceUnitName = invoice.getInvoiceUnitName();
                invoiceAmount = invoice.getInvoiceAmount();
                invoiceRemark = invoice.getInvoiceRemark();
                payInvoiceUnit = invoice.getPayInvoiceUnit();
                payInvoicePhone = invoice.getPayInvoicePhone();
                payInvoiceName = invoice.getPayInvoiceName();
                payInvoiceAddr = invoice.getPayInvoiceAddr();
                invoiceTypeName = invoice.getInvoiceTypeName();
                remark = invoice.getRemark();
            } else {
                invoiceUnitName = null;
                invoiceAmount = null;
                invoiceRemark = null;
                payInvoiceUnit = null;
                payInvoicePhone = null;
                payInvoiceName = null;
                payInvoiceAddr = null;
                invoiceTypeName = null;
                remark = null;
            }
            // Visibility depends on the invoice's payUnit property, so its mask 0x20f adds
            // payUnit's bit 0x8 to the base bits.
            long payUnitDirty = dirtyFlags & 0x20fL;
            if (payUnitDirty != 0) {
                if (invoice != null) {
                    invoicePayUnit = invoice.getPayUnit();
                } else {
                    invoicePayUnit = null;
                }
                // Any non-null payUnit, even an empty string, makes the five payer rows VISIBLE;
                // null hides them with GONE.
                boolean hasPayUnit = invoicePayUnit != null;
                if (payUnitDirty != 0) {
                    // The branch taken is recorded in the local copy of the flags as 0x800
                    // (payUnit set) or 0x400 (payUnit null).
                    dirtyFlags |= hasPayUnit ? 0x800L : 0x400L;
                }
                // payer detail rows are only shown when a paying unit is set
                payUnitVisibility = hasPayUnit ? View.VISIBLE : View.GONE;
            } else {
                // This 0 is never applied, since the visibility block uses the same 0x20f mask
                // that was just found clear.
                payUnitVisibility = 0;
                invoicePayUnit = null;
            }
            // Each remaining payer field has its own bit inside its mask: payBankAcount 0x80 in
            // 0x287, payTrn 0x10 in 0x217, payTelephone 0x40 in 0x247 and payBankAddress 0x100 in
            // 0x307.
            payBankAcountText = (dirtyFlags & 0x287L) != 0 ? StringUtil.orDefault(invoice != null ? invoice.getPayBankAcount() : null, "\u65e0") : null;
            if ((dirtyFlags & 0x217L) != 0) {
                payTrnText = StringUtil.orDefault(invoice != null ? invoice.getPayTrn() : null, "\u65e0");
            } else {
                payTrnText = null;
            }
            payTelephoneText = (dirtyFlags & 0x247L) != 0 ? StringUtil.orDefault(invoice != null ? invoice.getPayTelephone() : null, "\u65e0") : null;
            if ((dirtyFlags & 0x307L) != 0) {
                payBankAddressText = StringUtil.orDefault(invoice != null ? invoice.getPayBankAddress() : null, "\u65e0");
            } else {
                payBankAddressText = null;
            }
        } else {
            // Nothing is pending. These values only satisfy Java's definite-assignment rule and
            // never reach a view.
            payInvoiceAddr = null;
            payInvoiceName = null;
            payInvoiceUnitChanged = null;
            invoiceRemark = null;
            invoiceTypeName = null;
            payInvoiceUnit = null;
            payInvoicePhone = null;
            invoiceAmount = null;
            invoiceAmountChanged = null;
            invoiceUnitName = null;
            remark = null;
            createTimeText = null;
            payBankAddressText = null;
            payBankAcountText = null;
            payTelephoneText = null;
            payUntiAddressText = null;
            payTrnText = null;
            payUnitVisibility = 0;
            invoiceUnitClickListener = null;
            remarkChanged = null;
            invoiceRemarkChanged = null;
            payInvoiceAddrChanged = null;
            payInvoicePhoneChanged = null;
            payInvoiceNameChanged = null;
            payUnit = null;
            amountRemark = null;
            collectionDeptName = null;
            amount = null;
            invoicePayUnit = null;
        }
        // Apply phase. Each block uses the same mask as the computation of its values above, so a
        // view is written only with a value that was computed in this pass.
        if ((dirtyFlags & 0x207L) != 0) {
            TextViewBinderAdapterKt.setMyEditTextContent(invoiceAmountEdit, invoiceAmount);
            TextViewBinderAdapterKt.setMyEditTextContent(payInvoiceUnitEdit, payInvoiceUnit);
            TextViewBinderAdapterKt.setMyEditTextContent(payInvoiceNameEdit, payInvoiceName);
            TextViewBinderAdapterKt.setMyEditTextContent(payInvoicePhoneEdit, payInvoicePhone);
            TextViewBinderAdapterKt.setMyEditTextContent(payInvoiceAddrEdit, payInvoiceAddr);
            TextViewBinderAdapterKt.setMyEditTextContent(invoiceRemarkEdit, invoiceRemark);
            TextViewBinderAdapterKt.setMyEditTextContent(remarkEdit, remark);
            TextViewBinderAdapterKt.setMySelectViewContent(tv4, invoiceTypeName);
            TextViewBinderAdapterKt.setMySelectViewContent(tv5, invoiceUnitName);
        }
        // Watchers are rebound only on a view-model change or full invalidation, and only the
        // third argument is supplied.
        if ((dirtyFlags & 0x204L) != 0) {
            TextViewBinderAdapterKt.setMyEditTextTextChanged(invoiceAmountEdit, null, invoiceAmountChanged, null, null);
            TextViewBinderAdapterKt.setMyEditTextTextChanged(payInvoiceUnitEdit, null, payInvoiceUnitChanged, null, null);
            TextViewBinderAdapterKt.setMyEditTextTextChanged(payInvoiceNameEdit, null, payInvoiceNameChanged, null, null);
            TextViewBinderAdapterKt.setMyEditTextTextChanged(payInvoicePhoneEdit, null, payInvoicePhoneChanged, null, null);
            TextViewBinderAdapterKt.setMyEditTextTextChanged(payInvoiceAddrEdit, null, payInvoiceAddrChanged, null, null);
            TextViewBinderAdapterKt.setMyEditTextTextChanged(invoiceRemarkEdit, null, invoiceRemarkChanged, null, null);
            TextViewBinderAdapterKt.setMyEditTextTextChanged(remarkEdit, null, remarkChanged, null, null);
            // tv5 is the only view given a click listener; passing null removes any previous
            // listener.
            tv5.setOnClickListener(invoiceUnitClickListener);
        }
        // Shows or hides all five payer rows together and puts the raw payUnit, possibly null,
        // into tvPayUnit.
        if ((dirtyFlags & 0x20fL) != 0) {
            payTrnInfo.setVisibility(payUnitVisibility);
            payUnitAddressInfo.setVisibility(payUnitVisibility);
            payTelephoneInfo.setVisibility(payUnitVisibility);
            payBankAccountInfo.setVisibility(payUnitVisibility);
            payBankAddressInfo.setVisibility(payUnitVisibility);
            TextViewBinderAdapterKt.setMySelectViewContent(tvPayUnit, invoicePayUnit);
        }
        if ((dirtyFlags & 0x217L) != 0) {
            TextViewBinderAdapterKt.setTextInfoViewViewContent(payTrnInfo, payTrnText);
        }
        if ((dirtyFlags & 0x227L) != 0) {
            TextViewBinderAdapterKt.setTextInfoViewViewContent(payUnitAddressInfo, payUntiAddressText);
        }
        if ((dirtyFlags & 0x247L) != 0) {
            TextViewBinderAdapterKt.setTextInfoViewViewContent(payTelephoneInfo, payTelephoneText);
        }
        if ((dirtyFlags & 0x287L) != 0) {
            TextViewBinderAdapterKt.setTextInfoViewViewContent(payBankAccountInfo, payBankAcountText);
        }
        if ((dirtyFlags & 0x307L) != 0) {
            TextViewBinderAdapterKt.setTextInfoViewViewContent(payBankAddressInfo, payBankAddressText);
        }
        // For example, a new view model sets bit 0x4; 0x4 & 0x205 is non-zero, so all five entity
        // rows are rewritten.
        if ((dirtyFlags & 0x205L) != 0) {
            TextViewBinderAdapterKt.setTextInfoViewViewContent(payUnitInfo, payUnit);
            TextViewBinderAdapterKt.setTextInfoViewViewContent(amountInfo, amount);
            TextViewBinderAdapterKt.setTextInfoViewViewContent(createTimeInfo, createTimeText);
            TextViewBinderAdapterKt.setTextInfoViewViewContent(amountRemarkInfo, amountRemark);
            TextViewBinderAdapterKt.setTextInfoViewViewContent(deptNameInfo, collectionDeptName);
        }
    }

    /**
     * Reusable click listener that forwards taps to the model's onInvoiceUnitClick. setValue
     * returns null for a null model, so no listener is installed in that case.
     */
    public static class OnClickListenerImpl implements View.OnClickListener {
        public CollectionInvoiceViewModel value;

        public OnClickListenerImpl setValue(CollectionInvoiceViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            value.onInvoiceUnitClick(view);
        }
    }

    /**
     * Pending-change bits: 0x1 entity, 0x2 invoice, 0x4 view model, 0x8 to 0x100 the six tracked
     * invoice fields, and 0x200 full invalidation. The initial -1 has every bit set until the
     * constructor's invalidateAll replaces it with 0x200.
     */
    public long mDirtyFlags = -1L;
}
