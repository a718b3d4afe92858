/*
 * Binds an add-payment form by attaching seven text-change watchers from a PaymentEditViewModel to
 * seven MyEditText fields, while the other views in the layout are handed to the superclass.
 * setViewModel or invalidateAll sets a bit in mDirtyFlags and requests a rebind. executeBindings
 * then takes and clears the bits under the lock and, if either bit was set, reattaches all seven
 * watchers. No observable objects are registered, so field changes never trigger a pass.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class ProjectFormBinding extends FragmentAddPaymentManagementBinding  {

    public static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Thirteen views are located by resource id into slots 8 to 20, and the constructor passes all
     * of them to the superclass. Slots 0 to 7 (the root and the seven edit fields) are kept by
     * this class.
     */
    public static final SparseIntArray viewsWithIds = new SparseIntArray();
    static {
        viewsWithIds.put(com.loper7.date_time_picker.R.id.content, 8);
        viewsWithIds.put(2131230807, 9);
        viewsWithIds.put(2131230954, 10);
        viewsWithIds.put(2131231451, 11);
        viewsWithIds.put(cn.veltario.extensionlib.R.id.title, 12);
        viewsWithIds.put(2131231338, 13);
        viewsWithIds.put(2131230993, 14);
        viewsWithIds.put(2131230915, 15);
        viewsWithIds.put(2131231429, 16);
        viewsWithIds.put(2131230796, 17);
        viewsWithIds.put(2131231123, 18);
        viewsWithIds.put(2131230848, 19);
        viewsWithIds.put(2131231428, 20);
    }
    // views
    public final com.qmuiteam.qmui.widget.QMUIWindowInsetLayout rootLayout;
    public final cn.veltario.projectmanagement.widget.edit.MyEditText firstEdit;
    public final cn.veltario.projectmanagement.widget.edit.MyEditText secondEdit;
    public final cn.veltario.projectmanagement.widget.edit.MyEditText thirdEdit;
    public final cn.veltario.projectmanagement.widget.edit.MyEditText fourthEdit;
    public final cn.veltario.projectmanagement.widget.edit.MyEditText fifthEdit;
    public final cn.veltario.projectmanagement.widget.edit.MyEditText sixthEdit;
    public final cn.veltario.projectmanagement.widget.edit.MyEditText seventhEdit;

    public ProjectFormBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a 21-slot array, indices 0 to 20, from the hierarchy under root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, includes, viewsWithIds));
    }
    public ProjectFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed local fields, since this binding never calls updateRegistration.
        super(bindingComponent, root, 0
            , (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton) bindings[17]
            , (com.google.android.material.appbar.AppBarLayout) bindings[9]
            , (cn.veltario.projectmanagement.widget.button.SubmitButton) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.TextView) bindings[14]
            , (androidx.recyclerview.widget.RecyclerView) bindings[18]
            , (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (com.qmuiteam.qmui.widget.QMUITopBarLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[16]
            , (cn.veltario.projectmanagement.widget.edit.MySelectView) bindings[11]
            );
        this.rootLayout = (com.qmuiteam.qmui.widget.QMUIWindowInsetLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.firstEdit = (cn.veltario.projectmanagement.widget.edit.MyEditText) bindings[1];
        this.firstEdit.setTag(null);
        this.secondEdit = (cn.veltario.projectmanagement.widget.edit.MyEditText) bindings[2];
        this.secondEdit.setTag(null);
        this.thirdEdit = (cn.veltario.projectmanagement.widget.edit.MyEditText) bindings[3];
        this.thirdEdit.setTag(null);
        this.fourthEdit = (cn.veltario.projectmanagement.widget.edit.MyEditText) bindings[4];
        this.fourthEdit.setTag(null);
        this.fifthEdit = (cn.veltario.projectmanagement.widget.edit.MyEditText) bindings[5];
        this.fifthEdit.setTag(null);
        this.sixthEdit = (cn.veltario.projectmanagement.widget.edit.MyEditText) bindings[6];
        this.sixthEdit.setTag(null);
        this.seventhEdit = (cn.veltario.projectmanagement.widget.edit.MyEditText) bindings[7];
        this.seventhEdit.setTag(null);
        // invalidateAll sets bit 0x2, so the first pass attaches every watcher.
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Overwrites any pending bits with 0x2. That bit and the model bit 0x1 lead to the
                // same work.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(PaymentEditViewModel viewModel) {
        // The model is stored before bit 0x1 is set, so the next pass reads it from
        // this.viewModel.
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(65);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false because nothing is observed, so no field change requests a rebind.
        return false;
    }
    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Takes and clears the pending bits under the lock, so bits set during this pass are
            // kept for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PaymentEditViewModel viewModel = this.viewModel;
        // Mask 0x3 covers both bits, view model (0x1) and full invalidation (0x2).
        long viewModelDirty = dirtyFlags & 0x3L;
        TextViewBindingAdapter.OnTextChanged firstEditWatcher;
        TextViewBindingAdapter.OnTextChanged secondEditWatcher;
        TextViewBindingAdapter.OnTextChanged fifthEditWatcher;
        TextViewBindingAdapter.OnTextChanged sixthEditWatcher;
        TextViewBindingAdapter.OnTextChanged thirdEditWatcher;
        TextViewBindingAdapter.OnTextChanged fourthEditWatcher;
        TextViewBindingAdapter.OnTextChanged seventhEditWatcher;

        // Each edit gets its own watcher: first paymentBy, second collectionCompany, third
        // taxpayer, fourth bankDeposit, fifth bankCard, sixth otherRemark, seventh remark. With a
        // null model all seven are null.
        if (viewModelDirty != 0 && viewModel != null) {
            firstEditWatcher = viewModel.getPaymentByWatcher();
            secondEditWatcher = viewModel.getCollectionCompanyWatcher();
            fifthEditWatcher = viewModel.getBankCardWatcher();
            sixthEditWatcher = viewModel.getOtherRemarkWatcher();
            thirdEditWatcher = viewModel.getTaxpayerWatcher();
            fourthEditWatcher = viewModel.getBankDepositWatcher();
            seventhEditWatcher = viewModel.getRemarkWatcher();
        } else {
            firstEditWatcher = null;
            secondEditWatcher = null;
            fifthEditWatcher = null;
            sixthEditWatcher = null;
            seventhEditWatcher = null;
            thirdEditWatcher = null;
            fourthEditWatcher = null;
        }
        if (viewModelDirty != 0) {
            // Only the third argument, the on-text-changed watcher, is supplied; the others stay
            // null.
            TextViewBinderAdapterKt.setMyEditTextTextChanged(firstEdit, null, firstEditWatcher, null, null);
            TextViewBinderAdapterKt.setMyEditTextTextChanged(secondEdit, null, secondEditWatcher, null, null);
            TextViewBinderAdapterKt.setMyEditTextTextChanged(thirdEdit, null, thirdEditWatcher, null, null);
            TextViewBinderAdapterKt.setMyEditTextTextChanged(fourthEdit, null, fourthEditWatcher, null, null);
            TextViewBinderAdapterKt.setMyEditTextTextChanged(fifthEdit, null, fifthEditWatcher, null, null);
            TextViewBinderAdapterKt.setMyEditTextTextChanged(sixthEdit, null, sixthEditWatcher, null, null);
            TextViewBinderAdapterKt.setMyEditTextTextChanged(seventhEdit, null, seventhEditWatcher, null, null);
        }
    }
    /**
     * Bits: 0x1 view model and 0x2 full invalidation. The initial -1 marks everything pending
     * until the constructor's invalidateAll replaces it with 0x2.
     */
    public long mDirtyFlags = -1L;
}
