/*
 * Concrete binding for the collection form. The constructor maps seven views, clears their binding
 * tags and schedules a full bind. setViewModel and field changes set dirty bits under the object
 * lock. executeBindings takes and clears those bits and re-registers collectionInfo as observed
 * field 0. It then writes the text fields, watchers and date click handler, and finally the
 * formatted date.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.veltario.projectmanagement.BR;
import cn.veltario.projectmanagement.R;
import cn.veltario.projectmanagement.entity.SimpleProjectAddCollectionInformation;
import cn.veltario.projectmanagement.widget.button.SubmitButton;
import cn.veltario.projectmanagement.widget.edit.MyEditText;
import cn.veltario.projectmanagement.widget.edit.MySelectView;

/**
 * Dirty bits: 0x1 collectionInfo changed (only reportDate notifies), 0x2 view model replaced,
 * 0x4 full invalidate. Text fields are written only on a new view model, so typing is never
 * overwritten; the date view follows every reportDate change.
 */
public class FragmentAddCollectionInformationBinding extends AddCollectionInformationBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * These views carry ids but no bindings. mapBindings puts them in slots 5 and 6 after the four
     * bound views, and the total of 7 includes the root in slot 0.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.editViewGroup, 5);
        sViewsWithIds.put(R.id.submit, 6);
    }

    public final LinearLayout mRoot;
    /**
     * Starts at -1 so the binding counts as pending until invalidateAll narrows the flags to 0x4.
     */
    public long mDirtyFlags = -1L;

    public FragmentAddCollectionInformationBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    public FragmentAddCollectionInformationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 1, 2 and 4 hold the edit texts and slot 3 the select view. They are passed in the
        // parent's parameter order, with the group from slot 5 first and the button from slot 6
        // last.
        super(bindingComponent, root, 1, (LinearLayout) bindings[5], (MyEditText) bindings[1], (MyEditText) bindings[2],
                (MySelectView) bindings[3], (MyEditText) bindings[4], (SubmitButton) bindings[6]);
        this.mRoot = (LinearLayout) bindings[0];
        this.mRoot.setTag(null);
        this.amountEdit.setTag(null);
        this.receiptNumberEdit.setTag(null);
        this.reportDateSelect.setTag(null);
        this.remarkEdit.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns the flag rather than ORing it in, since both masks used in executeBindings,
            // 0x6 and 0x7, include 0x4.
            mDirtyFlags = 0x4L;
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
            setViewModel((PaymentInfoViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(PaymentInfoViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(65);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // BR._all arrives when the whole object notifies. Other property ids return false and
        // schedule nothing.
        if (localFieldId == 0 && (fieldId == BR._all || fieldId == BR.reportDate)) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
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
        final PaymentInfoViewModel viewModel = mViewModel;
        SimpleProjectAddCollectionInformation info = viewModel != null ? viewModel.collectionInfo : null;
        // This runs on every pass, not only when a bit matches, so the listener always follows the
        // current collectionInfo. Registering null drops it.
        updateRegistration(0, info);
        // The 0x6 mask selects a model swap or a full invalidate. Example: after a reportDate
        // change the flags are 0x1, and 0x1 & 0x6 = 0, so this block is skipped and only the date
        // below is rewritten.
        if ((dirtyFlags & 0x6L) != 0) {
            BindingAdapters.setMyEditTextContent(amountEdit, info != null ? info.getAmount() : null);
            BindingAdapters.setMyEditTextContent(receiptNumberEdit, info != null ? info.getReceiptNumber() : null);
            BindingAdapters.setMyEditTextContent(remarkEdit, info != null ? info.getRemark() : null);
            // Each field gets the current model's watcher, or null when there is no model.
            BindingAdapters.setMyEditTextTextChanged(amountEdit, null, viewModel != null ? viewModel.getAmountWatcher() : null, null, null);
            BindingAdapters.setMyEditTextTextChanged(receiptNumberEdit, null, viewModel != null ? viewModel.getReceiptNumberWatcher() : null, null, null);
            BindingAdapters.setMyEditTextTextChanged(remarkEdit, null, viewModel != null ? viewModel.getRemarkWatcher() : null, null, null);
            // The lambda captures the final local viewModel, so a later model swap needs this
            // block to run again, which the 0x2 bit set by setViewModel ensures.
            reportDateSelect.setOnClickListener(viewModel == null ? null : v -> viewModel.showReportDatePicker(v));
        }
        // The 0x7 mask covers every bit, so any dirty state rewrites the date. formatDate receives
        // null when there is no info.
        if ((dirtyFlags & 0x7L) != 0) {
            BindingAdapters.setMySelectViewContent(reportDateSelect, HttpUtils.formatDate(info != null ? info.getReportDate() : null, "yyyy-MM-dd"));
        }
    }
}
