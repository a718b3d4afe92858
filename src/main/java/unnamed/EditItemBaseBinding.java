/*
 * Abstract binding over a layout with two MyEditText inputs and one MySelectView, bound to a
 * StatusFilterViewModel. The static inflate and bind create the concrete subclass through
 * ViewDataBinding with the default DataBindingComponent. setVariable maps id 65 to the abstract
 * setViewModel, whose implementation must store mViewModel for getViewModel to return it.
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
import androidx.databinding.adapters.TextViewBindingAdapter;
import cn.veltario.projectmanagement.widget.edit.MyEditText;
import cn.veltario.projectmanagement.widget.edit.MySelectView;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Binding of layout popup_my_responsible_project_locating.
 */
public abstract class EditItemBaseBinding extends ViewDataBinding {

    public final MyEditText etKeyword;
    public final MyEditText etRemark;
    public final MySelectView selectStatus;

    @Bindable
    protected StatusFilterViewModel mViewModel;

    protected EditItemBaseBinding(Object bindingComponent, View root, int localFieldCount, MyEditText etKeyword, MyEditText etRemark, MySelectView selectStatus) {
        super(bindingComponent, root, localFieldCount);
        this.etKeyword = etKeyword;
        this.etRemark = etRemark;
        this.selectStatus = selectStatus;
    }

    public abstract void setViewModel(StatusFilterViewModel viewModel);

    public StatusFilterViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 65 is accepted. A value that is not a StatusFilterViewModel throws
        // ClassCastException on the cast, and any other id returns false.
        if (variableId == 65) {
            setViewModel((StatusFilterViewModel) variable);
            return true;
        }
        return false;
    }

    public static EditItemBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Passing attachToRoot as false uses root only for layout params, and the caller adds the
        // view itself.
        return ViewDataBinding.inflateInternal(inflater, cn.veltario.projectmanagement.R.layout.popup_my_responsible_project_locating, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static EditItemBaseBinding bind(View view) {
        // Binds a view that is already inflated from this layout, using the same default component
        // as inflate.
        return (EditItemBaseBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, cn.veltario.projectmanagement.R.layout.popup_my_responsible_project_locating);
    }
}
