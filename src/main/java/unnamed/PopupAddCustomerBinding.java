/*
 * Keeps the add-customer contact popup in step with a CustomerViewModel. Its three MyEditText
 * fields show the name, mobile and address of the view model's contactsEntity, and each gets the
 * view model's contact watcher. A new view model or invalidateAll marks the binding dirty and
 * requests a rebind; executeBindings later takes and clears the flags under the lock and pushes
 * the values through BindingAdapters. No observable fields are registered, so edits to the contact
 * object appear only after the view model is set again or invalidateAll runs.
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
import cn.veltario.projectmanagement.entity.customer_information.Contacts;
import cn.veltario.projectmanagement.widget.edit.MyEditText;

/**
 * Binding of popup_add_customer, the contact popup of AddCustomerFragment: name, mobile and
 * address of viewModel.contactsEntity, written back by the view model's contact watchers.
 * Dirty bits: 0x1 viewModel, 0x2 full invalidate.
 */
public class PopupAddCustomerBinding extends ViewDataBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;

    public final LinearLayout info;
    public final MyEditText nameEdit;
    public final MyEditText mobileEdit;
    public final MyEditText addressEdit;

    @Bindable
    protected CustomerViewModel mViewModel;

    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces that with the
     * full-invalidate bit alone.
     */
    public long mDirtyFlags = -1L;

    public PopupAddCustomerBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings collects the layout's four views into an array, in the order the second
        // constructor reads them.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public PopupAddCustomerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields: this binding observes nothing, which is why onFieldChange always
        // returns false.
        super(bindingComponent, root, 0);
        info = (LinearLayout) bindings[0];
        info.setTag(null);
        nameEdit = (MyEditText) bindings[1];
        nameEdit.setTag(null);
        mobileEdit = (MyEditText) bindings[2];
        mobileEdit.setTag(null);
        addressEdit = (MyEditText) bindings[3];
        addressEdit.setTag(null);
        // After each mapped view's tag is cleared, the root is tagged with this binding.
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
            setViewModel((CustomerViewModel) variable);
            return true;
        }
        return false;
    }

    /**
     * The field is written before the dirty bit is set, so the rebind that requestRebind schedules
     * reads the new view model.
     */
    public void setViewModel(CustomerViewModel viewModel) {
        mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(65);
        super.requestRebind();
    }

    public CustomerViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are copied and cleared under the lock. A setViewModel that arrives during
            // this pass sets fresh bits and leads to another rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CustomerViewModel viewModel = mViewModel;
        // Both bits lead here. For example, after setViewModel(null) the flags are 0x1, the mask
        // matches, and all three fields get null content and null watchers.
        if ((dirtyFlags & 0x3L) != 0) {
            Contacts contacts = viewModel != null ? viewModel.getContactsEntity() : null;
            BindingAdapters.setMyEditTextContent(nameEdit, contacts != null ? contacts.getName() : null);
            BindingAdapters.setMyEditTextContent(mobileEdit, contacts != null ? contacts.getMobile() : null);
            BindingAdapters.setMyEditTextContent(addressEdit, contacts != null ? contacts.getAddress() : null);
            BindingAdapters.setMyEditTextTextChanged(nameEdit, null, viewModel != null ? viewModel.getContactNameWatcher() : null, null, null);
            BindingAdapters.setMyEditTextTextChanged(mobileEdit, null, viewModel != null ? viewModel.getContactMobileWatcher() : null, null, null);
            BindingAdapters.setMyEditTextTextChanged(addressEdit, null, viewModel != null ? viewModel.getContactAddressWatcher() : null, null, null);
        }
    }

    public static PopupAddCustomerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.popup_add_customer, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
