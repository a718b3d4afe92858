/*
 * Keeps the contract-review filter popup in step with a ContractReviewListViewModel. The name and
 * code fields show the view model's values and carry its watchers. The status selector shows its
 * status name and calls showStatusSelector on click. Setting a view model or calling invalidateAll
 * marks the binding dirty and requests a rebind; executeBindings then snapshots the flags and
 * applies everything at once. No field is observed, so a changed status name appears only after
 * the view model is set again or invalidateAll runs.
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
import cn.veltario.projectmanagement.widget.edit.MyEditText;
import cn.veltario.projectmanagement.widget.edit.MySelectView;

/**
 * Binding of popup_contract_management_locating, the filter of the 合同评审 list: name, code and
 * status, read from and written to a ContractReviewListViewModel. Dirty bits: 0x1 viewModel,
 * 0x2 full invalidate.
 */
public class PopupContractManagementLocatingBinding extends ViewDataBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;

    public final LinearLayout mRootView;
    public final MyEditText nameEdit;
    public final MyEditText codeEdit;
    public final MySelectView noteStatusSelect;

    @Bindable
    protected ContractReviewListViewModel mViewModel;

    public long mDirtyFlags = -1L;
    /**
     * Created on the first bind and reused afterwards, so each pass swaps the view model inside
     * one listener instead of allocating a new one.
     */
    public ViewModelClickListener mListener;

    public PopupContractManagementLocatingBinding(DataBindingComponent bindingComponent, View root) {
        // Four views are mapped, read as bindings[0] to bindings[3].
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public PopupContractManagementLocatingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, matching onFieldChange, which never reports a change.
        super(bindingComponent, root, 0);
        mRootView = (LinearLayout) bindings[0];
        mRootView.setTag(null);
        nameEdit = (MyEditText) bindings[1];
        nameEdit.setTag(null);
        codeEdit = (MyEditText) bindings[2];
        codeEdit.setTag(null);
        noteStatusSelect = (MySelectView) bindings[3];
        noteStatusSelect.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
            setViewModel((ContractReviewListViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public void setViewModel(ContractReviewListViewModel viewModel) {
        mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(65);
        super.requestRebind();
    }

    public ContractReviewListViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Clearing the flags under the lock lets a setViewModel during this pass mark new work
            // instead of being swallowed.
            mDirtyFlags = 0;
        }
        ContractReviewListViewModel viewModel = mViewModel;
        // Both setViewModel's bit and the full-invalidate bit lead here. For example, flags of 0x1
        // & 0x3 are non-zero, so every view is refreshed together.
        if ((dirtyFlags & 0x3L) != 0) {
            BindingAdapters.setMyEditTextContent(nameEdit, viewModel != null ? viewModel.getName() : null);
            BindingAdapters.setMyEditTextContent(codeEdit, viewModel != null ? viewModel.getCode() : null);
            BindingAdapters.setMySelectViewContent(noteStatusSelect, viewModel != null ? viewModel.getNoteStatusName() : null);
            BindingAdapters.setMyEditTextTextChanged(nameEdit, null, viewModel != null ? viewModel.getNameWatcher() : null, null, null);
            BindingAdapters.setMyEditTextTextChanged(codeEdit, null, viewModel != null ? viewModel.getCodeWatcher() : null, null, null);
            // setValue returns null for a null view model, so the selector's click listener is
            // removed rather than left in place. Otherwise the same listener instance is installed
            // again, now holding the new view model.
            noteStatusSelect.setOnClickListener(((mListener == null) ? (mListener = new ViewModelClickListener()) : mListener).setValue(viewModel));
        }
    }

    public static PopupContractManagementLocatingBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.popup_contract_management_locating, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    // Listener Stub Implementations
    public static class ViewModelClickListener implements View.OnClickListener {
        /**
         * The view model current at the last binding pass, stored by setValue just before the
         * listener is installed.
         */
        public ContractReviewListViewModel value;

        public ViewModelClickListener setValue(ContractReviewListViewModel value) {
            this.value = value;
            // The returned value doubles as the listener to install: the listener itself for a
            // real view model, or null to clear clicks.
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // setValue hands the listener back only for a non-null view model, and that view model
            // is the one this click reaches.
            this.value.showStatusSelector(arg0);
        }
    }
}
