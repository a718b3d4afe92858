/*
 * Binds one task-group row of the collection allocation detail: two TextInfoViews and a nullable
 * item held in mItem. The three-argument inflate and the one-argument bind supply the default
 * binding component to their deprecated four- and two-argument forms. Those forms do the work
 * against fragment_collection_management_collection_allocation_detail. setItem is abstract, and
 * getItem returns mItem.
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
import cn.veltario.projectmanagement.entity.project_management.CollectionAllocationListEntity;
import cn.veltario.projectmanagement.widget.text.TextInfoView;

/**
 * Allocation row of the collection detail (layout
 * fragment_collection_management_collection_allocation_detail).
 */
public abstract class CollectionAllocationBinding extends ViewDataBinding {
    @NonNull
    public final TextInfoView taskGroupNameView;
    @NonNull
    public final TextInfoView amountView;

    @Bindable
    protected CollectionAllocationListEntity mItem;

    protected CollectionAllocationBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextInfoView taskGroupNameView, TextInfoView amountView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.taskGroupNameView = taskGroupNameView;
        this.amountView = amountView;
    }

    public abstract void setItem(@Nullable CollectionAllocationListEntity item);

    @Nullable
    public CollectionAllocationListEntity getItem() {
        return mItem;
    }

    @NonNull
    public static CollectionAllocationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the default binding component and defers to the four-argument form.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CollectionAllocationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The explicit type argument on the generic inflateInternal fixes the result type, so no
        // cast is needed, unlike in bind below.
        return ViewDataBinding.<CollectionAllocationBinding>inflateInternal(inflater,
                R.layout.fragment_collection_management_collection_allocation_detail, root, attachToRoot, component);
    }

    public static CollectionAllocationBinding bind(@NonNull View view) {
        // Supplies the default binding component and defers to the two-argument form.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CollectionAllocationBinding bind(@NonNull View view, @Nullable Object component) {
        // This three-argument bind(component, view, layout) is ViewDataBinding's static bind, not
        // this class's two-argument bind. The arity and argument order differ, so there is no
        // recursion.
        return (CollectionAllocationBinding) bind(component, view,
                R.layout.fragment_collection_management_collection_allocation_detail);
    }
}
