/*
 * Binds project_management_contract_review_audit_fragment. It has eleven TextInfoView fields for
 * the contract's details, a LinearLayout, and the MySelectView, MyEditText and SubmitButton that
 * make up the review form. All of these are final and set once by the constructor. It carries two
 * bound values, a ContractInfoEntity and an ApprovedMemoViewModel, each with an abstract setter
 * and a getter that returns the stored field. inflate builds the layout and bind wraps a view
 * already built from it, both with the default binding component.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.veltario.projectmanagement.R;
import cn.veltario.projectmanagement.entity.contract_review.ContractInfoEntity;
import cn.veltario.projectmanagement.widget.button.SubmitButton;
import cn.veltario.projectmanagement.widget.edit.MyEditText;
import cn.veltario.projectmanagement.widget.edit.MySelectView;
import cn.veltario.projectmanagement.widget.text.TextInfoView;

/**
 * Binding of project_management_contract_review_audit_fragment: the contract under review and the
 * review form (评审结果, 评审意见).
 */
public abstract class ContractReviewAuditBinding extends ViewDataBinding {

    /**
     * These views and the form controls below are stored in constructor argument order and never
     * reassigned.
     */
    public final TextInfoView projectNameView;
    public final TextInfoView projectNumberView;
    public final TextInfoView nameView;
    public final TextInfoView codeView;
    public final TextInfoView partyaNameView;
    public final TextInfoView amountView;
    public final TextInfoView unitPriceFlagView;
    public final TextInfoView unitPriceView;
    public final TextInfoView estimateSignDateView;
    public final TextInfoView remarksView;
    public final TextInfoView contractFile;
    public final LinearLayout info;
    public final MySelectView auditName;
    public final MyEditText auditNoteEdit;
    public final SubmitButton submit;

    @Bindable
    protected ContractInfoEntity mContractInfo;
    /**
     * Returned by getViewModel exactly as it was stored; the concrete setter is what assigns it.
     */
    @Bindable
    protected ApprovedMemoViewModel mViewModel;

    /**
     * Thirteen of the view arguments share view types, so their order must match the field order
     * exactly, or the wrong view ends up in a field.
     */
    protected ContractReviewAuditBinding(Object bindingComponent, View root, int localFieldCount,
            TextInfoView projectNameView, TextInfoView projectNumberView, TextInfoView nameView, TextInfoView codeView,
            TextInfoView partyaNameView, TextInfoView amountView, TextInfoView unitPriceFlagView, TextInfoView unitPriceView,
            TextInfoView estimateSignDateView, TextInfoView remarksView, TextInfoView contractFile, LinearLayout info,
            MySelectView auditName, MyEditText auditNoteEdit, SubmitButton submit) {
        super(bindingComponent, root, localFieldCount);
        this.projectNameView = projectNameView;
        this.projectNumberView = projectNumberView;
        this.nameView = nameView;
        this.codeView = codeView;
        this.partyaNameView = partyaNameView;
        this.amountView = amountView;
        this.unitPriceFlagView = unitPriceFlagView;
        this.unitPriceView = unitPriceView;
        this.estimateSignDateView = estimateSignDateView;
        this.remarksView = remarksView;
        this.contractFile = contractFile;
        this.info = info;
        this.auditName = auditName;
        this.auditNoteEdit = auditNoteEdit;
        this.submit = submit;
    }

    /**
     * Only declared here; the concrete binding provides the body.
     */
    public abstract void setContractInfo(ContractInfoEntity contractInfo);

    public ContractInfoEntity getContractInfo() {
        return mContractInfo;
    }

    /**
     * Only declared here, like setContractInfo; the concrete binding provides the body.
     */
    public abstract void setViewModel(ApprovedMemoViewModel viewModel);

    public ApprovedMemoViewModel getViewModel() {
        return mViewModel;
    }

    public static ContractReviewAuditBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The layout is attached to root only when attachToRoot is true.
        return ViewDataBinding.inflateInternal(inflater, R.layout.project_management_contract_review_audit_fragment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ContractReviewAuditBinding bind(View view) {
        // Narrows the library's ViewDataBinding for a view already built from this layout.
        return (ContractReviewAuditBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.project_management_contract_review_audit_fragment);
    }
}
