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
import cn.veltario.projectmanagement.entity.approve_and_initiate_a_project.PopupApproveAndInitiateAProjectLocatingEntity;
import cn.veltario.projectmanagement.widget.edit.MyEditText;
import cn.veltario.projectmanagement.widget.edit.MySelectView;

/**
 * Binding of layout None.
 */
public abstract class DataBindingBase2 extends ViewDataBinding {

    public final MyEditText linearLayout;
    public final MyEditText nameEditText;
    public final MySelectView projectsNewNumberEditText;

    @Bindable
    protected LocatingPopupViewModel viewModel;

    protected DataBindingBase2(Object bindingComponent, View root, int localFieldCount, MyEditText linearLayout, MyEditText nameEditText, MySelectView projectsNewNumberEditText) {
        super(bindingComponent, root, localFieldCount);
        this.linearLayout = linearLayout;
        this.nameEditText = nameEditText;
        this.projectsNewNumberEditText = projectsNewNumberEditText;
    }

    public abstract void setViewModel(LocatingPopupViewModel viewModel);

    public LocatingPopupViewModel getViewModel() {
        return viewModel;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId == 65) {
            setViewModel((LocatingPopupViewModel) variable);
            return true;
        }
        return false;
    }

    public static DataBindingBase2 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, cn.veltario.projectmanagement.R.layout.None, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static DataBindingBase2 bind(View view) {
        return (DataBindingBase2) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, cn.veltario.projectmanagement.R.layout.None);
    }
}
