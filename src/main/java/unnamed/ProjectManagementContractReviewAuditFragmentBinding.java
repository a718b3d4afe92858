/*
 * Concrete binding for the contract review audit page. It shows a contract's details with 无 for
 * missing values, wires the audit note editor to the view model's watcher and shows the audit
 * entity's audit name in a selector. The contract and the view model are set by id or by setter;
 * each setter marks a dirty bit, notifies the property change and requests a rebind. The audit
 * entity is read from the view model on every pass and registered as observable field 0. Its own
 * change notices therefore mark bits through onChangeAuditEntity. executeBindings clears the flags
 * in one locked step and updates three view groups according to their masks.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.veltario.projectmanagement.R;
import cn.veltario.projectmanagement.entity.approve_and_initiate_a_project.ApprovedMemoEntity;
import cn.veltario.projectmanagement.entity.contract_review.ContractInfoEntity;
import cn.veltario.projectmanagement.widget.button.SubmitButton;
import cn.veltario.projectmanagement.widget.edit.MyEditText;
import cn.veltario.projectmanagement.widget.edit.MySelectView;
import cn.veltario.projectmanagement.widget.text.TextInfoView;

/**
 * Binds the contract and the view model's audit entity to the review page.
 * Dirty bits: 0x1 audit entity (viewModel.entity) replaced, 0x2 contractInfo, 0x4 viewModel,
 * 0x8 auditName, 0x10 full invalidate.
 */
