/*
 * Holds two MyEditText fields and one MySelectView for a subclass to bind, along with a
 * ProjectLocatingViewModel. setVariable routes id 65 to the abstract setViewModel. getViewModel
 * returns only what a subclass implementation has stored in the protected viewModel field.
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
 * Base of LocatingEntityBinding, the binding of a project locating popup (name, number, status).
 * No layout of the app's mapper builds it, so it has no static inflate/bind.
 */
public abstract class DataBindingBase2 extends ViewDataBinding {

    public final MyEditText nameEditText;
    public final MyEditText projectsNewNumberEditText;
    public final MySelectView statusSelectView;

    @Bindable
    protected ProjectLocatingViewModel viewModel;

    protected DataBindingBase2(Object bindingComponent, View root, int localFieldCount, MyEditText nameEditText, MyEditText projectsNewNumberEditText, MySelectView statusSelectView) {
        super(bindingComponent, root, localFieldCount);
        this.nameEditText = nameEditText;
        this.projectsNewNumberEditText = projectsNewNumberEditText;
        this.statusSelectView = statusSelectView;
    }

    public abstract void setViewModel(ProjectLocatingViewModel viewModel);

    public ProjectLocatingViewModel getViewModel() {
        return viewModel;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // A value of another type fails the cast with ClassCastException, while null passes the
        // cast and reaches setViewModel. Any other id returns false, which tells the caller the
        // variable does not belong to this binding.
        if (variableId == 65) {
            setViewModel((ProjectLocatingViewModel) variable);
            return true;
        }
        return false;
    }
}
