/*
 * Concrete binding that fills five text-info views from a collection-info entity: the project name
 * and the contract, confirmed, uncollected and invoice amounts. setInfo stores the entity, sets
 * its dirty bit under the lock and requests a rebind. executeBindings takes and clears the flags
 * in one locked step. It rewrites all five views when either the info bit or the full-bind bit is
 * pending. No variables are accepted by id and no fields are observed, so setInfo is how new data
 * reaches the views here.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.veltario.projectmanagement.entity.project_management.CollectionManagementInfoEntity;
import cn.veltario.projectmanagement.widget.text.TextInfoView;

/**
 * Dirty bits: 0x1 info, 0x2 full bind. Amounts missing from the info show as "0".
 */
public class ProjectManagementCollectionManagementListFragmentBinding extends CollectionManagementInfoViewModel {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;
    // views
    public final FrameLayout rootLayout;

    public ProjectManagementCollectionManagementListFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // There are 6 slots: the root FrameLayout at 0 and the five TextInfoViews at 1 through 5;
        // with no includes and no id-only views, every slot comes from the layout's tagged views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    public ProjectManagementCollectionManagementListFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextInfoView) bindings[1]
            , (TextInfoView) bindings[2]
            , (TextInfoView) bindings[3]
            , (TextInfoView) bindings[4]
            , (TextInfoView) bindings[5]
            );
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.projectNameView.setTag(null);
        this.contractAmountView.setTag(null);
        this.confirmAmountView.setTag(null);
        this.uncollectedAmountView.setTag(null);
        this.invoiceAmountView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 alone marks a full bind; executeBindings tests 0x3, so this bit covers every
            // view.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any flag is set, that is, between a setter or invalidateAll and the next
            // executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Always false, because this binding takes no variables by id; setting one through the
        // generic API has no effect.
        return false;
    }

    @Override
    public void setInfo(CollectionManagementInfoEntity Info) {
        this.mInfo = Info;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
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
        CollectionManagementInfoEntity info = mInfo;
        // 0x3 means the info changed (0x1) or a full bind is pending (0x2).
        if ((dirtyFlags & 0x3L) != 0) {
            String name = null;
            String contractAmount = null;
            String confirmAmount = null;
            String uncollectedAmount = null;
            String invoiceAmount = null;
            if (info != null) {
                name = info.getName();
                contractAmount = info.getContractAmount();
                confirmAmount = info.getConfirmAmount();
                // read info.uncollectedAmount()
                uncollectedAmount = info.uncollectedAmount();
                invoiceAmount = info.getInvoiceAmount();
            }
            // The name gets no default, so a null info or a null name passes null to the view.
            this.projectNameView.setDescription(name);
            this.contractAmountView.setDescription(StringUtils.orDefault(contractAmount, "0"));
            this.confirmAmountView.setDescription(StringUtils.orDefault(confirmAmount, "0"));
            // This fallback depends only on info being null. A present info passes
            // uncollectedAmount through unchanged even when it returns null, while the other
            // amounts fall back value by value.
            this.uncollectedAmountView.setDescription(info != null ? uncollectedAmount : "0");
            this.invoiceAmountView.setDescription(StringUtils.orDefault(invoiceAmount, "0"));
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
