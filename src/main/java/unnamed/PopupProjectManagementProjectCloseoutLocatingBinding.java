/*
 * Binds a closeout filter popup: two edit texts show the name and number held in the
 * ProjectLocatingViewModel's entity and report edits through the model's listeners. setViewModel
 * and invalidateAll only mark dirty bits and request a rebind; executeBindings then pushes content
 * and listeners through BindingAdapters. The entity is not registered as an observable, so later
 * changes to its fields reach the views only when the model is set again or the binding is
 * invalidated. A null model leaves both edits with null content and no watcher; a model with a
 * null entity keeps the watchers but nulls the content.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.veltario.projectmanagement.R;
import cn.veltario.projectmanagement.entity.approve_and_initiate_a_project.PopupApproveAndInitiateAProjectLocatingEntity;
import cn.veltario.projectmanagement.widget.edit.MyEditText;

/**
 * Binding of popup_project_management_project_closeout_locating, the filter of the closeout list:
 * name and number, read from and written to a ProjectLocatingViewModel. Dirty bits: 0x1 viewModel,
 * 0x2 full invalidate.
 */
public class PopupProjectManagementProjectCloseoutLocatingBinding extends ViewDataBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;

    public final LinearLayout mRootView;
    public final MyEditText nameEdit;
    public final MyEditText numberEdit;

    @Bindable
    protected ProjectLocatingViewModel mViewModel;

    public long mDirtyFlags = -1L;

    public PopupProjectManagementProjectCloseoutLocatingBinding(DataBindingComponent bindingComponent, View root) {
        // Three views: the root and the two edit texts.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    public PopupProjectManagementProjectCloseoutLocatingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        mRootView = (LinearLayout) bindings[0];
        mRootView.setTag(null);
        nameEdit = (MyEditText) bindings[1];
        nameEdit.setTag(null);
        numberEdit = (MyEditText) bindings[2];
        numberEdit.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigned rather than OR-ed; 0x2 and 0x1 both fall in executeBindings' 0x3 mask, so
            // the outcome is the same full refresh.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (65 == variableId) {
            setViewModel((ProjectLocatingViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public void setViewModel(ProjectLocatingViewModel viewModel) {
        mViewModel = viewModel;
        synchronized (this) {
            // The bit is set under the same lock executeBindings clears it under. The notify for
            // id 65 lets observers of this binding's view model property react, and the requested
            // rebind applies the change.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(65);
        super.requestRebind();
    }

    public ProjectLocatingViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taking and zeroing the flags in one locked step keeps a setViewModel made during the
            // pass from being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ProjectLocatingViewModel viewModel = mViewModel;
        // The entity is fetched even when no bit is set, but it is used only inside the masked
        // block.
        PopupApproveAndInitiateAProjectLocatingEntity entity = viewModel != null ? viewModel.getEntity() : null;
        // Example: after setViewModel(null) the flags are 0x1, and 0x1 & 0x3 = 1, so all four
        // setters run with null, clearing both texts and both watchers.
        if ((dirtyFlags & 0x3L) != 0) {
            BindingAdapters.setMyEditTextContent(nameEdit, entity != null ? entity.getName() : null);
            BindingAdapters.setMyEditTextContent(numberEdit, entity != null ? entity.getProjectsNewNumber() : null);
            BindingAdapters.setMyEditTextTextChanged(nameEdit, null, viewModel != null ? viewModel.getNameListener() : null, null, null);
            BindingAdapters.setMyEditTextTextChanged(numberEdit, null, viewModel != null ? viewModel.getNumberListener() : null, null, null);
        }
    }

    /**
     * Inflates popup_project_management_project_closeout_locating through the default
     * DataBindingComponent.
     */
    public static PopupProjectManagementProjectCloseoutLocatingBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.popup_project_management_project_closeout_locating, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
