/*
 * Binds a layout's views to a CollectionInvoiceViewModel and to the entity and invoice it exposes,
 * using data-binding dirty bits. Observable changes reach onFieldChange, which hands off to
 * onChangeEntity or onChangeInvoice; these set bits in mDirtyFlags. setViewModel and invalidateAll
 * also set bits and request a rebind. executeBindings takes a snapshot of the flags and clears
 * them, then reads only the values whose bits are set. It adds local bits for the need-invoice
 * branches and pushes text, visibility, text watchers and click listeners to the views. The two
 * nested listener classes forward clicks to the view model.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import cn.veltario.projectmanagement.R;
import cn.veltario.projectmanagement.entity.project_management.CollectionManagementEntity;
import cn.veltario.projectmanagement.entity.project_management.Invoice;
import cn.veltario.projectmanagement.widget.button.SubmitButton;
import cn.veltario.projectmanagement.widget.edit.MyEditText;
import cn.veltario.projectmanagement.widget.edit.MySelectView;
import cn.veltario.projectmanagement.widget.text.TextInfoView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class CollectionInvoiceBinding2 extends ViewDataBindingBase {

    /**
     * Maps layout ids of views that have an id but no binding expression to their slots in the
     * bindings array, which the static block fills with slots 21 to 23.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * Null because the layout has no included sub-layouts for mapBindings to resolve.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public final ConstraintLayout rootLayout;

    /**
     * Created lazily in executeBindings and reused, so each view-model change rebinds the same
     * listener object instead of allocating a new one.
     */
    public SecondClickListener mSecondClickListener;
    public FirstClickListener mFirstClickListener;
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces this with the single
     * full-rebind bit before any binding runs.
     */
    public long mDirtyFlags = -1L;

    public CollectionInvoiceBinding2(DataBindingComponent bc, View root) {
        // Asks mapBindings for 24 slots because the bound views use indices 0 to 23, with index 0
        // as the root layout.
        this(bc, root, ViewDataBinding.mapBindings(bc, root, 24, sIncludes, sViewsWithIds));
    }

    public CollectionInvoiceBinding2(DataBindingComponent bc, View root, Object[] bindings) {
        // The super constructor receives each bound view cast from its mapped slot; the order of
        // these arguments must match the field order the base class expects.
        super(
                bc,
                root,
                2,
                (SubmitButton) bindings[23],
                (SubmitButton) bindings[22],
                (LinearLayout) bindings[21],
                (MyEditText) bindings[1],
                (MyEditText) bindings[7],
                (MyEditText) bindings[10],
                (MyEditText) bindings[17],
                (MyEditText) bindings[18],
                (MyEditText) bindings[19],
                (MyEditText) bindings[20],
                (MyEditText) bindings[2],
                (MyEditText) bindings[4],
                (TextInfoView) bindings[12],
                (TextInfoView) bindings[13],
                (TextInfoView) bindings[14],
                (TextInfoView) bindings[15],
                (TextInfoView) bindings[16],
                (MyEditText) bindings[6],
                (MySelectView) bindings[3],
                (MySelectView) bindings[5],
                (MySelectView) bindings[8],
                (MySelectView) bindings[9],
                (MySelectView) bindings[11]
        );
        // Clears the layout tags that mapBindings used to locate these views, so the tags are not
        // left on the live views.
        payUnitText.setTag(null);
        invoiceAmountEdit.setTag(null);
        payInvoiceUnitEdit.setTag(null);
        payInvoiceNameEdit.setTag(null);
        payInvoicePhoneEdit.setTag(null);
        payInvoiceAddrEdit.setTag(null);
        invoiceRemarkEdit.setTag(null);
        amountEdit.setTag(null);
        amountRemarkEdit.setTag(null);
        payTrnInfo.setTag(null);
        payUnitAddressInfo.setTag(null);
        payTelephoneInfo.setTag(null);
        payBankAccountInfo.setTag(null);
        payBankAddressInfo.setTag(null);
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        remarkEdit.setTag(null);
        tv2.setTag(null);
        needInvoiceSelect.setTag(null);
        tv4.setTag(null);
        tv5.setTag(null);
        selectPayUnit.setTag(null);
        View decorView = root;
        // The root tag must be set before invalidateAll so the first requested rebind can be tied
        // back to this binding.
        setRootTag(decorView);
        // Forces a complete first binding, since no field-level bits have been set yet.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Every write to mDirtyFlags holds the same lock, so this read sees a consistent value.
        synchronized (this) {
            return (mDirtyFlags != 0L);
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        // Local field id 0 is the entity and id 1 is the invoice, matching the two
        // updateRegistration calls in executeBindings; any other id reports no change.
        switch (localFieldId) {
            case 0:
                return onChangeEntity((CollectionManagementEntity) observable, fieldId);

            case 1:
                return onChangeInvoice((Invoice) observable, fieldId);
        }
        return false;
    }

    @Override
    public void setViewModel(CollectionInvoiceViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 4L;
        }
        // Marks the view-model property as changed for outside observers, and then schedules
        // executeBindings.
        this.notifyPropertyChanged(65);
        super.requestRebind();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags instead of OR-ing, because 0x400 is part of every mask in
            // executeBindings and so already refreshes every view.
            this.mDirtyFlags = 1024L;
        }
        this.requestRebind();
    }

    public final boolean onChangeEntity(CollectionManagementEntity entity, int fieldId) {
        // Field id 0 marks the whole entity as changed (bit 0x1), and field id 44 marks only the
        // need-invoice flag (bit 0x8); returning true tells the caller a rebind is needed.
        if (fieldId == 0) {

            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        }
        else if (fieldId == 44) {

            synchronized (this) {
                this.mDirtyFlags |= 8L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeInvoice(Invoice invoice, int fieldId) {
        // Each invoice field id has its own bit: 0 whole invoice 0x2, 51 to 0x10, 50 to 0x20, 52
        // to 0x40, 49 to 0x80, 47 to 0x100, 48 to 0x200. For example, field 47 sets 0x100, which
        // only the 0x507 masks in executeBindings match, so only the bank-account text is
        // refreshed.
        if (fieldId == 0) {

            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }
            return true;
        }
        else if (fieldId == 51) {

            synchronized (this) {
                this.mDirtyFlags |= 16L;
            }
            return true;
        }
        else if (fieldId == 50) {

            synchronized (this) {
                this.mDirtyFlags |= 32L;
            }
            return true;
        }
        else if (fieldId == 52) {

            synchronized (this) {
                this.mDirtyFlags |= 64L;
            }
            return true;
        }
        else if (fieldId == 49) {

            synchronized (this) {
                this.mDirtyFlags |= 128L;
            }
            return true;
        }
        else if (fieldId == 47) {

            synchronized (this) {
                this.mDirtyFlags |= 256L;
            }
            return true;
        }
        else if (fieldId == 48) {

            synchronized (this) {
                this.mDirtyFlags |= 512L;
            }
            return true;
        }
        return false;
    }

    // Dirty bits: 0x1 entity, 0x2 invoice, 0x4 view model, 0x8 need-invoice flag,
    // 0x10..0x200 single invoice fields, 0x400 full rebind.
    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Taking a snapshot and clearing under the lock means a change that arrives while views
        // are updated sets new bits and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        CollectionInvoiceViewModel vm = this.viewModel;

        CollectionManagementEntity entity = null;
        Integer needInvoice = null;
        boolean needInvoiceNull = false;
        boolean hasInvoicePayUnit = false;
        String payUnit = null;
        String amount = null;
        String amountRemark = null;
        String remark = null;
        String collectionDeptName = null;
        String invoiceUnitName = null;
        String invoiceAmount = null;
        String invoiceRemark = null;
        String payInvoiceUnit = null;
        String payInvoicePhone = null;
        String payInvoiceName = null;
        String payInvoiceAddr = null;
        String invoiceTypeName = null;
        String invoicePayUnit = null;
        String payTrnText = null;
        String payUnitAddressText = null;
        String payTelephoneText = null;
        String payBankAccountText = null;
        String payBankAddressText = null;
        TextViewBindingAdapter.OnTextChanged payUnitWatcher = null;
        TextViewBindingAdapter.OnTextChanged amountWatcher = null;
        TextViewBindingAdapter.OnTextChanged amountRemarkWatcher = null;
        TextViewBindingAdapter.OnTextChanged remarkWatcher = null;
        TextViewBindingAdapter.OnTextChanged invoiceAmountWatcher = null;
        TextViewBindingAdapter.OnTextChanged payInvoiceUnitWatcher = null;
        TextViewBindingAdapter.OnTextChanged payInvoiceNameWatcher = null;
        TextViewBindingAdapter.OnTextChanged payInvoicePhoneWatcher = null;
        TextViewBindingAdapter.OnTextChanged payInvoiceAddrWatcher = null;
        TextViewBindingAdapter.OnTextChanged invoiceRemarkWatcher = null;
        SecondClickListener mPresenterOnInvoiceSwitchClickAndroidViewViewOnClickListener = null;
        FirstClickListener mPresenterOnUnitFieldClickAndroidViewViewOnClickListener = null;

        // 0x7ff covers every stored bit; bits above it are only ever set on the local copy further
        // down.
        if ((dirtyFlags & 0x7ffL) != 0L) {

            // Watchers and click listeners change only when the view model changes or on a full
            // rebind; with a null view model they all stay null and are later applied as null,
            // which removes them from the views.
            if ((dirtyFlags & 0x404L) != 0L && vm != null) {
                SecondClickListener secondClickListener = this.mSecondClickListener;
                if (secondClickListener == null) {
                    secondClickListener = new SecondClickListener();
                    this.mSecondClickListener = secondClickListener;
                }
                mPresenterOnInvoiceSwitchClickAndroidViewViewOnClickListener = secondClickListener.bindViewModel(vm);
                amountRemarkWatcher = vm.getAmountRemarkWatcher();
                invoiceRemarkWatcher = vm.getInvoiceRemarkWatcher();
                payInvoiceUnitWatcher = vm.getPayInvoiceUnitWatcher();
                payInvoicePhoneWatcher = vm.getPayInvoicePhoneWatcher();
                payInvoiceAddrWatcher = vm.getPayInvoiceAddrWatcher();
                remarkWatcher = vm.getRemarkWatcher();
                FirstClickListener firstClickListener = this.mFirstClickListener;
                if (firstClickListener == null) {
                    firstClickListener = new FirstClickListener();
                    this.mFirstClickListener = firstClickListener;
                }
                mPresenterOnUnitFieldClickAndroidViewViewOnClickListener = firstClickListener.bindViewModel(vm);
                payInvoiceNameWatcher = vm.getPayInvoiceNameWatcher();
                amountWatcher = vm.getAmountWatcher();
                payUnitWatcher = vm.getPayUnitWatcher();
                invoiceAmountWatcher = vm.getInvoiceAmountWatcher();
            }

            // The entity is read again on every pass, regardless of which bits are set, so
            // updateRegistration always sees the current object.
            if (vm != null) {
                entity = vm.getEntity();
            }
            // Re-registers observation on local field 0 each pass, so a replaced entity moves the
            // listener to the new object and a null entity stops observing.
            updateRegistration(0, entity);

            // Mask 0x405 means entity replaced, view model replaced or full rebind; a null entity
            // leaves all five strings null.
            if ((dirtyFlags & 0x405L) != 0L && entity != null) {
                payUnit = entity.getPayUnit();
                amountRemark = entity.getAmountRemark();
                collectionDeptName = entity.getCollectionDeptName();
                remark = entity.getRemark();
                amount = entity.getAmount();
            }

            // Mask 0x40d adds the need-invoice flag bit 0x8 to the 0x405 cases, because only those
            // can change getNeedInvoice.
            if ((dirtyFlags & 0x40dL) != 0L) {
                if (entity != null) {
                    needInvoice = entity.getNeedInvoice();
                }
                needInvoiceNull = needInvoice == null;
                if (needInvoiceNull) {
                    // These derived bits choose the later branches: 0x4000 and 0x400000 for a
                    // missing value, 0x2000 and 0x200000 for a present value that still has to be
                    // compared with 1.
                    dirtyFlags |= 0x4000L | 0x400000L;
                } else {
                    dirtyFlags |= 0x2000L | 0x200000L;
                }
            }

            Invoice invoice = null;
            if (entity != null) {
                invoice = entity.getInvoice();
            }
            // Same as the entity registration but on local field 1, so invoice field changes reach
            // onChangeInvoice.
            updateRegistration(1, invoice);

            // Each pay-detail text has its own mask: 0x7 (entity, invoice or view model) plus
            // 0x400 plus that field's own bit, here 0x40; the value goes through
            // StringUtils.orDefault with a fixed placeholder.
            if ((dirtyFlags & 0x447L) != 0L) {
                payUnitAddressText = StringUtils.orDefault(invoice != null ? invoice.getPayUntiAddress() : null, "无");
            }

            // These invoice strings have no field bit of their own, so they are refreshed only
            // when the entity, invoice or view model is replaced, or on a full rebind.
            if ((dirtyFlags & 0x407L) != 0L && invoice != null) {
                invoiceUnitName = invoice.getInvoiceUnitName();
                invoiceAmount = invoice.getInvoiceAmount();
                invoiceRemark = invoice.getInvoiceRemark();
                payInvoiceUnit = invoice.getPayInvoiceUnit();
                payInvoicePhone = invoice.getPayInvoicePhone();
                payInvoiceName = invoice.getPayInvoiceName();
                payInvoiceAddr = invoice.getPayInvoiceAddr();
                invoiceTypeName = invoice.getInvoiceTypeName();
            }

            // Mask 0x41f adds the need-invoice bit 0x8 and the pay-unit bit 0x10 because both feed
            // the pay-detail visibility computed below.
            if ((dirtyFlags & 0x41fL) != 0L) {
                if (invoice != null) {
                    invoicePayUnit = invoice.getPayUnit();
                }
                hasInvoicePayUnit = invoicePayUnit != null;
                // 0x100000 marks that the pay unit exists; it is one of the bits that triggers the
                // needInvoiceYes comparison below.
                dirtyFlags |= hasInvoicePayUnit ? 0x100000L : 0x80000L;
            }

            if ((dirtyFlags & 0x507L) != 0L) {
                payBankAccountText = StringUtils.orDefault(invoice != null ? invoice.getPayBankAcount() : null, "无");
            }
            if ((dirtyFlags & 0x427L) != 0L) {
                payTrnText = StringUtils.orDefault(invoice != null ? invoice.getPayTrn() : null, "无");
            }
            if ((dirtyFlags & 0x487L) != 0L) {
                payTelephoneText = StringUtils.orDefault(invoice != null ? invoice.getPayTelephone() : null, "无");
            }
            if ((dirtyFlags & 0x607L) != 0L) {
                payBankAddressText = StringUtils.orDefault(invoice != null ? invoice.getPayBankAddress() : null, "无");
            }
        }

        // 8 is View.GONE
        int needInvoiceVisibility = 0;
        boolean needInvoiceYes = false;
        String needInvoiceText = null;
        // Runs when need-invoice is present (0x2000 or 0x200000) or the invoice pay unit exists
        // (0x100000). If only the pay-unit bit 0x10 is dirty, needInvoice was never read, so the
        // value is fetched from the entity here. A null entity falls back to the null local, which
        // safeUnbox turns into 0, so needInvoiceYes is false.
        if ((dirtyFlags & 0x302000L) != 0L) {
            needInvoiceYes = ViewDataBinding.safeUnbox(entity != null ? entity.getNeedInvoice() : needInvoice) == 1;
            // The bits set here are only ever set locally; the branches below test 0x200000 and
            // 0x2000 directly.
            if ((dirtyFlags & 0x200000L) != 0L) {
                dirtyFlags |= needInvoiceYes ? 0x1000L : 0x800L;
            }
            if ((dirtyFlags & 0x2000L) != 0L) {
                dirtyFlags |= needInvoiceYes ? 0x40000L : 0x20000L;
            }
            // Example: getNeedInvoice() returns 2, not 1, so the invoice input fields get
            // visibility 8, and the label becomes the second of the two fixed choices.
            if ((dirtyFlags & 0x200000L) != 0L && !needInvoiceYes) {
                needInvoiceVisibility = 8;
            }
            if ((dirtyFlags & 0x2000L) != 0L) {
                needInvoiceText = needInvoiceYes ? "是" : "否";
            }
        }

        // A missing need-invoice value overrides the comparison above: no label and hidden invoice
        // inputs. When 0x40d is clear, the else branch resets the values, but the block that would
        // use them shares this mask and is skipped.
        if ((dirtyFlags & 0x40dL) != 0L) {
            if (needInvoiceNull) {
                needInvoiceText = null;
                needInvoiceVisibility = 8;
            }
        } else {
            needInvoiceVisibility = 0;
            needInvoiceText = null;
        }

        // The payer details are only shown when an invoice is needed and the invoice has a payer unit
        int invoiceInfoVisibility = 0;
        // Example: getNeedInvoice() returns 1 but invoice.getPayUnit() is null, so needInvoiceYes
        // is forced false and the five pay-detail views get 8; with a non-null pay unit they get
        // 0.
        if ((dirtyFlags & 0x41fL) != 0L) {
            if (!hasInvoicePayUnit) {
                needInvoiceYes = false;
            }
            dirtyFlags |= needInvoiceYes ? 0x10000L : 0x8000L;
            invoiceInfoVisibility = needInvoiceYes ? 0 : 8;
        }

        // Each apply block below uses the same mask as the step that computed its values, so a
        // view is only written with a value read in this pass.
        if ((dirtyFlags & 0x405L) != 0L) {
            WidgetBindingAdapters.setMyEditTextContent(this.payUnitText, payUnit);
            WidgetBindingAdapters.setMyEditTextContent(this.amountEdit, amount);
            WidgetBindingAdapters.setMyEditTextContent(this.amountRemarkEdit, amountRemark);
            WidgetBindingAdapters.setMyEditTextContent(this.remarkEdit, remark);
            WidgetBindingAdapters.setMySelectViewContent(this.tv2, collectionDeptName);
        }
        // Runs whenever the listeners might have changed, including to null when the view model is
        // gone, so old watchers and click handlers never outlive their view model.
        if ((dirtyFlags & 0x404L) != 0L) {
            WidgetBindingAdapters.setMyEditTextTextChanged(this.payUnitText, null, payUnitWatcher, null, null);
            WidgetBindingAdapters.setMyEditTextTextChanged(this.invoiceAmountEdit, null, invoiceAmountWatcher, null, null);
            WidgetBindingAdapters.setMyEditTextTextChanged(this.payInvoiceUnitEdit, null, payInvoiceUnitWatcher, null, null);
            WidgetBindingAdapters.setMyEditTextTextChanged(this.payInvoiceNameEdit, null, payInvoiceNameWatcher, null, null);
            WidgetBindingAdapters.setMyEditTextTextChanged(this.payInvoicePhoneEdit, null, payInvoicePhoneWatcher, null, null);
            WidgetBindingAdapters.setMyEditTextTextChanged(this.payInvoiceAddrEdit, null, payInvoiceAddrWatcher, null, null);
            WidgetBindingAdapters.setMyEditTextTextChanged(this.invoiceRemarkEdit, null, invoiceRemarkWatcher, null, null);
            WidgetBindingAdapters.setMyEditTextTextChanged(this.amountEdit, null, amountWatcher, null, null);
            WidgetBindingAdapters.setMyEditTextTextChanged(this.amountRemarkEdit, null, amountRemarkWatcher, null, null);
            WidgetBindingAdapters.setMyEditTextTextChanged(this.remarkEdit, null, remarkWatcher, null, null);
            this.needInvoiceSelect.setOnClickListener(mPresenterOnInvoiceSwitchClickAndroidViewViewOnClickListener);
            this.tv5.setOnClickListener(mPresenterOnUnitFieldClickAndroidViewViewOnClickListener);
        }
        // One visibility value drives all invoice input fields together with tv4, tv5 and
        // selectPayUnit, so they appear and hide as a group.
        if ((dirtyFlags & 0x40dL) != 0L) {
            this.invoiceAmountEdit.setVisibility(needInvoiceVisibility);
            this.payInvoiceUnitEdit.setVisibility(needInvoiceVisibility);
            this.payInvoiceNameEdit.setVisibility(needInvoiceVisibility);
            this.payInvoicePhoneEdit.setVisibility(needInvoiceVisibility);
            this.payInvoiceAddrEdit.setVisibility(needInvoiceVisibility);
            this.invoiceRemarkEdit.setVisibility(needInvoiceVisibility);
            WidgetBindingAdapters.setMySelectViewContent(this.needInvoiceSelect, needInvoiceText);
            this.tv4.setVisibility(needInvoiceVisibility);
            this.tv5.setVisibility(needInvoiceVisibility);
            this.selectPayUnit.setVisibility(needInvoiceVisibility);
        }
        if ((dirtyFlags & 0x407L) != 0L) {
            WidgetBindingAdapters.setMyEditTextContent(this.invoiceAmountEdit, invoiceAmount);
            WidgetBindingAdapters.setMyEditTextContent(this.payInvoiceUnitEdit, payInvoiceUnit);
            WidgetBindingAdapters.setMyEditTextContent(this.payInvoiceNameEdit, payInvoiceName);
            WidgetBindingAdapters.setMyEditTextContent(this.payInvoicePhoneEdit, payInvoicePhone);
            WidgetBindingAdapters.setMyEditTextContent(this.payInvoiceAddrEdit, payInvoiceAddr);
            WidgetBindingAdapters.setMyEditTextContent(this.invoiceRemarkEdit, invoiceRemark);
            WidgetBindingAdapters.setMySelectViewContent(this.tv4, invoiceTypeName);
            WidgetBindingAdapters.setMySelectViewContent(this.tv5, invoiceUnitName);
        }
        // The five pay-detail views share invoiceInfoVisibility, which is 0 only when need-invoice
        // is 1 and the invoice pay unit is non-null.
        if ((dirtyFlags & 0x41fL) != 0L) {
            this.payTrnInfo.setVisibility(invoiceInfoVisibility);
            this.payUnitAddressInfo.setVisibility(invoiceInfoVisibility);
            this.payTelephoneInfo.setVisibility(invoiceInfoVisibility);
            this.payBankAccountInfo.setVisibility(invoiceInfoVisibility);
            this.payBankAddressInfo.setVisibility(invoiceInfoVisibility);
        }
        // Each pay-detail text view is written only under its own field bit plus the replacement
        // bits, matching the mask used when its text was computed.
        if ((dirtyFlags & 0x427L) != 0L) {
            WidgetBindingAdapters.setTextInfoViewViewContent(this.payTrnInfo, payTrnText);
        }
        if ((dirtyFlags & 0x447L) != 0L) {
            WidgetBindingAdapters.setTextInfoViewViewContent(this.payUnitAddressInfo, payUnitAddressText);
        }
        if ((dirtyFlags & 0x487L) != 0L) {
            WidgetBindingAdapters.setTextInfoViewViewContent(this.payTelephoneInfo, payTelephoneText);
        }
        if ((dirtyFlags & 0x507L) != 0L) {
            WidgetBindingAdapters.setTextInfoViewViewContent(this.payBankAccountInfo, payBankAccountText);
        }
        if ((dirtyFlags & 0x607L) != 0L) {
            WidgetBindingAdapters.setTextInfoViewViewContent(this.payBankAddressInfo, payBankAddressText);
        }
        // Mask 0x417 leaves out the need-invoice bit 0x8, so a change to that flag alone does not
        // rewrite the pay-unit text.
        if ((dirtyFlags & 0x417L) != 0L) {
            WidgetBindingAdapters.setMySelectViewContent(this.selectPayUnit, invoicePayUnit);
        }
    }

    /**
     * Forwards clicks on needInvoiceSelect to the view model's onInvoiceSwitchClick.
     */
    public static class SecondClickListener implements View.OnClickListener {
        public CollectionInvoiceViewModel presenter;
        public SecondClickListener bindViewModel(CollectionInvoiceViewModel presenter) {
            this.presenter = presenter;
            // Returning null for a null view model makes setOnClickListener clear the handler
            // instead of installing one with nothing to call.
            return (presenter == null) ? null : this;
        }
        @Override
        public void onClick(View view) {
            this.presenter.onInvoiceSwitchClick(view);
        }
    }
    /**
     * Forwards clicks on tv5 to the view model's onUnitFieldClick, and uses the same null-clearing
     * bindViewModel as the other listener.
     */
    public static class FirstClickListener implements View.OnClickListener {
        public CollectionInvoiceViewModel presenter;
        public FirstClickListener bindViewModel(CollectionInvoiceViewModel presenter) {
            this.presenter = presenter;
            return (presenter == null) ? null : this;
        }
        @Override
        public void onClick(View view) {
            this.presenter.onUnitFieldClick(view);
        }
    }

    static {
        sIncludes = null;
        // Slots 21 to 23 come after the bound views 0 to 20, which is why the constructor reads
        // the button group and the two submit buttons from those indices.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(cn.veltario.projectmanagement.R.id.editViewGroup, 21);
        sViewsWithIds.put(cn.veltario.projectmanagement.R.id.btSave, 22);
        sViewsWithIds.put(cn.veltario.projectmanagement.R.id.btReported, 23);
    }
}
