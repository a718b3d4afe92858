/*
 * Binds a collection record row from three inputs: the entity, a contract amount string and a
 * locating flag, each with its own dirty bit plus the full-bind bit 0x8. executeBindings splits
 * its work into three blocks keyed to masks that each include 0x8, so changing one input redraws
 * only the views that depend on it. The entity block fills six info lines and decides the
 * visibility of nine buttons from the note status, the invoice need, the invoice id and an
 * allocation flag. The contract amount and locating blocks each touch a single view.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.veltario.projectmanagement.entity.project_management.CollectionManagementEntity;
import cn.veltario.projectmanagement.entity.project_management.Invoice;
import cn.veltario.projectmanagement.widget.text.TextInfoView;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

/**
 * Dirty bits: 0x1 bean, 0x2 contractAmount, 0x4 isLocating, 0x8 full bind. The action row is
 * hidden in locating mode; each action shows only in the states where it applies: edit, delete
 * and report before reporting (10 / none), withdraw while reported (20), invoice application when
 * an invoice is wanted, the invoice screens once an invoice exists, and the allocation when the
 * entity allows it.
 */
public class ItemProjectManagementCollectionManagementListFragmentBinding extends ItemCollectionManagementBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;
    // views
    public final LinearLayout rootLayout;

    public ItemProjectManagementCollectionManagementListFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // 18 slots: the root at 0, seven info views at 1 to 7, the action layout at 8 and nine
        // buttons at 9 to 17, in the superclass constructor's order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    public ItemProjectManagementCollectionManagementListFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextInfoView) bindings[1]
            , (TextInfoView) bindings[2]
            , (TextInfoView) bindings[3]
            , (TextInfoView) bindings[4]
            , (TextInfoView) bindings[5]
            , (TextInfoView) bindings[6]
            , (TextInfoView) bindings[7]
            , (LinearLayout) bindings[8]
            , (QMUIRoundButton) bindings[9]
            , (QMUIRoundButton) bindings[10]
            , (QMUIRoundButton) bindings[11]
            , (QMUIRoundButton) bindings[12]
            , (QMUIRoundButton) bindings[13]
            , (QMUIRoundButton) bindings[14]
            , (QMUIRoundButton) bindings[15]
            , (QMUIRoundButton) bindings[16]
            , (QMUIRoundButton) bindings[17]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Clears the binding tags of every slot from 1 to 17; slot 0 was cleared just above.
        for (int i = 1; i < 18; i++) {
            ((View) bindings[i]).setTag(null);
        }
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x8 alone is enough for a full pass because all three masks in executeBindings
            // include it.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, so the inputs arrive only through the three typed setters.
        return false;
    }

    @Override
    public void setBean(CollectionManagementEntity Bean) {
        this.mBean = Bean;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    public void setContractAmount(String ContractAmount) {
        this.mContractAmount = ContractAmount;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }

    @Override
    public void setIsLocating(Boolean IsLocating) {
        this.mIsLocating = IsLocating;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CollectionManagementEntity bean = mBean;
        String contractAmount = mContractAmount;
        // safeUnbox turns a null flag into false, so an unset locating flag keeps the action row
        // visible.
        boolean isLocating = ViewDataBinding.safeUnbox(mIsLocating);
        // 0x9 is the bean bit plus the full-bind bit.
        if ((dirtyFlags & 0x9L) != 0) {
            String payUnit = null;
            String amount = null;
            String received = null;
            String noteStatusName = null;
            String invoiceStatusName = null;
            Long createTime = null;
            Integer noteStatus = null;
            Integer needInvoice = null;
            Invoice invoice = null;
            boolean showAllocation = false;
            // With a null bean every value stays null or false, so all nine buttons end up hidden
            // apart from the edit group, which shows because status then unboxes to 0.
            if (bean != null) {
                payUnit = bean.getPayUnit();
                amount = bean.getAmount();
                received = bean.getReceived();
                noteStatusName = bean.getNoteStatusName();
                invoiceStatusName = bean.getInvoiceStatusName();
                createTime = bean.getCreateTime();
                noteStatus = bean.getNoteStatus();
                needInvoice = bean.getNeedInvoice();
                invoice = bean.getInvoice();
                showAllocation = bean.getShowCollectionAllocation();
            }
            // A null noteStatus unboxes to 0, which counts as editable just like 10; for example,
            // 20 hides edit, delete and report and shows withdraw instead.
            int status = ViewDataBinding.safeUnbox(noteStatus);
            boolean editable = status == 0 || status == 10;
            // An invoice counts only when it has an id; an Invoice object with a null id still
            // hides cancel, receipt and audit record.
            boolean hasInvoice = invoice != null && invoice.getId() != null;
            this.payUnitView.setDescription(StringUtils.orDefault(payUnit, "无"));
            // Amount and received default to "0" rather than "无".
            this.amountView.setDescription(StringUtils.orDefault(amount, "0"));
            this.receivedView.setDescription(StringUtils.orDefault(received, "0"));
            // The note status name has no default, so null empties the line.
            this.noteStatusView.setDescription(noteStatusName);
            this.invoiceStatusView.setDescription(StringUtils.orDefault(invoiceStatusName, "无"));
            this.createTimeView.setDescription(StringUtils.orDefault(HttpUtils.formatDate(createTime, "yyyy-MM-dd HH:mm"), "无"));
            this.deleteButton.setVisibility(editable ? View.VISIBLE : View.GONE);
            this.editButton.setVisibility(editable ? View.VISIBLE : View.GONE);
            this.reportButton.setVisibility(editable ? View.VISIBLE : View.GONE);
            this.withdrawButton.setVisibility(status == 20 ? View.VISIBLE : View.GONE);
            // A null needInvoice unboxes to 0, and only exactly 1 shows the button.
            this.invoiceButton.setVisibility(ViewDataBinding.safeUnbox(needInvoice) == 1 ? View.VISIBLE : View.GONE);
            this.cancelButton.setVisibility(hasInvoice ? View.VISIBLE : View.GONE);
            this.receiptButton.setVisibility(hasInvoice ? View.VISIBLE : View.GONE);
            this.distributeButton.setVisibility(showAllocation ? View.VISIBLE : View.GONE);
            this.auditRecordButton.setVisibility(hasInvoice ? View.VISIBLE : View.GONE);
        }
        // 0xa is the contract amount bit plus the full-bind bit.
        if ((dirtyFlags & 0xaL) != 0) {
            // The contract amount comes from its own setter, not from the bean, and defaults to
            // "0".
            this.contractAmountView.setDescription(StringUtils.orDefault(contractAmount, "0"));
        }
        // 0xc is the locating bit plus the full-bind bit; true hides the whole action row,
        // whatever each button's own visibility is.
        if ((dirtyFlags & 0xcL) != 0) {
            this.actionLayout.setVisibility(isLocating ? View.GONE : View.VISIBLE);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
