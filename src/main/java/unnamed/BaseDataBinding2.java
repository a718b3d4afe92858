/*
 * Binds an employee row in a selection list: a gender image, a duty-and-type text and a name text,
 * with a bindable employee. setEmployee is abstract, and getEmployee reads the protected field
 * employee. setVariable returns false for every id, so the employee can only be set by calling
 * setEmployee on this type, not through the generic ViewDataBinding call.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import cn.veltario.projectmanagement.entity.EmployeeEntity;

/**
 * Binding of layout item_select_employee.
 */
public abstract class BaseDataBinding2 extends ViewDataBinding {

    /**
     * An ImageView rather than text. BindingAdapters.setGender maps code 1 and code 2 to two
     * drawables and clears the image for any other code.
     */
    public final ImageView genderImage;
    public final TextView dutyAndTypeText;
    public final TextView nameText;

    /**
     * Unlike the other bindings here, this field has no m prefix.
     */
    @Bindable
    protected EmployeeEntity employee;

    protected BaseDataBinding2(Object bindingComponent, View root, int localFieldCount, ImageView genderImage, TextView dutyAndTypeText, TextView nameText) {
        super(bindingComponent, root, localFieldCount);
        this.genderImage = genderImage;
        this.dutyAndTypeText = dutyAndTypeText;
        this.nameText = nameText;
    }

    public abstract void setEmployee(EmployeeEntity employee);

    public EmployeeEntity getEmployee() {
        return employee;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    public static BaseDataBinding2 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Inflates item_select_employee with the default binding component.
        return ViewDataBinding.inflateInternal(inflater, cn.veltario.projectmanagement.R.layout.item_select_employee, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static BaseDataBinding2 bind(View view) {
        // The view must be the root of an inflated item_select_employee layout, since the result
        // is cast to this type.
        return (BaseDataBinding2) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, cn.veltario.projectmanagement.R.layout.item_select_employee);
    }
}
