/*
 * Abstract binding for the contract form. It keeps eleven view references (two SubmitButtons, an
 * edit group, five MyEditTexts, a SelectAccessoryView and two MySelectViews), plus a
 * ContractInfoEntity and a ContractEditViewModel for a subclass to bind. The setters are abstract,
 * and the getters return the protected fields entity and handler, which the subclass setters must
 * fill. inflate and bind create the concrete subclass with the default DataBindingComponent.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import cn.veltario.projectmanagement.entity.contract_review.ContractInfoEntity;
import cn.veltario.projectmanagement.entity.contract_review.ContractVo;
import cn.veltario.projectmanagement.widget.button.SelectAccessoryView;
import cn.veltario.projectmanagement.widget.button.SubmitButton;
import cn.veltario.projectmanagement.widget.edit.MyEditText;
import cn.veltario.projectmanagement.widget.edit.MySelectView;
import cn.veltario.projectmanagement.widget.text.TextInfoView;

/**
 * Binding of layout fragment_collection_management_add_contract.
 */
public abstract class FragmentAddContractBinding extends ViewDataBinding {

    public final SubmitButton btSave;
    public final SubmitButton btReported;
    public final LinearLayout editViewGroup;
    public final MyEditText nameView;
    public final MyEditText remarksView;
    public final MyEditText partyaNameView;
    public final MyEditText amountView;
    public final MyEditText unitPriceView;
    public final SelectAccessoryView selectAccessory;
    public final MySelectView estimateSignDateView;
    public final MySelectView unitPriceSelectView;

    /**
     * Backs getContractInfo and stays null until the setContractInfo implementation stores a
     * value.
     */
    @Bindable
    protected ContractInfoEntity entity;

    /**
     * Backs getViewModel and stays null until the setViewModel implementation assigns it.
     */
    @Bindable
    protected ContractEditViewModel handler;

    protected FragmentAddContractBinding(Object bindingComponent, View root, int localFieldCount, SubmitButton btSave, SubmitButton btReported, LinearLayout editViewGroup, MyEditText nameView, MyEditText remarksView, MyEditText partyaNameView, MyEditText amountView, MyEditText unitPriceView, SelectAccessoryView selectAccessory, MySelectView estimateSignDateView, MySelectView unitPriceSelectView) {
        super(bindingComponent, root, localFieldCount);
        this.btSave = btSave;
        this.btReported = btReported;
        this.editViewGroup = editViewGroup;
        this.nameView = nameView;
        this.remarksView = remarksView;
        this.partyaNameView = partyaNameView;
        this.amountView = amountView;
        this.unitPriceView = unitPriceView;
        this.selectAccessory = selectAccessory;
        this.estimateSignDateView = estimateSignDateView;
        this.unitPriceSelectView = unitPriceSelectView;
    }

    public abstract void setContractInfo(ContractInfoEntity entity);

    public ContractInfoEntity getContractInfo() {
        return entity;
    }

    public abstract void setViewModel(ContractEditViewModel handler);

    public ContractEditViewModel getViewModel() {
        return handler;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, so values reach this binding only through setContractInfo
        // and setViewModel.
        return false;
    }

    public static FragmentAddContractBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false the form is not added to root, which then only supplies layout
        // params.
        return ViewDataBinding.inflateInternal(inflater, cn.veltario.projectmanagement.R.layout.fragment_collection_management_add_contract, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentAddContractBinding bind(View view) {
        // Uses the same default component as inflate, so the layout's adapters apply the same way
        // to a view bound here.
        return (FragmentAddContractBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, cn.veltario.projectmanagement.R.layout.fragment_collection_management_add_contract);
    }
}
