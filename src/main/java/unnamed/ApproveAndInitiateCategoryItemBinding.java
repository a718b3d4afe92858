/*
 * Binds one read-only category row, made of four TextInfoViews for category, industry, QA type and
 * QA user, to a single ApproveAndInitiateCategoryEntity. The entity lives in one field, mEntity,
 * and the category and bean accessors are aliases over it. A value set through any of the three
 * names is therefore visible through all three getters.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.veltario.projectmanagement.R;
import cn.veltario.projectmanagement.entity.ApproveAndInitiateCategoryEntity;
import cn.veltario.projectmanagement.widget.text.TextInfoView;

/**
 * Binding of item_approve_category_info_fragment: one category of a project (category, industry,
 * QA type and QA user), read-only. Callers set it as entity, category or bean.
 */
public abstract class ApproveAndInitiateCategoryItemBinding extends ViewDataBinding {

    public final TextInfoView categoryNameView;
    public final TextInfoView industryNameView;
    public final TextInfoView qaTypeNameView;
    public final TextInfoView qaUserNameView;

    @Bindable
    protected ApproveAndInitiateCategoryEntity mEntity;

    /**
     * The views are stored once in final fields; only the entity can change after construction.
     */
    protected ApproveAndInitiateCategoryItemBinding(Object bindingComponent, View root, int localFieldCount,
            TextInfoView categoryNameView, TextInfoView industryNameView, TextInfoView qaTypeNameView, TextInfoView qaUserNameView) {
        super(bindingComponent, root, localFieldCount);
        this.categoryNameView = categoryNameView;
        this.industryNameView = industryNameView;
        this.qaTypeNameView = qaTypeNameView;
        this.qaUserNameView = qaUserNameView;
    }

    public abstract void setEntity(ApproveAndInitiateCategoryEntity entity);

    public ApproveAndInitiateCategoryEntity getEntity() {
        return mEntity;
    }

    /**
     * Delegates to setEntity, so setCategory(c) followed by getBean() returns c.
     */
    public void setCategory(ApproveAndInitiateCategoryEntity category) { setEntity(category); }

    public ApproveAndInitiateCategoryEntity getCategory() { return mEntity; }

    /**
     * Same delegation as setCategory; a null bean passes straight through to setEntity.
     */
    public void setBean(ApproveAndInitiateCategoryEntity bean) { setEntity(bean); }

    public ApproveAndInitiateCategoryEntity getBean() { return mEntity; }

    /**
     * Pass false when the parent attaches its children itself, as a RecyclerView does.
     */
    public static ApproveAndInitiateCategoryItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_approve_category_info_fragment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ApproveAndInitiateCategoryItemBinding bind(View view) {
        return (ApproveAndInitiateCategoryItemBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_approve_category_info_fragment);
    }
}
