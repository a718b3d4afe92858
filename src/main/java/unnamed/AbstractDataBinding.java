/*
 * Abstract binding for the weight allocation dialog layout. It exposes the list, the percent label
 * and the submit button as public finals and declares no bindable variables, so setVariable
 * returns false for every id. Static inflate and bind create or wrap the layout through the
 * default DataBindingComponent.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import cn.veltario.projectmanagement.widget.button.SubmitButton;

/**
 * Binding of layout dialog_project_management_weight_allocation.
 */
public abstract class AbstractDataBinding extends ViewDataBinding {

    public final RecyclerView recyclerView;
    public final TextView percent;
    public final SubmitButton submitButtonView;

    protected AbstractDataBinding(Object bindingComponent, View root, int localFieldCount, RecyclerView recyclerView, TextView percent, SubmitButton submitButtonView) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
        this.percent = percent;
        this.submitButtonView = submitButtonView;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist to set, so each id is reported as not handled.
        return false;
    }

    public static AbstractDataBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Inflation goes through the default DataBindingComponent; bind wraps an already inflated
        // view of the same layout instead.
        return ViewDataBinding.inflateInternal(inflater, cn.veltario.projectmanagement.R.layout.dialog_project_management_weight_allocation, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static AbstractDataBinding bind(View view) {
        return (AbstractDataBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, cn.veltario.projectmanagement.R.layout.dialog_project_management_weight_allocation);
    }
}
