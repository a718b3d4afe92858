/*
 * Concrete binding for a pay-unit row with three text views under a container. setBean stores the
 * entity and sets the bean bit. executeBindings builds the tax-number/phone line and the bank line
 * from the entity, then writes them together with the unit name. Flags are read and cleared under
 * the object's lock, and the constructor forces one full bind.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.veltario.projectmanagement.entity.project_management.PayUnitEntity;

/**
 * Binds one pay-unit row. The bits are 0x1 bean and 0x2 full rebind.
 */
public class ItemSelectPayUnitFragmentListBinding extends PayUnitItemBinding {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public ItemSelectPayUnitFragmentListBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings collects 4 views: the container at index 0, then the unit, tax-number/phone
        // and bank text views, in that order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public ItemSelectPayUnitFragmentListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        // Tags are cleared once the views are mapped, and setRootTag links this binding to the
        // root view.
        this.container.setTag(null);
        this.payUnitText.setTag(null);
        this.trnPhoneText.setTag(null);
        this.bankText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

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
        // No variable id is accepted here, so the entity can reach the row only through setBean.
        return false;
    }

    @Override
    public void setBean(PayUnitEntity Bean) {
        this.mBean = Bean;
        synchronized(this) {
            // This only ORs in bit 0x1 and schedules a rebind; no property change is announced.
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PayUnitEntity Bean = mBean;
        String payUnit = null;
        String trnPhoneText = null;
        String bankText = null;

        // With a null bean, the unit name stays null, but both composed lines still show their
        // labels, each with the default for the missing value.
        if ((dirtyFlags & 0x3L) != 0) {
            String payTrn = null;
            String payTelephone = null;
            String payBankAcount = null;
            if (Bean != null) {
                payUnit = Bean.getPayUnit();
                payTrn = Bean.getPayTrn();
                payTelephone = Bean.getPayTelephone();
                payBankAcount = Bean.getPayBankAcount();
            }
            // Missing values show "无", e.g. "纳税人识别号：无   电话：无".
            trnPhoneText = "纳税人识别号：" + StringUtils.orDefault(payTrn, "无") + "   电话：" + StringUtils.orDefault(payTelephone, "无");
            bankText = "开户行及账号：" + StringUtils.orDefault(payBankAcount, "无");
        }
        // The same 0x3 mask as above, so the three views are written only when the strings were
        // just computed.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.payUnitText, payUnit);
            TextViewBindingAdapter.setText(this.trnPhoneText, trnPhoneText);
            TextViewBindingAdapter.setText(this.bankText, bankText);
        }
    }
    // dirty flag
    public long mDirtyFlags = -1L;
}
