/*
 * Binds one editable allocation row: a task group name view and an EditText for its amount, with
 * the row's entity held in mBean and exposed as bean. Creation follows the same pattern as the
 * allocation detail binding. The default-component overloads of inflate and bind defer to
 * deprecated ones that take an explicit component, and those target
 * item_project_management_collection_allocation_list. setBean is abstract, and getBean returns
 * mBean.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.veltario.projectmanagement.R;
import android.widget.EditText;
import cn.veltario.projectmanagement.entity.project_management.CollectionAllocationListEntity;
import cn.veltario.projectmanagement.widget.text.TextInfoView;

/**
 * Row of the allocation editor (layout item_project_management_collection_allocation_list): a task
 * group and the amount allotted to it.
 */
public abstract class CollectionAllocationListBinding extends ViewDataBinding {
    @NonNull
    public final TextInfoView taskGroupNameView;
    @NonNull
    public final EditText etAmount;

    /**
     * Named mBean and exposed as bean. The detail row's binding calls the same entity type item.
     */
    @Bindable
    protected CollectionAllocationListEntity mBean;

    protected CollectionAllocationListBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextInfoView taskGroupNameView, EditText etAmount) {
        super(_bindingComponent, _root, _localFieldCount);
        this.taskGroupNameView = taskGroupNameView;
        this.etAmount = etAmount;
    }

    public abstract void setBean(@Nullable CollectionAllocationListEntity bean);

    @Nullable
    public CollectionAllocationListEntity getBean() {
        return mBean;
    }

    @NonNull
    public static CollectionAllocationListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes DataBindingUtil's default component to the deprecated four-argument form.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CollectionAllocationListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The explicit type argument on inflateInternal gives the result type without a cast.
        return ViewDataBinding.<CollectionAllocationListBinding>inflateInternal(inflater,
                R.layout.item_project_management_collection_allocation_list, root, attachToRoot, component);
    }

    public static CollectionAllocationListBinding bind(@NonNull View view) {
        // Passes the default component to the two-argument form.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CollectionAllocationListBinding bind(@NonNull View view, @Nullable Object component) {
        // Resolves to ViewDataBinding's static three-argument bind, not this class's two-argument
        // bind, then casts the result. The view must be the root of this layout.
        return (CollectionAllocationListBinding) bind(component, view,
                R.layout.item_project_management_collection_allocation_list);
    }
}
