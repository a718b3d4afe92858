/*
 * Abstract base for a data-binding row that shows one category entity in a single text view. It
 * keeps the view reference and the bound entity, and the concrete subclass supplies setBean and
 * the code that writes the text. The static inflate and bind helpers fix the layout resource and
 * use the default binding component.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.veltario.projectmanagement.R;
import cn.veltario.projectmanagement.entity.ApproveAndInitiateCategoryEntity;

/**
 * Binding of item_select_category_list_fragment, one chosen industry / category pair.
 */
public abstract class ItemSelectCategoryBinding extends ViewDataBinding {

    public final TextView tvCategory;

    /**
     * Written by the subclass's setBean and read back by getBean; it is null until a bean is set.
     */
    @Bindable
    protected ApproveAndInitiateCategoryEntity mBean;

    protected ItemSelectCategoryBinding(Object bindingComponent, View root, int localFieldCount, TextView tvCategory) {
        super(bindingComponent, root, localFieldCount);
        this.tvCategory = tvCategory;
    }

    public abstract void setBean(ApproveAndInitiateCategoryEntity bean);

    public ApproveAndInitiateCategoryEntity getBean() {
        return mBean;
    }

    /**
     * Inflates the layout and returns its binding, typed as this base class.
     */
    public static ItemSelectCategoryBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_select_category_list_fragment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemSelectCategoryBinding bind(View view) {
        return (ItemSelectCategoryBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_select_category_list_fragment);
    }
}
