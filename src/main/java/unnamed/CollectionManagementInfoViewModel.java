/*
 * Binds the collection list screen's header views to one CollectionManagementInfoEntity. Five
 * final TextInfoView fields hold the header views, and mInfo holds the entity they show. Callers
 * get an instance from inflate, which builds the layout, or from bind, which wraps a view already
 * built from it. The overloads without a component fall back to DataBindingUtil's default
 * component. Data goes in through setInfo, which a concrete subclass implements, and getInfo reads
 * the field back.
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
import cn.veltario.projectmanagement.entity.project_management.CollectionManagementInfoEntity;
import cn.veltario.projectmanagement.widget.text.TextInfoView;

/**
 * Root of the collection list screen (layout project_management_collection_management_list_fragment):
 * the project's amounts above the list, bound to {@code info}.
 */
public abstract class CollectionManagementInfoViewModel extends ViewDataBinding {
    /**
     * Each view field is final and is set once by the constructor, so a binding's view references
     * never change after it is created.
     */
    @NonNull
    public final TextInfoView projectNameView;
    @NonNull
    public final TextInfoView contractAmountView;
    @NonNull
    public final TextInfoView confirmAmountView;
    @NonNull
    public final TextInfoView uncollectedAmountView;
    @NonNull
    public final TextInfoView invoiceAmountView;

    @Bindable
    protected CollectionManagementInfoEntity mInfo;

    /**
     * The first three arguments go to ViewDataBinding unchanged, and the views are stored in
     * argument order, so two swapped TextInfoView arguments would still compile but bind the wrong
     * views.
     */
    protected CollectionManagementInfoViewModel(Object _bindingComponent, View _root, int _localFieldCount,
            TextInfoView projectNameView, TextInfoView contractAmountView, TextInfoView confirmAmountView,
            TextInfoView uncollectedAmountView, TextInfoView invoiceAmountView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.projectNameView = projectNameView;
        this.contractAmountView = contractAmountView;
        this.confirmAmountView = confirmAmountView;
        this.uncollectedAmountView = uncollectedAmountView;
        this.invoiceAmountView = invoiceAmountView;
    }

    /**
     * Only declared here; the concrete binding for the layout supplies the body that stores the
     * entity and refreshes the views.
     */
    public abstract void setInfo(@Nullable CollectionManagementInfoEntity info);

    @Nullable
    public CollectionManagementInfoEntity getInfo() {
        return mInfo;
    }

    @NonNull
    public static CollectionManagementInfoViewModel inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument overload, with DataBindingUtil's default component filled in.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CollectionManagementInfoViewModel inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates project_management_collection_management_list_fragment and
        // attaches it to root only when attachToRoot is true; the explicit type argument types the
        // returned binding.
        return ViewDataBinding.<CollectionManagementInfoViewModel>inflateInternal(inflater,
                R.layout.project_management_collection_management_list_fragment, root, attachToRoot, component);
    }

    public static CollectionManagementInfoViewModel bind(@NonNull View view) {
        // Wraps a view that was already inflated from the same layout, again using the default
        // component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CollectionManagementInfoViewModel bind(@NonNull View view, @Nullable Object component) {
        // The base bind returns a plain ViewDataBinding, so the cast narrows it to this type.
        return (CollectionManagementInfoViewModel) bind(component, view,
                R.layout.project_management_collection_management_list_fragment);
    }
}
