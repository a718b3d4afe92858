/*
 * Binds project_management_contract_review_info_fragment: seventeen final view fields, fifteen
 * TextInfoView and two LinearLayout, plus one ContractInfoEntity. The entity comes in through
 * setEntity, which subclasses implement, or through setVariable with id 24. getEntity returns the
 * stored field. inflate builds the layout and bind wraps an existing view, both with
 * DataBindingUtil's default component.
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
import cn.veltario.projectmanagement.entity.contract_review.ContractInfoEntity;
import cn.veltario.projectmanagement.widget.text.TextInfoView;

/**
 * Binding of layout project_management_contract_review_info_fragment.
 */
public abstract class ContractInfoBindingBase extends ViewDataBinding {

    /**
     * These are set only in the constructor and never reassigned, so code may hold on to them for
     * the binding's whole lifetime.
     */
    public final TextInfoView auditDateView;
    public final LinearLayout auditNoteViewContainer;
    public final TextInfoView auditNoteView;
    public final TextInfoView auditStatusView;
    public final LinearLayout info;
    public final TextInfoView signedFileView;
    public final TextInfoView nameView;
    public final TextInfoView contractFileView;
    public final TextInfoView remarksView;
    public final TextInfoView noView;
    public final TextInfoView projectNameTxt;
    public final TextInfoView projectNumberTxt;
    public final TextInfoView partyaNameView;
    public final TextInfoView estimateSignDateView;
    public final TextInfoView singlePriceTxt;
    public final TextInfoView singlePriceView;
    public final TextInfoView totalAmountView;

    @Bindable
    protected ContractInfoEntity mEntity;

    /**
     * The arguments come in the same order as the fields are declared, and each is stored
     * unchanged; swapping two TextInfoView arguments would compile but bind the wrong view.
     */
    protected ContractInfoBindingBase(Object bindingComponent, View root, int localFieldCount, TextInfoView auditDateView, LinearLayout auditNoteViewContainer, TextInfoView auditNoteView, TextInfoView auditStatusView, LinearLayout info, TextInfoView signedFileView, TextInfoView nameView, TextInfoView contractFileView, TextInfoView remarksView, TextInfoView noView, TextInfoView projectNameTxt, TextInfoView projectNumberTxt, TextInfoView partyaNameView, TextInfoView estimateSignDateView, TextInfoView singlePriceTxt, TextInfoView singlePriceView, TextInfoView totalAmountView) {
        super(bindingComponent, root, localFieldCount);
        this.auditDateView = auditDateView;
        this.auditNoteViewContainer = auditNoteViewContainer;
        this.auditNoteView = auditNoteView;
        this.auditStatusView = auditStatusView;
        this.info = info;
        this.signedFileView = signedFileView;
        this.nameView = nameView;
        this.contractFileView = contractFileView;
        this.remarksView = remarksView;
        this.noView = noView;
        this.projectNameTxt = projectNameTxt;
        this.projectNumberTxt = projectNumberTxt;
        this.partyaNameView = partyaNameView;
        this.estimateSignDateView = estimateSignDateView;
        this.singlePriceTxt = singlePriceTxt;
        this.singlePriceView = singlePriceView;
        this.totalAmountView = totalAmountView;
    }

    /**
     * Only declared here; the concrete binding supplies the body that stores the entity and
     * updates the views.
     */
    public abstract void setEntity(ContractInfoEntity entity);

    public ContractInfoEntity getEntity() {
        return mEntity;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The same id 24 also selects the main entity setter in the other bindings shown here; a
        // value that is not a ContractInfoEntity makes the cast throw ClassCastException.
        if (variableId == 24) {
            setEntity((ContractInfoEntity) variable);
            return true;
        }
        // Any other id returns false, so the caller knows this binding ignored the variable.
        return false;
    }

    public static ContractInfoBindingBase inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The layout is attached to root only when attachToRoot is true.
        return ViewDataBinding.inflateInternal(inflater, cn.veltario.projectmanagement.R.layout.project_management_contract_review_info_fragment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ContractInfoBindingBase bind(View view) {
        // The cast narrows the library's result for a view of this layout.
        return (ContractInfoBindingBase) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, cn.veltario.projectmanagement.R.layout.project_management_contract_review_info_fragment);
    }
}
