/*
 * Shows a CollectionManagementEntity as four text rows: project name, pay unit, and the type name
 * and amount of its invoice. setEntity stores the entity, sets bit 0x1 and requests a rebind.
 * executeBindings runs later, takes and clears the flags under the lock, and rewrites all four
 * rows when either the entity bit or the full-bind bit 0x2 is set.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import android.widget.LinearLayout;
import cn.veltario.projectmanagement.entity.project_management.CollectionManagementEntity;
import cn.veltario.projectmanagement.entity.project_management.Invoice;
import cn.veltario.projectmanagement.widget.text.TextInfoView;

/**
 * Dirty bits: 0x1 entity, 0x2 full bind.
 */
public class FragmentInvoiceCancellationListHeaderBinding extends InvoiceCancelHeaderBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;
    // views
    public final LinearLayout rootLayout;

    public FragmentInvoiceCancellationListHeaderBinding(DataBindingComponent bindingComponent, View root) {
        // Five slots: the root layout at index 0 and the four text rows at indexes 1 to 4, all
        // found by binding tag because the id map is null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    public FragmentInvoiceCancellationListHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextInfoView) bindings[1]
            , (TextInfoView) bindings[2]
            , (TextInfoView) bindings[3]
            , (TextInfoView) bindings[4]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.projectNameView.setTag(null);
        this.payUnitView.setTag(null);
        this.invoiceTypeView.setTag(null);
        this.invoiceAmountView.setTag(null);
        setRootTag(root);
        // The constructor's full invalidate writes the default texts into every row before any
        // entity arrives.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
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
        // The entity can only be set through setEntity; every variable id is rejected here.
        return false;
    }

    @Override
    public void setEntity(CollectionManagementEntity Entity) {
        this.mEntity = Entity;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so a field change can never mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CollectionManagementEntity entity = mEntity;
        // 0x3 covers both bits, so a setEntity call and a full invalidate each rewrite all four
        // rows together.
        if ((dirtyFlags & 0x3L) != 0) {
            String projectName = null;
            String payUnit = null;
            String invoiceTypeName = null;
            String invoiceAmount = null;
            // A null entity, or an entity with no invoice, leaves the matching strings null. Those
            // nulls then go to orDefault along with its default argument: 无 for the three names
            // and "0" for the amount.
            if (entity != null) {
                projectName = entity.getProjectName();
                payUnit = entity.getPayUnit();
                Invoice invoice = entity.getInvoice();
                if (invoice != null) {
                    invoiceTypeName = invoice.getInvoiceTypeName();
                    invoiceAmount = invoice.getInvoiceAmount();
                }
            }
            this.projectNameView.setDescription(StringUtils.orDefault(projectName, "无"));
            this.payUnitView.setDescription(StringUtils.orDefault(payUnit, "无"));
            this.invoiceTypeView.setDescription(StringUtils.orDefault(invoiceTypeName, "无"));
            this.invoiceAmountView.setDescription(StringUtils.orDefault(invoiceAmount, "0"));
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
