/*
 * Binds a collection record and its attached invoice to a detail screen. setItem, setName and
 * setMethod store a value, set a bit in mDirtyFlags and request a rebind, and observable changes
 * reported through onFieldChange set narrower bits. executeBindings takes and clears those bits,
 * reads values only for the dirty groups, and falls back to the placeholder 无 for missing text. It
 * writes a view only when that view's mask intersects the taken bits, and bit 4096 from
 * invalidateAll is in every mask so it forces a full pass. The invoice-detail views are visible
 * only when the entity's needInvoice equals 1.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import cn.veltario.projectmanagement.entity.project_management.CollectionManagementEntity;
import cn.veltario.projectmanagement.entity.project_management.Invoice;
import cn.veltario.projectmanagement.widget.button.SubmitButton;
import cn.veltario.projectmanagement.widget.edit.MySelectView;
import cn.veltario.projectmanagement.widget.text.TextInfoView;
import androidx.databinding.DataBindingComponent;

public class CollectionInvoiceBinding extends CollectionInvoiceBindingBase {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    /**
     * Click adapter kept across rebinds; executeBindings creates it lazily the first time a
     * presenter is present and afterwards only points it at the current presenter.
     */
    public CollectionInvoiceBinding.PresenterClickListener mAndroidViewViewOnClickListener;
    /**
     * Pending-change bits, read and written while synchronized on this binding: 1 entity, 2
     * invoice, 4 view model, 8 name, 16 presenter, 32 entity field 44, 64 through 2048 single
     * invoice fields, 4096 full rebind.
     */
    public long mDirtyFlags;
    public final NestedScrollView scrollView;
    public final TextInfoView nameView;
    public final MySelectView selectView;

    public CollectionInvoiceBinding(DataBindingComponent bindingComponent, View root) {
        // 26 is the number of views mapBindings collects; indexes 24 and 25 are the two ids listed
        // in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }

    public CollectionInvoiceBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observable slots used by updateRegistration here: 0 for the
        // entity, 1 for its invoice and 2 for the presenter's view model.
        super(bindingComponent, root, 3, (SubmitButton) bindings[25], (LinearLayout) bindings[24], (TextInfoView) bindings[7], (TextInfoView) bindings[1], (TextInfoView) bindings[13], (TextInfoView) bindings[14], (TextInfoView) bindings[15], (TextInfoView) bindings[17], (TextInfoView) bindings[8], (TextInfoView) bindings[9], (TextInfoView) bindings[18], (TextInfoView) bindings[19], (TextInfoView) bindings[20], (TextInfoView) bindings[21], (TextInfoView) bindings[2], (TextInfoView) bindings[16], (TextInfoView) bindings[3], (TextInfoView) bindings[4], (TextInfoView) bindings[5], (TextInfoView) bindings[6], (TextInfoView) bindings[11], (TextInfoView) bindings[10], (TextInfoView) bindings[12]);
        // All bits are set until invalidateAll at the end narrows the value to the full-rebind
        // bit.
        this.mDirtyFlags = -1;
        this.scrollView = (NestedScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.nameView = (TextInfoView) bindings[22];
        this.nameView.setTag(null);
        this.selectView = (MySelectView) bindings[23];
        this.selectView.setTag(null);
        // These views were assigned by the superclass constructor from the same bindings array, so
        // their tags are cleared here as well.
        this.remarkView.setTag(null);
        this.payUnitView.setTag(null);
        this.payTrnView.setTag(null);
        this.payUntiAddressView.setTag(null);
        this.payTelephoneView.setTag(null);
        this.payBankAcountView.setTag(null);
        this.invoiceAmountView.setTag(null);
        this.payInvoiceUnitView.setTag(null);
        this.payInvoiceNameView.setTag(null);
        this.payInvoicePhoneView.setTag(null);
        this.payInvoiceAddrView.setTag(null);
        this.invoiceRemarkView.setTag(null);
        this.amountView.setTag(null);
        this.payBankAddressView.setTag(null);
        this.createTimeView.setTag(null);
        this.amountRemarkView.setTag(null);
        this.collectionDeptNameView.setTag(null);
        this.needInvoiceView.setTag(null);
        this.invoiceTypeNameView.setTag(null);
        this.invoiceUnitNameView.setTag(null);
        this.invoicePayUnitView.setTag(null);
        this.setRootTag(root);
        // Schedules the first pass with bit 4096, which every mask in executeBindings contains, so
        // every view receives an initial value.
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateRegistration calls: 0 in setItem, and 1 for the entity's
        // invoice and 2 for the view model in executeBindings; returning true asks the framework
        // for a rebind.
        switch (localFieldId) {
            case 0:
                return this.onChangeEntity((CollectionManagementEntity) object, fieldId);
            case 1:
                return this.onChangeInvoice((Invoice) object, fieldId);
            case 2:
                return this.onChangeViewModel((ViewModelInfo) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public void setItem(CollectionManagementEntity Entity) {
        // Slot 0 routes the entity's property changes to onChangeEntity; bit 1 is in every entity
        // and invoice mask, so a new entity refreshes all views derived from it.
        this.updateRegistration(0, Entity);
        super.entity = Entity;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    public void setMethod(Presenter Presenter) {
        super.presenter = Presenter;
        synchronized (this) {
            // Bit 16 is matched by mask 4112 (the select view's click listener) and mask 4116 (its
            // date text), the two things that depend on the presenter.
            this.mDirtyFlags |= 16L;
        }

        this.notifyPropertyChanged(65);
        super.requestRebind();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Overwrites instead of OR-ing because 4096 alone already reaches every mask.
            this.mDirtyFlags = 4096L;
        }
        this.requestRebind();
    }

    public final boolean onChangeEntity(CollectionManagementEntity entity, int fieldId) {
        // Id 0 sets the same bit as setItem, so every entity-derived view is recomputed.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        } else if (fieldId == 44) {
            synchronized (this) {
                this.mDirtyFlags |= 32L;
            }
            return true;
        } else {
            return false;
        }
    }

    public final boolean onChangeInvoice(Invoice invoice, int fieldId) {
        // Each listed field id maps to one bit whose mask refreshes one view, for example 51 sets
        // 64, which only mask 4163 for invoicePayUnitView contains; id 0 sets bit 2, shared by
        // every invoice mask. The amount, payInvoice, remark, unit-name and type-name texts have
        // no single-field bit and refresh only through bits 1, 2 or 4096.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }
            return true;
        } else if (fieldId == 51) {
            synchronized (this) {
                this.mDirtyFlags |= 64L;
            }
            return true;
        } else if (fieldId == 50) {
            synchronized (this) {
                this.mDirtyFlags |= 128L;
            }
            return true;
        } else if (fieldId == 52) {
            synchronized (this) {
                this.mDirtyFlags |= 256L;
            }
            return true;
        } else if (fieldId == 49) {
            synchronized (this) {
                this.mDirtyFlags |= 512L;
            }
            return true;
        } else if (fieldId == 48) {
            synchronized (this) {
                this.mDirtyFlags |= 1024L;
            }
            return true;
        } else if (fieldId == 47) {
            synchronized (this) {
                this.mDirtyFlags |= 2048L;
            }
            return true;
        } else {
            return false;
        }
    }

    public final boolean onChangeViewModel(ViewModelInfo viewModel, int fieldId) {
        // Bit 4 reaches mask 4116 and recomputes the select view's date; the listener branch
        // inside it still needs bit 16.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4L;
            }
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void setName(String Name) {
        super.name = Name;
        synchronized (this) {
            // Bit 8 is contained only in mask 4104, so a new name rewrites nameView and nothing
            // else.
            this.mDirtyFlags |= 8L;
        }

        this.notifyPropertyChanged(43);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // The bits are taken and cleared in one locked step; a setter running during this pass
        // sets fresh bits that stay for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Each bound value is read once, so the whole pass works from one set of values.
        CollectionManagementEntity entity = super.entity;
        String name = super.name;
        Presenter presenter = super.presenter;
        String missingNeedInvoiceText = null;
        String createTimeText = null;
        Integer needInvoice = null;
        boolean needInvoiceMissing = false;
        String payInvoiceAddrText = null;
        String invoicePayUnitText = null;
        String invoiceRemarkText = null;
        String payBankAddressText = null;
        String amount = null;
        String payInvoicePhoneText = null;
        String amountRemarkText = null;
        boolean invoiceAmountMissing = false;
        String invoiceAmount = null;
        String invoiceUnitNameText = null;
        String invoiceTypeNameText = null;
        String collectionDeptNameText = null;
        String payUnitText = null;
        String payInvoiceNameText = null;
        String payTrnText = null;
        String remarkText = null;
        String payInvoiceUnitText = null;
        String payBankAcountText = null;
        String payTelephoneText = null;
        String payUntiAddressText = null;
        // 8163 is every bit except 4, 8 and 16, so name, presenter and view-model changes skip all
        // entity work.
        if ((dirtyFlags & 8163L) != 0L) {
            if ((dirtyFlags & 8131L) != 0L) {
                Invoice invoice = null;
                if (entity != null) {
                    // A null entity leaves invoice null, and every invoice text below then becomes
                    // 无.
                    invoice = entity.getInvoice();
                }

                // Registering on every such pass follows whichever invoice the entity holds now,
                // so later changes to a replacement invoice still reach onChangeInvoice.
                this.updateRegistration(1, invoice);
                // 6147 is 4096 | 2048 | 2 | 1: full rebind, invoice field 47, whole invoice or
                // whole entity; the masks below follow the same pattern with their own field bit.
                if ((dirtyFlags & 6147L) != 0L) {
                    String payBankAcount = null;
                    if (invoice != null) {
                        payBankAcount = invoice.getPayBankAcount();
                    }
                    payBankAcountText = StringUtils.valueOrDefault(payBankAcount, "无");
                }

                if ((dirtyFlags & 4163L) != 0L) {
                    String payUnit = null;
                    if (invoice != null) {
                        payUnit = invoice.getPayUnit();
                    }
                    invoicePayUnitText = StringUtils.valueOrDefault(payUnit, "无");
                }

                // Only bits 4096, 2 and 1, because the fields read in this block have no
                // single-field bit of their own.
                long invoiceDirty = dirtyFlags & 4099L;
                if (invoiceDirty != 0L) {
                    String payInvoicePhone = null;
                    String payInvoiceName = null;
                    String payInvoiceUnit = null;
                    String payInvoiceAddr = null;
                    String invoiceRemark = null;
                    String invoiceUnitName = null;
                    String invoiceTypeName = null;
                    if (invoice != null) {
                        payInvoicePhone = invoice.getPayInvoicePhone();
                        payInvoiceName = invoice.getPayInvoiceName();
                        payInvoiceUnit = invoice.getPayInvoiceUnit();
                        payInvoiceAddr = invoice.getPayInvoiceAddr();
                        invoiceAmount = invoice.getInvoiceAmount();
                        invoiceRemark = invoice.getInvoiceRemark();
                        invoiceUnitName = invoice.getInvoiceUnitName();
                        invoiceTypeName = invoice.getInvoiceTypeName();
                    }

                    payInvoicePhoneText = StringUtils.valueOrDefault(payInvoicePhone, "无");
                    payInvoiceNameText = StringUtils.valueOrDefault(payInvoiceName, "无");
                    payInvoiceUnitText = StringUtils.valueOrDefault(payInvoiceUnit, "无");
                    payInvoiceAddrText = StringUtils.valueOrDefault(payInvoiceAddr, "无");
                    // Only the amount keeps null as a signal; further down a missing amount is
                    // shown as 0 rather than 无.
                    invoiceAmountMissing = invoiceAmount == null;
                    invoiceRemarkText = StringUtils.valueOrDefault(invoiceRemark, "无");
                    invoiceUnitNameText = StringUtils.valueOrDefault(invoiceUnitName, "无");
                    invoiceTypeNameText = StringUtils.valueOrDefault(invoiceTypeName, "无");
                    if (invoiceDirty != 0L) {
                        dirtyFlags |= invoiceAmountMissing ? 4194304L : 2097152L;
                    }
                }

                if ((dirtyFlags & 5123L) != 0L) {
                    String payBankAddress = null;
                    if (invoice != null) {
                        payBankAddress = invoice.getPayBankAddress();
                    }

                    payBankAddressText = StringUtils.valueOrDefault(payBankAddress, "无");
                }

                if ((dirtyFlags & 4355L) != 0L) {
                    String payUntiAddress = null;
                    if (invoice != null) {
                        payUntiAddress = invoice.getPayUntiAddress();
                    }

                    payUntiAddressText = StringUtils.valueOrDefault(payUntiAddress, "无");
                }

                if ((dirtyFlags & 4611L) != 0L) {
                    String payTelephone = null;
                    if (invoice != null) {
                        payTelephone = invoice.getPayTelephone();
                    }

                    payTelephoneText = StringUtils.valueOrDefault(payTelephone, "无");
                }

                if ((dirtyFlags & 4227L) != 0L) {
                    String payTrn = null;
                    if (invoice != null) {
                        payTrn = invoice.getPayTrn();
                    }
                    payTrnText = StringUtils.valueOrDefault(payTrn, "无");
                }
            }

            // 4097 is a full rebind or a whole-entity change; invoice-only bits never recompute
            // these entity fields.
            if ((dirtyFlags & 4097L) != 0L) {
                Long createTime = null;
                String payUnit = null;
                String collectionDeptName = null;
                String remark = null;
                String amountRemark = null;
                if (entity != null) {
                    createTime = entity.getCreateTime();
                    payUnit = entity.getPayUnit();
                    collectionDeptName = entity.getCollectionDeptName();
                    amount = entity.getAmount();
                    remark = entity.getRemark();
                    amountRemark = entity.getAmountRemark();
                }

                // The formatter's result, not the raw Long, receives the 无 fallback.
                CharSequence formatDate = HttpUtils.formatDate(createTime, "yyyy-MM-dd");
                payUnitText = StringUtils.valueOrDefault(payUnit, "无");
                collectionDeptNameText = StringUtils.valueOrDefault(collectionDeptName, "无");
                remarkText = StringUtils.valueOrDefault(remark, "无");
                amountRemarkText = StringUtils.valueOrDefault(amountRemark, "无");
                createTimeText = StringUtils.valueOrDefault(formatDate, "无");
            }

            // 4129 is 4096 | 32 | 1, so a change to entity field 44 alone also reaches this block.
            long needInvoiceDirty = dirtyFlags & 4129L;
            if (needInvoiceDirty != 0L) {
                if (entity != null) {
                    needInvoice = entity.getNeedInvoice();
                }

                needInvoiceMissing = needInvoice == null;
                if (needInvoiceDirty != 0L) {
                    // The presence test chooses the helper bits for later steps: null sets 16384
                    // and 262144, a value sets 8192 and 131072, and only the latter pair is in
                    // mask 139264 below.
                    if (needInvoiceMissing) {
                        dirtyFlags = dirtyFlags | 16384L | 262144L;
                    } else {
                        dirtyFlags = dirtyFlags | 8192L | 131072L;
                    }
                }
            }
        }

        String selectViewContent = null;
        PresenterClickListener androidViewOnClickListener = null;
        if ((dirtyFlags & 4116L) != 0L) {
            // With no presenter this branch is skipped and the listener stays null, so the write
            // step removes any earlier click handler.
            if ((dirtyFlags & 4112L) != 0L && presenter != null) {
                PresenterClickListener listener = this.mAndroidViewViewOnClickListener;
                if (listener == null) {
                    listener = new PresenterClickListener();
                    this.mAndroidViewViewOnClickListener = listener;
                }

                // setListener returns the adapter itself for a non-null presenter, so the cached
                // instance is reused with its target swapped.
                androidViewOnClickListener = listener.setListener(presenter);
            }

            ViewModelInfo viewModel = null;
            if (presenter != null) {
                viewModel = presenter.getViewModel();
            }

            this.updateRegistration(2, viewModel);
            // Without a view model the formatter is given 0L in place of a time; 无 applies only
            // when the formatter returns null.
            selectViewContent = StringUtils.valueOrDefault(HttpUtils.formatDate(viewModel != null ? viewModel.getTime() : 0L, "yyyy-MM-dd"), "无");
        }

        String needInvoiceChoice = null;
        int needInvoiceVisibility = 0;
        if ((dirtyFlags & 139264L) != 0L) {
            // Reached only when needInvoice was non-null this pass, since only that case sets 8192
            // or 131072, so safeUnbox never sees null here.
            boolean needInvoiceTrue = ViewDataBinding.safeUnbox(needInvoice) == 1;
            if ((dirtyFlags & 8192L) != 0L) {
                dirtyFlags |= needInvoiceTrue ? 65536L : 32768L;
            }

            if ((dirtyFlags & 131072L) != 0L) {
                dirtyFlags |= needInvoiceTrue ? 1048576L : 524288L;
            }

            // Worked cases: needInvoice 1 gives visibility 0 and 是; 0 or any other value gives 8
            // (View.GONE) and 否.
            if ((dirtyFlags & 8192L) != 0L && !needInvoiceTrue) {
                needInvoiceVisibility = 8;
            } else {
                needInvoiceVisibility = 0;
            }
            needInvoiceChoice = (dirtyFlags & 131072L) != 0L ? (needInvoiceTrue ? "是" : "否") : null;
        }

        long invoiceFlags = dirtyFlags & 4099L;
        String invoiceAmountText = null;
        if (invoiceFlags != 0L) {
            // Example: a null invoice or null amount displays 0; any other amount string is shown
            // as is, without the 无 fallback.
            invoiceAmountText = invoiceAmountMissing ? "0" : invoiceAmount;
        }

        long needInvoiceFlags = dirtyFlags & 4129L;
        int invoiceVisibility = 0;
        String needInvoiceText = null;
        if (needInvoiceFlags != 0L) {
            // A null needInvoice also hides the invoice views and leaves the need-invoice text
            // null; otherwise the values from the step above apply.
            invoiceVisibility = needInvoiceMissing ? 8 : needInvoiceVisibility;
            needInvoiceText = !needInvoiceMissing ? needInvoiceChoice : missingNeedInvoiceText;
        }

        // Each write step uses the mask of the step that computed its value, so a view is touched
        // only when its value was just recomputed.
        if ((dirtyFlags & 4104L) != 0L) {
            BindingAdapters.setTextInfoViewViewContent(this.nameView, name);
        }

        if ((dirtyFlags & 4112L) != 0L) {
            // Runs on bit 16 even when the listener is null, which clears any earlier click
            // handler.
            this.selectView.setOnClickListener(androidViewOnClickListener);
        }

        if ((dirtyFlags & 4116L) != 0L) {
            BindingAdapters.setMySelectViewContent(this.selectView, selectViewContent);
        }

        if ((dirtyFlags & 4097L) != 0L) {
            BindingAdapters.setTextInfoViewViewContent(this.remarkView, remarkText);
            BindingAdapters.setTextInfoViewViewContent(this.payUnitView, payUnitText);
            BindingAdapters.setTextInfoViewViewContent(this.amountView, amount);
            BindingAdapters.setTextInfoViewViewContent(this.createTimeView, createTimeText);
            BindingAdapters.setTextInfoViewViewContent(this.amountRemarkView, amountRemarkText);
            BindingAdapters.setTextInfoViewViewContent(this.collectionDeptNameView, collectionDeptNameText);
        }

        if (needInvoiceFlags != 0L) {
            // All invoice-detail views change visibility together with the need-invoice text under
            // mask 4129.
            this.payTrnView.setVisibility(invoiceVisibility);
            this.payUntiAddressView.setVisibility(invoiceVisibility);
            this.payTelephoneView.setVisibility(invoiceVisibility);
            this.payBankAcountView.setVisibility(invoiceVisibility);
            this.invoiceAmountView.setVisibility(invoiceVisibility);
            this.payInvoiceUnitView.setVisibility(invoiceVisibility);
            this.payInvoiceNameView.setVisibility(invoiceVisibility);
            this.payInvoicePhoneView.setVisibility(invoiceVisibility);
            this.payInvoiceAddrView.setVisibility(invoiceVisibility);
            this.invoiceRemarkView.setVisibility(invoiceVisibility);
            this.payBankAddressView.setVisibility(invoiceVisibility);
            BindingAdapters.setTextInfoViewViewContent(this.needInvoiceView, needInvoiceText);
            this.invoiceTypeNameView.setVisibility(invoiceVisibility);
            this.invoiceUnitNameView.setVisibility(invoiceVisibility);
            this.invoicePayUnitView.setVisibility(invoiceVisibility);
        }

        if ((dirtyFlags & 4227L) != 0L) {
            BindingAdapters.setTextInfoViewViewContent(this.payTrnView, payTrnText);
        }

        if ((dirtyFlags & 4355L) != 0L) {
            BindingAdapters.setTextInfoViewViewContent(this.payUntiAddressView, payUntiAddressText);
        }

        if ((dirtyFlags & 4611L) != 0L) {
            BindingAdapters.setTextInfoViewViewContent(this.payTelephoneView, payTelephoneText);
        }

        if ((dirtyFlags & 6147L) != 0L) {
            BindingAdapters.setTextInfoViewViewContent(this.payBankAcountView, payBankAcountText);
        }

        if (invoiceFlags != 0L) {
            // These eight views share the invoice-wide mask 4099; the other invoice views have
            // single-field masks of their own.
            BindingAdapters.setTextInfoViewViewContent(this.invoiceAmountView, invoiceAmountText);
            BindingAdapters.setTextInfoViewViewContent(this.payInvoiceUnitView, payInvoiceUnitText);
            BindingAdapters.setTextInfoViewViewContent(this.payInvoiceNameView, payInvoiceNameText);
            BindingAdapters.setTextInfoViewViewContent(this.payInvoicePhoneView, payInvoicePhoneText);
            BindingAdapters.setTextInfoViewViewContent(this.payInvoiceAddrView, payInvoiceAddrText);
            BindingAdapters.setTextInfoViewViewContent(this.invoiceRemarkView, invoiceRemarkText);
            BindingAdapters.setTextInfoViewViewContent(this.invoiceTypeNameView, invoiceTypeNameText);
            BindingAdapters.setTextInfoViewViewContent(this.invoiceUnitNameView, invoiceUnitNameText);
        }

        if ((dirtyFlags & 5123L) != 0L) {
            BindingAdapters.setTextInfoViewViewContent(this.payBankAddressView, payBankAddressText);
        }

        if ((dirtyFlags & 4163L) != 0L) {
            BindingAdapters.setTextInfoViewViewContent(this.invoicePayUnitView, invoicePayUnitText);
        }

    }

    static {
        // No included layouts; sViewsWithIds maps two view ids to binding indexes 24 and 25, the
        // layout and submit button passed to the superclass.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131230954, 24);
        sViewsWithIds.put(2131230848, 25);
    }

    /**
     * Forwards each click to the presenter's onClick; one instance is cached per binding and
     * re-targeted on rebind.
     */
    public static class PresenterClickListener implements View.OnClickListener {
        public Presenter listener;

        public CollectionInvoiceBinding.PresenterClickListener setListener(Presenter press) {
            this.listener = press;
            return press == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            // listener is non-null whenever this adapter is installed, because setListener returns
            // null instead of the adapter for a null presenter.
            this.listener.onClick(view);
        }
    }
}
