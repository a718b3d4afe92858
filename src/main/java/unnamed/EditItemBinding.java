/*
 * Binds a status-filter view model to a row with two edit fields and a selector view. Setting the
 * view model or calling invalidateAll sets bits in mDirtyFlags and requests a rebind.
 * executeBindings then takes and clears those bits under the instance lock, reads each view-model
 * property once and pushes the values to the views. Selector clicks go through a reused
 * ItemClickListener, which forwards them to the view model's showStatusSelector.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.veltario.projectmanagement.widget.edit.MyEditText;
import cn.veltario.projectmanagement.widget.edit.MySelectView;
import androidx.databinding.adapters.TextViewBindingAdapter;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public class EditItemBinding extends EditItemBaseBinding {

    /**
     * Null includes and view-id tables mean mapBindings only finds tagged views, here four slots.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;

    public final LinearLayout mRootView;
    /**
     * Starting at -1 makes hasPendingBindings true until the first executeBindings clears it.
     */
    public long mDirtyFlags = -1L;
    public ItemClickListener mItemListener;

    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, so a pending 0x1 bit is overwritten. That is harmless,
            // because executeBindings tests both bits together with mask 0x3.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    public EditItemBinding(
            DataBindingComponent bindingComponent,
            View root
    ) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public EditItemBinding(
            DataBindingComponent bindingComponent,
            View root,
            Object[] bindings
    ) {
        // Slots 1–3 hold the keyword field, the remark field and the status selector, and slot 0
        // holds the root layout. The 0 means no observable fields are tracked, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0,
                (MyEditText) bindings[1],
                (MyEditText) bindings[2],
                (MySelectView) bindings[3]);

        mRootView = (LinearLayout) bindings[0];
        // Clearing the binding tags lets the views be used normally once mapping is done.
        mRootView.setTag(null);
        etKeyword.setTag(null);
        etRemark.setTag(null);
        selectStatus.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int bindingId) {
        return false;
    }

    @Override
    public void setViewModel(StatusFilterViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 0x1 marks a view-model change. It is set under the same lock that
            // executeBindings reads it with.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(65);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are copied and reset together, so a change made during the view updates
            // sets fresh bits and triggers a later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        StatusFilterViewModel ViewModel = mViewModel;
        Function1<View, Unit> viewModelClickHandler = null;
        ItemClickListener viewModelSelectorListener = null;
        TextViewBindingAdapter.OnTextChanged viewModelRemarkWatcher = null;
        TextViewBindingAdapter.OnTextChanged viewModelKeywordWatcher = null;
        String viewModelKeyword = null;
        String viewModelStatusName = null;
        String viewModelRemark = null;

        // Both bits select the same full refresh, because every view depends on the view model.
        if ((dirtyFlags & 0x3L) != 0) {

            if (ViewModel != null) {
                // read viewModel.remarkWatcher
                viewModelRemarkWatcher = ViewModel.getRemarkWatcher();
                // read viewModel.statusName
                viewModelStatusName = ViewModel.getStatusName();
                // read viewModel.keyword
                viewModelKeyword = ViewModel.getKeyword();
                // read viewModel.keywordWatcher
                viewModelKeywordWatcher = ViewModel.getKeywordWatcher();
                // read viewModel.clickHandler
                viewModelClickHandler = ViewModel.getClickHandler();
                // read viewModel.remark
                viewModelRemark = ViewModel.getRemark();


                // The listener is created once and re-pointed at each new view model, which avoids
                // allocating one per rebind.
                if (this.mItemListener == null) {
                    this.mItemListener = new ItemClickListener();
                }
                // setItem returns null for a null view model, so the selector's click listener is
                // cleared.
                viewModelSelectorListener = this.mItemListener.setItem(ViewModel);
            }
        }
        // This runs even when ViewModel is null, which pushes nulls into every view and clears the
        // old content and watchers.
        if ((dirtyFlags & 0x3L) != 0) {

            BindingAdapters.setMyEditTextContent(this.etKeyword, viewModelKeyword);
            BindingAdapters.setMyEditTextTextChanged(this.etKeyword, null, viewModelKeywordWatcher, null, null);
            BindingAdapters.setMyEditTextContent(this.etRemark, viewModelRemark);
            BindingAdapters.setMyEditTextTextChanged(this.etRemark, null, viewModelRemarkWatcher, null, null);
            this.selectStatus.setOnClickListener(viewModelSelectorListener);
            BindingAdapters.setMySelectViewContent(this.selectStatus, viewModelStatusName);
            BindingAdapters.setMySelectViewDelete(this.selectStatus, viewModelClickHandler);
        }
    }

    /**
     * This is only installed as a click listener when item is non-null, because setItem returns
     * null otherwise.
     */
    public static class ItemClickListener implements View.OnClickListener {
        public StatusFilterViewModel item;

        public ItemClickListener setItem(StatusFilterViewModel item) {
            this.item = item;
            return item == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            item.showStatusSelector(view);
        }
    }
}
