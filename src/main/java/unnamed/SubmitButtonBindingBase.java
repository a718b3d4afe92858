/*
 * Gives typed access to the two SubmitButton views of the footer layout: the back button and the
 * replenishment button. setVariable rejects every id, so the layout takes no data variables and
 * callers use the buttons directly. inflate creates the footer with the default binding component,
 * and bind wraps a footer view already inflated.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import cn.veltario.projectmanagement.widget.button.SubmitButton;

/**
 * Binding of layout fragment_project_manager_add_approve_and_initiate_a_project_footer.
 */
public abstract class SubmitButtonBindingBase extends ViewDataBinding {

    public final SubmitButton backButton;
    public final SubmitButton replenishmentButton;

    /**
     * Stores the two buttons found in the inflated layout.
     */
    protected SubmitButtonBindingBase(Object bindingComponent, View root, int localFieldCount, SubmitButton backButton, SubmitButton replenishmentButton) {
        super(bindingComponent, root, localFieldCount);
        this.backButton = backButton;
        this.replenishmentButton = replenishmentButton;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returning false reports each variable id as unhandled, whatever object is passed.
        return false;
    }

    public static SubmitButtonBindingBase inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, cn.veltario.projectmanagement.R.layout.fragment_project_manager_add_approve_and_initiate_a_project_footer, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static SubmitButtonBindingBase bind(View view) {
        return (SubmitButtonBindingBase) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, cn.veltario.projectmanagement.R.layout.fragment_project_manager_add_approve_and_initiate_a_project_footer);
    }
}
