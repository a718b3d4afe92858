/*
 * Abstract binding for the collection information form. The edit group, three MyEditText rows, the
 * report date select and the submit button are public finals, and a PaymentInfoViewModel is the
 * single bindable variable. A subclass implements setViewModel, and getViewModel returns the
 * protected field, which is null until assigned. The static inflate and bind methods use the
 * default DataBindingComponent.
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
import cn.veltario.projectmanagement.widget.button.SubmitButton;
import cn.veltario.projectmanagement.widget.edit.MyEditText;
import cn.veltario.projectmanagement.widget.edit.MySelectView;

/**
 * Binding of fragment_add_collection_information (填录收款信息): amount, receipt number, report
 * date and remark of viewModel.collectionInfo.
 */
public abstract class AddCollectionInformationBinding extends ViewDataBinding {

    public final LinearLayout editViewGroup;
    public final MyEditText amountEdit;
    public final MyEditText receiptNumberEdit;
    public final MySelectView reportDateSelect;
    public final MyEditText remarkEdit;
    public final SubmitButton submit;

    @Bindable
    protected PaymentInfoViewModel mViewModel;

    /**
     * amountEdit, receiptNumberEdit and remarkEdit share the MyEditText type, so their argument
     * order alone decides which view each field refers to.
     */
    protected AddCollectionInformationBinding(Object bindingComponent, View root, int localFieldCount,
            LinearLayout editViewGroup, MyEditText amountEdit, MyEditText receiptNumberEdit,
            MySelectView reportDateSelect, MyEditText remarkEdit, SubmitButton submit) {
        super(bindingComponent, root, localFieldCount);
        this.editViewGroup = editViewGroup;
        this.amountEdit = amountEdit;
        this.receiptNumberEdit = receiptNumberEdit;
        this.reportDateSelect = reportDateSelect;
        this.remarkEdit = remarkEdit;
        this.submit = submit;
    }

    public abstract void setViewModel(PaymentInfoViewModel viewModel);

    public PaymentInfoViewModel getViewModel() {
        return mViewModel;
    }

    public static AddCollectionInformationBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // attachToRoot follows LayoutInflater: true adds the view to root, false lets root supply
        // only layout params, and root may be null when it is false.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_add_collection_information, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static AddCollectionInformationBinding bind(View view) {
        return (AddCollectionInformationBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_add_collection_information);
    }
}
