/*
 * Abstract binding of the category form. The info group, four MySelectViews and the confirm button
 * are public finals, and the entity and the isEdit flag are bindable.
 * AddApproveCategoryTypeFragmentBinding implements the two setters and maps the variable ids; this
 * class declares no setVariable of its own.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.veltario.projectmanagement.R;
import cn.veltario.projectmanagement.entity.ApproveAndInitiateCategoryEntity;
import cn.veltario.projectmanagement.widget.button.SubmitButton;
import cn.veltario.projectmanagement.widget.edit.MySelectView;

/**
 * Binding of add_approve_category_type_fragment: category, industry, QA type and QA user of one
 * project category.
 */
public abstract class AddApproveCategoryTypeBinding extends ViewDataBinding {

    public final LinearLayout info;
    public final MySelectView select1;
    public final MySelectView select2;
    public final MySelectView select3;
    public final MySelectView select4;
    public final SubmitButton confirmButton;

    @Bindable
    protected ApproveAndInitiateCategoryEntity mEntity;
    @Bindable
    protected Boolean mIsEdit;

    /**
     * select1 to select4 share one type, so their order here decides which view the subclass fills
     * with category, industry, QA type and QA user.
     */
    protected AddApproveCategoryTypeBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout info,
            MySelectView select1, MySelectView select2, MySelectView select3, MySelectView select4, SubmitButton confirmButton) {
        super(bindingComponent, root, localFieldCount);
        this.info = info;
        this.select1 = select1;
        this.select2 = select2;
        this.select3 = select3;
        this.select4 = select4;
        this.confirmButton = confirmButton;
    }

    public abstract void setEntity(ApproveAndInitiateCategoryEntity entity);

    public ApproveAndInitiateCategoryEntity getEntity() {
        return mEntity;
    }

    public abstract void setIsEdit(Boolean isEdit);

    /**
     * Boolean rather than boolean, so it can be null; the subclass reads null as false through
     * safeUnbox.
     */
    public Boolean getIsEdit() {
        return mIsEdit;
    }

    public static AddApproveCategoryTypeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Inflates through the default DataBindingComponent; bind wraps a view already inflated
        // from this layout.
        return ViewDataBinding.inflateInternal(inflater, R.layout.add_approve_category_type_fragment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static AddApproveCategoryTypeBinding bind(View view) {
        return (AddApproveCategoryTypeBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.add_approve_category_type_fragment);
    }
}
