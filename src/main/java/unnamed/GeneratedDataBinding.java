/*
 * Holds the views of the contract review info layout and carries one ContractVo for display.
 * inflate and bind create the binding through ViewDataBinding with the default
 * DataBindingComponent, and the constructor keeps every view in a public final field. setVariable
 * or the abstract setContractVo hand over the contract, and getContractVo reads the bindable field
 * back.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import cn.veltario.projectmanagement.entity.contract_review.ContractAudit;
import cn.veltario.projectmanagement.entity.contract_review.ContractVo;
import cn.veltario.projectmanagement.widget.text.TextInfoView;

/**
 * Binding of layout contract_review_info_fragment.
 */
public abstract class GeneratedDataBinding extends ViewDataBinding {

    /**
     * Fifteen of the seventeen view fields are TextInfoView rows; auditContainer and info are
     * LinearLayouts.
     */
    public final TextInfoView auditDateView;
    public final LinearLayout auditContainer;
    public final TextInfoView auditNoteView;
    public final TextInfoView auditStatusView;
    public final LinearLayout info;
    public final TextInfoView signFileView;
    public final TextInfoView nameView;
    public final TextInfoView contractFileView;
    public final TextInfoView remarksView;
    public final TextInfoView codeView;
    public final TextInfoView projectNameView;
    public final TextInfoView projectNumberView;
    public final TextInfoView partyaNameView;
    public final TextInfoView estimateSignDateView;
    public final TextInfoView unitPriceFlagView;
    public final TextInfoView unitPriceView;
    public final TextInfoView amountView;

    /**
     * Nothing in this class assigns contractVo, so getContractVo returns null until something else
     * does.
     */
    @Bindable
    protected ContractVo contractVo;

    /**
     * Forwards bindingComponent, root and localFieldCount to ViewDataBinding and stores each view
     * as given, with no null checks.
     */
    protected GeneratedDataBinding(Object bindingComponent, View root, int localFieldCount, TextInfoView auditDateView, LinearLayout auditContainer, TextInfoView auditNoteView, TextInfoView auditStatusView, LinearLayout info, TextInfoView signFileView, TextInfoView nameView, TextInfoView contractFileView, TextInfoView remarksView, TextInfoView codeView, TextInfoView projectNameView, TextInfoView projectNumberView, TextInfoView partyaNameView, TextInfoView estimateSignDateView, TextInfoView unitPriceFlagView, TextInfoView unitPriceView, TextInfoView amountView) {
        super(bindingComponent, root, localFieldCount);
        this.auditDateView = auditDateView;
        this.auditContainer = auditContainer;
        this.auditNoteView = auditNoteView;
        this.auditStatusView = auditStatusView;
        this.info = info;
        this.signFileView = signFileView;
        this.nameView = nameView;
        this.contractFileView = contractFileView;
        this.remarksView = remarksView;
        this.codeView = codeView;
        this.projectNameView = projectNameView;
        this.projectNumberView = projectNumberView;
        this.partyaNameView = partyaNameView;
        this.estimateSignDateView = estimateSignDateView;
        this.unitPriceFlagView = unitPriceFlagView;
        this.unitPriceView = unitPriceView;
        this.amountView = amountView;
    }

    public abstract void setContractVo(ContractVo contractVo);

    public ContractVo getContractVo() {
        return contractVo;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 24 is accepted: the value is cast to ContractVo, so another type throws
        // ClassCastException, and true is returned. Any other id is refused with false.
        if (variableId == 24) {
            setContractVo((ContractVo) variable);
            return true;
        }
        return false;
    }

    /**
     * Inflates contract_review_info_fragment under root, attaching it only when attachToRoot is
     * true.
     */
    public static GeneratedDataBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, cn.veltario.projectmanagement.R.layout.contract_review_info_fragment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Wraps an already inflated view of that layout; the cast relies on ViewDataBinding.bind
     * returning this type for it.
     */
    public static GeneratedDataBinding bind(View view) {
        return (GeneratedDataBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, cn.veltario.projectmanagement.R.layout.contract_review_info_fragment);
    }
}
