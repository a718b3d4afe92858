/*
 * Abstract binding for a row with two TextViews fed by three values: an employee id, an
 * EmployeeEntity and a search keyword. setVariable routes ids 58, 24 and 27 to the matching
 * abstract setters. The getters return the protected fields that those setter implementations
 * fill. inflate and bind build the concrete subclass with the default DataBindingComponent.
 */
package unnamed;

import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import cn.veltario.projectmanagement.entity.EmployeeEntity;

/**
 * Binding of layout item_update_employee.
 */
public abstract class EmployeeItemBindingBase extends ViewDataBinding {

    public final android.widget.TextView project;
    public final android.widget.TextView zghb;

    /**
     * As a primitive long it reads 0, never null, until setEmployeeId runs.
     */
    @Bindable
    protected long mEmployeeId;

    @Bindable
    protected cn.veltario.projectmanagement.entity.EmployeeEntity mEntity;

    @Bindable
    protected java.lang.String mSearchKeyword;

    protected EmployeeItemBindingBase(Object bindingComponent, View root, int localFieldCount, android.widget.TextView project, android.widget.TextView zghb) {
        super(bindingComponent, root, localFieldCount);
        this.project = project;
        this.zghb = zghb;
    }

    public abstract void setEmployeeId(long employeeId);

    public long getEmployeeId() {
        return mEmployeeId;
    }

    public abstract void setEntity(cn.veltario.projectmanagement.entity.EmployeeEntity entity);

    public cn.veltario.projectmanagement.entity.EmployeeEntity getEntity() {
        return mEntity;
    }

    public abstract void setSearchKeyword(java.lang.String searchKeyword);

    public java.lang.String getSearchKeyword() {
        return mSearchKeyword;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId == 58) {
            // The value must be a non-null Long. Unboxing null throws NullPointerException, and a
            // boxed Integer fails the cast with ClassCastException.
            setEmployeeId((Long) variable);
            return true;
        }
        if (variableId == 24) {
            setEntity((cn.veltario.projectmanagement.entity.EmployeeEntity) variable);
            return true;
        }
        // The checks run in order and each returns at its match, so one call sets at most one
        // value. Unknown ids fall through to false.
        if (variableId == 27) {
            setSearchKeyword((java.lang.String) variable);
            return true;
        }
        return false;
    }

    public static EmployeeItemBindingBase inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false the row is not added to root, which then only supplies layout
        // params, the usual pattern for list rows.
        return ViewDataBinding.inflateInternal(inflater, cn.veltario.projectmanagement.R.layout.item_update_employee, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static EmployeeItemBindingBase bind(View view) {
        // Binds a view already inflated from the same layout, with the same default component that
        // inflate uses.
        return (EmployeeItemBindingBase) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, cn.veltario.projectmanagement.R.layout.item_update_employee);
    }
}
