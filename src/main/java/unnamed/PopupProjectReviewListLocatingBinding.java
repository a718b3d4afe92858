/*
 * Shows the filter state of a ProjectViewModel in a popup of three select views (department,
 * leader, area) and three edit texts (name, number, customer name), and wires edits and clear taps
 * back to the model. Every value, clear callback and text watcher is read straight from the view
 * model rather than from an entity. setViewModel and invalidateAll only mark dirty bits and
 * request a rebind; executeBindings applies all twelve adapter calls at once when either bit is
 * set. Nothing inside the model is observed, so the views catch up only on the next setViewModel
 * or invalidateAll.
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
 * Binding of popup_project_review_list_locating, the filter of the 项目评审 list: department,
 * leader, name, number, customer and area, read from and written to a ProjectViewModel. Dirty
 * bits: 0x1 viewModel, 0x2 full invalidate.
 */
public class PopupProjectReviewListLocatingBinding extends ViewDataBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;

    public final LinearLayout mRootView;
    public final MySelectView deptSelect;
    public final MySelectView leaderSelect;
    public final MyEditText nameEdit;
    public final MyEditText numberEdit;
    public final MyEditText customerNameEdit;
    public final MySelectView areaSelect;

    @Bindable
    protected ProjectViewModel mViewModel;

    public long mDirtyFlags = -1L;

    public PopupProjectReviewListLocatingBinding(DataBindingComponent bindingComponent, View root) {
        // Seven views: the root plus the six filter views, each at the index the constructor
        // casts.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    public PopupProjectReviewListLocatingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 means no observable is registered, so onFieldChange has nothing to
        // report and returns false.
        super(bindingComponent, root, 0);
        mRootView = (LinearLayout) bindings[0];
        mRootView.setTag(null);
        deptSelect = (MySelectView) bindings[1];
        deptSelect.setTag(null);
        leaderSelect = (MySelectView) bindings[2];
        leaderSelect.setTag(null);
        nameEdit = (MyEditText) bindings[3];
        nameEdit.setTag(null);
        numberEdit = (MyEditText) bindings[4];
        numberEdit.setTag(null);
        customerNameEdit = (MyEditText) bindings[5];
        customerNameEdit.setTag(null);
        areaSelect = (MySelectView) bindings[6];
        areaSelect.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 and 0x1 are both inside executeBindings' 0x3 mask, so a full invalidate and a
            // model change lead to the same refresh.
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
            setViewModel((ProjectViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public void setViewModel(ProjectViewModel viewModel) {
        mViewModel = viewModel;
        // Set under the lock executeBindings uses; several calls before the next frame fold into
        // one pass.
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(65);
        super.requestRebind();
    }

    public ProjectViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reading and zeroing in one locked step keeps a model set during the pass from being
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once so all twelve setters below see the same model even if setViewModel runs
        // concurrently.
        ProjectViewModel viewModel = mViewModel;
        // Example: invalidateAll leaves 0x2, and 0x2 & 0x3 = 2, so every view is reset. With a
        // null model, all contents, clear callbacks and watchers become null, dropping those of
        // the previous model.
        if ((dirtyFlags & 0x3L) != 0) {
            BindingAdapters.setMySelectViewContent(deptSelect, viewModel != null ? viewModel.getDeptName() : null);
            BindingAdapters.setMySelectViewContent(leaderSelect, viewModel != null ? viewModel.getLeaderName() : null);
            BindingAdapters.setMyEditTextContent(nameEdit, viewModel != null ? viewModel.getName() : null);
            BindingAdapters.setMyEditTextContent(numberEdit, viewModel != null ? viewModel.getProjectsNewNumber() : null);
            BindingAdapters.setMyEditTextContent(customerNameEdit, viewModel != null ? viewModel.getCustomerName() : null);
            BindingAdapters.setMySelectViewContent(areaSelect, viewModel != null ? viewModel.getAreaName() : null);
            // Only the three select views get clear callbacks; the edit texts get watchers
            // instead.
            BindingAdapters.setMySelectViewDelete(deptSelect, viewModel != null ? viewModel.getClearDeptListener() : null);
            BindingAdapters.setMySelectViewDelete(leaderSelect, viewModel != null ? viewModel.getClearLeaderListener() : null);
            BindingAdapters.setMySelectViewDelete(areaSelect, viewModel != null ? viewModel.getClearAreaListener() : null);
            BindingAdapters.setMyEditTextTextChanged(nameEdit, null, viewModel != null ? viewModel.getNameWatcher() : null, null, null);
            BindingAdapters.setMyEditTextTextChanged(numberEdit, null, viewModel != null ? viewModel.getNumberWatcher() : null, null, null);
            BindingAdapters.setMyEditTextTextChanged(customerNameEdit, null, viewModel != null ? viewModel.getCustomerNameWatcher() : null, null, null);
        }
    }

    public static PopupProjectReviewListLocatingBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.popup_project_review_list_locating, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
