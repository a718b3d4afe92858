/*
 * Binds popup_select_category_list_fragment: a LinearLayout and two MySelectView fields, plus one
 * ApproveAndInitiateCategoryEntity. The entity arrives through the abstract setEntity or through
 * setVariable with id 24, and getEntity returns the stored field. inflate and bind create
 * instances with the default binding component.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of layout popup_select_category_list_fragment.
 */
public abstract class ContentDataBinding extends ViewDataBinding {

    public final android.widget.LinearLayout info;
    public final cn.veltario.projectmanagement.widget.edit.MySelectView select1;
    public final cn.veltario.projectmanagement.widget.edit.MySelectView select2;

    @Bindable
    protected cn.veltario.projectmanagement.entity.ApproveAndInitiateCategoryEntity mEntity;

    /**
     * The views are stored in argument order, so select1 and select2, which share a type, must not
     * be swapped.
     */
    protected ContentDataBinding(Object bindingComponent, View root, int localFieldCount, android.widget.LinearLayout info, cn.veltario.projectmanagement.widget.edit.MySelectView select1, cn.veltario.projectmanagement.widget.edit.MySelectView select2) {
        super(bindingComponent, root, localFieldCount);
        this.info = info;
        this.select1 = select1;
        this.select2 = select2;
    }

    public abstract void setEntity(cn.veltario.projectmanagement.entity.ApproveAndInitiateCategoryEntity entity);

    public cn.veltario.projectmanagement.entity.ApproveAndInitiateCategoryEntity getEntity() {
        return mEntity;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 24 is accepted; a value of another type makes the cast throw, and null reaches
        // setEntity as null.
        if (variableId == 24) {
            setEntity((cn.veltario.projectmanagement.entity.ApproveAndInitiateCategoryEntity) variable);
            return true;
        }
        // Every other id returns false, which tells the caller this binding does not use that
        // variable.
        return false;
    }

    public static ContentDataBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The root is attached only when attachToRoot is true.
        return ViewDataBinding.inflateInternal(inflater, cn.veltario.projectmanagement.R.layout.popup_select_category_list_fragment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ContentDataBinding bind(View view) {
        // Narrows the library's ViewDataBinding for a view already built from this layout.
        return (ContentDataBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, cn.veltario.projectmanagement.R.layout.popup_select_category_list_fragment);
    }
}
