/*
 * Typed base for a row binding that exposes one TextView and two bound values, a DepartmentEntity
 * and a name string. Subclasses implement the setters and must store into mBean and mName for the
 * getters to report them. The static inflate and bind go through DataBindingUtil, which picks the
 * concrete subclass registered for the layout.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.veltario.projectmanagement.R;
import cn.veltario.projectmanagement.entity.DepartmentEntity;

/**
 * Binding of layout item_department_search: one department row whose name shows the search
 * keyword highlighted.
 */
public abstract class DepartmentBindingBase extends ViewDataBinding {

    public final TextView nameText;

    protected DepartmentEntity mBean;

    protected String mName;

    protected DepartmentBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
                                    TextView nameText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nameText = nameText;
    }

    public abstract void setBean(@Nullable DepartmentEntity bean);

    @Nullable
    public DepartmentEntity getBean() {
        return mBean;
    }

    public abstract void setName(@Nullable String name);

    @Nullable
    public String getName() {
        return mName;
    }

    public static DepartmentBindingBase inflate(LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is true the inflated row is added to root; when it is false, root only
        // supplies layout params.
        return DataBindingUtil.inflate(inflater, R.layout.item_department_search, root, attachToRoot);
    }

    public static DepartmentBindingBase bind(View view) {
        // The generic result is cast to DepartmentBindingBase on return, so a view from an
        // unrelated binding layout fails here with ClassCastException.
        return DataBindingUtil.bind(view);
    }
}
