package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of item_add_approve_category_list_fragment, a category row of the regular-project form:
 * the same four rows as item_approve_category_info_fragment (the row's delete button is found by
 * id).
 */
public class ItemAddApproveCategoryListFragmentBinding extends ItemApproveCategoryInfoFragmentBinding {

    public ItemAddApproveCategoryListFragmentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
