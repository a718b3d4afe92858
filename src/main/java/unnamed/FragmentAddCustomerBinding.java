/*
 * Connects the add/edit customer form to a CustomerViewModel. The view model's entity fills one
 * region picker and seven text fields, and the view model's text watchers are attached to those
 * seven fields. Setters and observer callbacks only OR bits into mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits under the lock and reapplies only the groups
 * whose bits are set. The entity is registered as local field 0, so a change it reports marks the
 * form dirty without a new setViewModel call.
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
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.veltario.projectmanagement.R;
import cn.veltario.projectmanagement.entity.customer_information.CustomerEntity;
import cn.veltario.projectmanagement.widget.edit.MyEditText;
import cn.veltario.projectmanagement.widget.edit.MySelectView;

/**
 * Binding of fragment_add_customer, the form of 添加/修改客户信息 (the list header of
 * AddCustomerFragment): the fields of viewModel.entity, each written back by the view model's
 * watcher. Dirty bits: 0x1 viewModel.entity (observed: its areaName, field 3, follows the region
 * picker), 0x2 entity.areaName, 0x4 viewModel, 0x8 full invalidate.
 */
public class FragmentAddCustomerBinding extends ViewDataBinding {

    /**
     * No included layouts and no id-only views are declared, so mapBindings finds the form's views
     * by their binding tags alone.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;

    public final LinearLayout editViewGroup;
    public final MyEditText nameEdit;
    public final MySelectView selectRegion;
    public final MyEditText addressEdit;
    public final MyEditText trnEdit;
    public final MyEditText unitPhoneEdit;
    public final MyEditText bankAcountEdit;
    public final MyEditText bankNameEdit;
    public final MyEditText bankAddressEdit;

    @Bindable
    protected CustomerViewModel mViewModel;

    /**
     * Starts with every bit set; the constructor's invalidateAll replaces that with 0x8 before the
     * first bind.
     */
    public long mDirtyFlags = -1L;

    public FragmentAddCustomerBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a nine-slot array: slot 0 is the root group and slots 1 to 8 are the
        // form views that the next constructor reads in order.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    public FragmentAddCustomerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is reserved, slot 0, which holds the observed entity.
        super(bindingComponent, root, 1);
        editViewGroup = (LinearLayout) bindings[0];
        // Each tag used only to locate a view is cleared once the view is held in a field.
        editViewGroup.setTag(null);
        nameEdit = (MyEditText) bindings[1];
        nameEdit.setTag(null);
        selectRegion = (MySelectView) bindings[2];
        selectRegion.setTag(null);
        addressEdit = (MyEditText) bindings[3];
        addressEdit.setTag(null);
        trnEdit = (MyEditText) bindings[4];
        trnEdit.setTag(null);
        unitPhoneEdit = (MyEditText) bindings[5];
        unitPhoneEdit.setTag(null);
        bankAcountEdit = (MyEditText) bindings[6];
        bankAcountEdit.setTag(null);
        bankNameEdit = (MyEditText) bindings[7];
        bankNameEdit.setTag(null);
        bankAddressEdit = (MyEditText) bindings[8];
        bankAddressEdit.setTag(null);
        // Tags the root with this binding so that a later lookup on the same view finds it.
        setRootTag(root);
        // Schedules the first full bind; nothing is written to the views until executeBindings
        // runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. 0x8 falls inside every mask that executeBindings tests
            // (0xf, 0xd and 0xc), so all three groups rerun.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from any setter or field change until the next executeBindings resets the flags
            // to 0.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 65 is the id that setViewModel also announces through notifyPropertyChanged. Any other
        // id returns false so the caller knows the variable was not taken, and a value of another
        // type fails the cast with ClassCastException.
        if (65 == variableId) {
            setViewModel((CustomerViewModel) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(CustomerViewModel viewModel) {
        // The field is written before the bit is set, so the rebind reads the new view model. With
        // null, the fields are bound to null and the watchers are passed as null.
        mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(65);
        super.requestRebind();
    }

    public CustomerViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the entity. Field id 0 means the entity as a whole changed and id 3
        // means only its area name changed; other ids return false and cause no rebind.
        if (localFieldId == 0) {
            if (fieldId == 0) {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            } else if (fieldId == 3) {
                synchronized (this) {
                    // 0x2 is outside the 0xd mask, so an area-name change re-applies only the
                    // region picker and leaves the seven text fields untouched.
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Reading and zeroing the flags under the lock means a change that arrives during the
            // bind sets fresh bits and gets its own pass.
            mDirtyFlags = 0;
        }
        CustomerViewModel viewModel = mViewModel;
        CustomerEntity entity = null;
        // 0xf matches any bit. For example, flags of 0x2 (area name only) enter here but skip the
        // 0xd and 0xc blocks.
        if ((dirtyFlags & 0xfL) != 0) {
            if (viewModel != null) {
                entity = viewModel.getEntity();
            }
            // Moves the observer to the current entity so that a replaced entity no longer
            // triggers this binding; with a null entity the registration is simply dropped.
            updateRegistration(0, entity);
            BindingAdapters.setMySelectViewContent(selectRegion, entity != null ? entity.getAreaName() : null);
        }
        // 0xd means entity, view model or full bind. Every one of these bits is also in 0xf, so
        // entity has already been read above.
        if ((dirtyFlags & 0xdL) != 0) {
            BindingAdapters.setMyEditTextContent(nameEdit, entity != null ? entity.getName() : null);
            BindingAdapters.setMyEditTextContent(addressEdit, entity != null ? entity.getAddress() : null);
            BindingAdapters.setMyEditTextContent(trnEdit, entity != null ? entity.getTrn() : null);
            BindingAdapters.setMyEditTextContent(unitPhoneEdit, entity != null ? entity.getUnitPhone() : null);
            BindingAdapters.setMyEditTextContent(bankAcountEdit, entity != null ? entity.getBankAcount() : null);
            BindingAdapters.setMyEditTextContent(bankNameEdit, entity != null ? entity.getBankName() : null);
            BindingAdapters.setMyEditTextContent(bankAddressEdit, entity != null ? entity.getBankAddress() : null);
        }
        // 0xc means the view model changed or a full bind. The watchers come only from the view
        // model, so an entity change does not re-attach them.
        if ((dirtyFlags & 0xcL) != 0) {
            BindingAdapters.setMyEditTextTextChanged(nameEdit, null, viewModel != null ? viewModel.getNameWatcher() : null, null, null);
            BindingAdapters.setMyEditTextTextChanged(addressEdit, null, viewModel != null ? viewModel.getAddressWatcher() : null, null, null);
            BindingAdapters.setMyEditTextTextChanged(trnEdit, null, viewModel != null ? viewModel.getTrnWatcher() : null, null, null);
            BindingAdapters.setMyEditTextTextChanged(unitPhoneEdit, null, viewModel != null ? viewModel.getUnitPhoneWatcher() : null, null, null);
            BindingAdapters.setMyEditTextTextChanged(bankAcountEdit, null, viewModel != null ? viewModel.getBankAccountWatcher() : null, null, null);
            BindingAdapters.setMyEditTextTextChanged(bankNameEdit, null, viewModel != null ? viewModel.getBankNameWatcher() : null, null, null);
            BindingAdapters.setMyEditTextTextChanged(bankAddressEdit, null, viewModel != null ? viewModel.getBankAddressWatcher() : null, null, null);
        }
    }

    public static FragmentAddCustomerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Inflates fragment_add_customer with the default binding component.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_add_customer, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
