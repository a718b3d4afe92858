/*
 * Binds a small filter popup to a ProjectLocatingViewModel. The popup has two text fields, for
 * name and number, and a status selector. The view model can be assigned only through the typed
 * setViewModel, because setVariable here handles no id at all.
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
import cn.veltario.projectmanagement.entity.approve_and_initiate_a_project.PopupApproveAndInitiateAProjectLocatingEntity;
import cn.veltario.projectmanagement.widget.edit.MyEditText;
import cn.veltario.projectmanagement.widget.edit.MySelectView;

/**
 * Binding of layout popup_approve_and_initiate_a_project_management_locating.
 */
public abstract class ApproveProjectLocatingBinding extends ViewDataBinding {

    public final MyEditText nameView;
    public final MyEditText numberView;
    public final MySelectView status;

    /**
     * Returned as is by getViewModel; null until assigned.
     */
    @Bindable
    protected ProjectLocatingViewModel viewModel;

    /**
     * Three views are stored once; only the view model can change later.
     */
    protected ApproveProjectLocatingBinding(Object bindingComponent, View root, int localFieldCount, MyEditText nameView, MyEditText numberView, MySelectView status) {
        super(bindingComponent, root, localFieldCount);
        this.nameView = nameView;
        this.numberView = numberView;
        this.status = status;
    }

    public abstract void setViewModel(ProjectLocatingViewModel viewModel);

    public ProjectLocatingViewModel getViewModel() {
        return viewModel;
    }

    /**
     * Returns false for every id, including 65, which other bindings accept, so generic
     * setVariable calls leave viewModel untouched.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /**
     * Inflates the popup layout with the shared default binding component.
     */
    public static ApproveProjectLocatingBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, cn.veltario.projectmanagement.R.layout.popup_approve_and_initiate_a_project_management_locating, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ApproveProjectLocatingBinding bind(View view) {
        return (ApproveProjectLocatingBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, cn.veltario.projectmanagement.R.layout.popup_approve_and_initiate_a_project_management_locating);
    }
}
