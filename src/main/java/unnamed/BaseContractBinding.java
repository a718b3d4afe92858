/*
 * Binds one contract list row: five QMUIRoundButtons and the root LinearLayout, plus a bindable
 * contract and a boolean flag. The binding is created through inflate or bind, and values are then
 * set either directly or through setVariable. setVariable sends id 24 to setContract and id 35 to
 * setLocating. Both setters are abstract, and the getters return mContract and mFlag.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import cn.veltario.projectmanagement.entity.contract_review.ContractVo;
import cn.veltario.projectmanagement.widget.text.TextInfoView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

/**
 * Binding of layout item_contract_management_list_fragment.
 */
public abstract class BaseContractBinding extends ViewDataBinding {

    public final QMUIRoundButton cancelButton;
    public final QMUIRoundButton reportButton;
    public final QMUIRoundButton reportDeleteButton;
    /**
     * Despite its prefix, this is a QMUIRoundButton like the four buttons above it, not a
     * TextView.
     */
    public final QMUIRoundButton tvContractNo;
    public final QMUIRoundButton updateButton;
    public final LinearLayout rootLayout;

    @Bindable
    protected ContractVo mContract;

    /**
     * Exposed under the name locating (setLocating/getLocating), not flag, although the field is
     * mFlag.
     */
    @Bindable
    protected boolean mFlag;

    protected BaseContractBinding(Object bindingComponent, View root, int localFieldCount, QMUIRoundButton cancelButton, QMUIRoundButton reportButton, QMUIRoundButton reportDeleteButton, QMUIRoundButton tvContractNo, QMUIRoundButton updateButton, LinearLayout rootLayout) {
        super(bindingComponent, root, localFieldCount);
        this.cancelButton = cancelButton;
        this.reportButton = reportButton;
        this.reportDeleteButton = reportDeleteButton;
        this.tvContractNo = tvContractNo;
        this.updateButton = updateButton;
        this.rootLayout = rootLayout;
    }

    public abstract void setContract(ContractVo contract);

    public ContractVo getContract() {
        return mContract;
    }

    public abstract void setLocating(boolean flag);

    public boolean getLocating() {
        return mFlag;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The contract arrives under id 24. Other bindings here also use id 24 for their own
        // entity types, so the value's type must match this binding.
        if (variableId == 24) {
            // A null contract passes the cast. A value of any other type throws
            // ClassCastException.
            setContract((ContractVo) variable);
            return true;
        }
        if (variableId == 35) {
            // This is an unboxing cast: a null value throws NullPointerException, and a
            // non-Boolean value throws ClassCastException.
            setLocating((Boolean) variable);
            return true;
        }
        // Returning false tells the caller that this layout has no variable with that id.
        return false;
    }

    public static BaseContractBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent. When attachToRoot is false, root only supplies
        // layout params and the caller adds the view.
        return ViewDataBinding.inflateInternal(inflater, cn.veltario.projectmanagement.R.layout.item_contract_management_list_fragment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static BaseContractBinding bind(View view) {
        // The view must be the root of an already inflated item_contract_management_list_fragment
        // layout, because the result is cast to this type.
        return (BaseContractBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, cn.veltario.projectmanagement.R.layout.item_contract_management_list_fragment);
    }
}