public class ProjectManagementContractReviewAuditFragmentBinding extends ContractReviewAuditBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // These views have ids but no binding expressions: info lands in slot 12 and submit in
        // slot 15 of the 16 slots mapped below.
        sViewsWithIds.put(R.id.info, 12);
        sViewsWithIds.put(R.id.submit, 15);
    }

    public final LinearLayout mRootView;
    /**
     * -1 marks everything pending until the constructor's invalidateAll narrows it to 0x10.
     */
    public long mDirtyFlags = -1L;

    public ProjectManagementContractReviewAuditFragmentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    public ProjectManagementContractReviewAuditFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count: the audit entity observed through updateRegistration(0,
        // …).
        super(bindingComponent, root, 1,
                (TextInfoView) bindings[1],
                (TextInfoView) bindings[2],
                (TextInfoView) bindings[3],
                (TextInfoView) bindings[4],
                (TextInfoView) bindings[5],
                (TextInfoView) bindings[6],
                (TextInfoView) bindings[7],
                (TextInfoView) bindings[8],
                (TextInfoView) bindings[9],
                (TextInfoView) bindings[10],
                (TextInfoView) bindings[11],
                (LinearLayout) bindings[12],
                (MySelectView) bindings[13],
                (MyEditText) bindings[14],
                (SubmitButton) bindings[15]);
        mRootView = (LinearLayout) bindings[0];
        mRootView.setTag(null);
        projectNameView.setTag(null);
        projectNumberView.setTag(null);
        nameView.setTag(null);
        codeView.setTag(null);
        partyaNameView.setTag(null);
        amountView.setTag(null);
        unitPriceFlagView.setTag(null);
        unitPriceView.setTag(null);
        estimateSignDateView.setTag(null);
        remarksView.setTag(null);
        contractFile.setTag(null);
        auditName.setTag(null);
        auditNoteEdit.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 24 sets the contract and 65 the view model; any other id returns false. The values are
        // cast, so a wrong type throws ClassCastException.
        if (24 == variableId) {
            setContractInfo((ContractInfoEntity) variable);
            return true;
        }
        if (65 == variableId) {
            setViewModel((ApprovedMemoViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setContractInfo(ContractInfoEntity contractInfo) {
        mContractInfo = contractInfo;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    public void setViewModel(ApprovedMemoViewModel viewModel) {
        mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(65);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Field 0 is the only registered observable, the audit entity; notices from
                // anything else return false.
                return onChangeAuditEntity((ApprovedMemoEntity) object, fieldId);
        }
        return false;
    }

    /** 0 whole entity, 6 auditName. */
    public final boolean onChangeAuditEntity(ApprovedMemoEntity auditEntity, int fieldId) {
        // A whole-entity notice sets bit 0x1 and an audit-name notice sets 0x8. Any other field
        // returns false, so the library requests no rebind for it.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 6) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ContractInfoEntity contract = mContractInfo;
        ApprovedMemoViewModel viewModel = mViewModel;
        ApprovedMemoEntity auditEntity = null;
        if (viewModel != null) {
            // read viewModel.entity (set before the view model is bound)
            auditEntity = viewModel.getEntity();
        }
        // This runs on every pass, whatever the flags, so the observed entity follows the view
        // model's current one; with no view model, null is registered.
        updateRegistration(0, auditEntity);
        // 0x12 means contract (0x2) or full invalidate (0x10). For example, an audit-name change
        // alone (0x8) skips these eleven views.
        if ((dirtyFlags & 0x12L) != 0) {
            String projectName = null, projectNumber = null, name = null, code = null, partyaName = null;
            String amount = null, unitPriceFlag = null, unitPrice = null, remarks = null, fileName = null;
            CharSequence signDate = null;
            if (contract != null) {
                projectName = contract.getProjectName();
                projectNumber = contract.getProjectsNewNumber();
                name = contract.getName();
                code = contract.getCode();
                partyaName = contract.getPartyaName();
                amount = contract.getAmount();
                // 0 stands for yes, 1 for no
                unitPriceFlag = contract.isUnitPrice() == null ? null : (contract.isUnitPrice() == 0 ? "是" : "否");
                unitPrice = contract.getUnitPrice();
                signDate = HttpUtils.formatDate(contract.getEstimateSignDate(), "yyyy-MM-dd");
                remarks = contract.getRemarks();
                fileName = contract.getFileName();
            }
            // With no contract every value stays null, so each of the eleven views falls back to
            // 无.
            BindingAdapters.setTextInfoViewViewContent(projectNameView, StringUtils.orDefault(projectName, "无"));
            BindingAdapters.setTextInfoViewViewContent(projectNumberView, StringUtils.orDefault(projectNumber, "无"));
            BindingAdapters.setTextInfoViewViewContent(nameView, StringUtils.orDefault(name, "无"));
            BindingAdapters.setTextInfoViewViewContent(codeView, StringUtils.orDefault(code, "无"));
            BindingAdapters.setTextInfoViewViewContent(partyaNameView, StringUtils.orDefault(partyaName, "无"));
            BindingAdapters.setTextInfoViewViewContent(amountView, StringUtils.orDefault(amount, "无"));
            BindingAdapters.setTextInfoViewViewContent(unitPriceFlagView, StringUtils.orDefault(unitPriceFlag, "无"));
            BindingAdapters.setTextInfoViewViewContent(unitPriceView, StringUtils.orDefault(unitPrice, "无"));
            BindingAdapters.setTextInfoViewViewContent(estimateSignDateView, StringUtils.orDefault(signDate, "无"));
            BindingAdapters.setTextInfoViewViewContent(remarksView, StringUtils.orDefault(remarks, "无"));
            BindingAdapters.setTextInfoViewViewContent(contractFile, StringUtils.orDefault(fileName, "无"));
        }
        // 0x14 means view model (0x4) or full invalidate (0x10); the watcher comes from the view
        // model, and null is passed when there is none.
        if ((dirtyFlags & 0x14L) != 0) {
            BindingAdapters.setMyEditTextTextChanged(auditNoteEdit, null, viewModel != null ? viewModel.getAuditNoteWatcher() : null, null, null);
        }
        // 0x1d covers entity replaced (0x1), view model (0x4), audit name (0x8) and full
        // invalidate (0x10). Only the contract bit 0x2 leaves the selector alone.
        if ((dirtyFlags & 0x1dL) != 0) {
            BindingAdapters.setMySelectViewContent(auditName, auditEntity != null ? auditEntity.getAuditName() : null);
        }
    }
}
