/*
 * Keeps the customer filter popup in step with a CustomerViewModel. The name field shows the
 * entity's name and carries the view model's name watcher, and the status selector shows the
 * entity's status name. The entity is observed as local field 0, so a change notice for the whole
 * object or for field 46 sets a bit and requests a rebind. executeBindings uses the bits to choose
 * which of its three updates to run, so a status change alone leaves the name field untouched.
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
import cn.veltario.projectmanagement.entity.customer_information.CustomerEntity;
import cn.veltario.projectmanagement.widget.edit.MyEditText;
import cn.veltario.projectmanagement.widget.edit.MySelectView;

/**
 * Binding of popup_customer_locating, the filter of the 客户信息 list: name and status of
 * viewModel.entity (observed: its noteStatusName, field 46, follows the status choice).
 * Dirty bits: 0x1 viewModel.entity, 0x2 entity.noteStatusName, 0x4 viewModel, 0x8 full invalidate.
 */
public class PopupCustomerLocatingBinding extends ViewDataBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;

    public final LinearLayout mRootView;
    public final MyEditText nameEdit;
    public final MySelectView noteStatusSelect;

    @Bindable
    protected CustomerViewModel mViewModel;

    public long mDirtyFlags = -1L;

    public PopupCustomerLocatingBinding(DataBindingComponent bindingComponent, View root) {
        // Three views are mapped, read as bindings[0] to bindings[2].
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    public PopupCustomerLocatingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot, filled by updateRegistration(0, entity).
        super(bindingComponent, root, 1);
        mRootView = (LinearLayout) bindings[0];
        mRootView.setTag(null);
        nameEdit = (MyEditText) bindings[1];
        nameEdit.setTag(null);
        noteStatusSelect = (MySelectView) bindings[2];
        noteStatusSelect.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The full-invalidate bit (0x8) is inside all three masks in executeBindings, so every
            // update runs on the first pass.
            mDirtyFlags = 0x8L;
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

    public void setViewModel(CustomerViewModel viewModel) {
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
        if (localFieldId == 0) {
            // fieldId 0, data binding's id for all properties, sets the entity bit. Any id other
            // than 0 or 46 returns false and triggers no rebind.
            if (fieldId == 0) {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            } else if (fieldId == 46) {
                synchronized (this) {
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
            mDirtyFlags = 0;
        }
        CustomerViewModel viewModel = mViewModel;
        // Stays null when no bit is set, but then none of the blocks below runs either.
        CustomerEntity entity = null;
        // Any bit reaches this block, so the entity is re-read and re-registered, and the status
        // text refreshed, on every pass with work to do.
        if ((dirtyFlags & 0xfL) != 0) {
            if (viewModel != null) {
                entity = viewModel.getEntity();
            }
            updateRegistration(0, entity);
            BindingAdapters.setMySelectViewContent(noteStatusSelect, entity != null ? entity.getNoteStatusName() : null);
        }
        // 0xd covers the entity, view model and full-invalidate bits but not 0x2. For example,
        // with only noteStatusName changed the flags are 0x2, 0x2 & 0xd is 0, and the typed name
        // is not overwritten.
        if ((dirtyFlags & 0xdL) != 0) {
            BindingAdapters.setMyEditTextContent(nameEdit, entity != null ? entity.getName() : null);
        }
        // 0xc holds only the view model and full-invalidate bits. The watcher depends on the view
        // model alone, so an entity notice (0x1) does not reinstall it.
        if ((dirtyFlags & 0xcL) != 0) {
            BindingAdapters.setMyEditTextTextChanged(nameEdit, null, viewModel != null ? viewModel.getNameWatcher() : null, null, null);
        }
    }

    public static PopupCustomerLocatingBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.popup_customer_locating, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
