/*
 * Keeps the simple-project search popup in step with an ApproveProjectLocatingViewModel. The name
 * and number fields and the status selector show values from the view model's entity, and each
 * field gets a watcher or a clear action. The two date selectors open the view model's pickers on
 * click and show its start and end times as yyyy-MM-dd. The entity is observed as local field 0,
 * so its change notices reach onFieldChange, set a dirty bit and cause a rebind in which
 * executeBindings refreshes only the two dates.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.veltario.projectmanagement.entity.approve_and_initiate_a_project.PopupApproveAndInitiateAProjectLocatingEntity;
import cn.veltario.projectmanagement.widget.edit.MyEditText;
import cn.veltario.projectmanagement.widget.edit.MySelectView;

/**
 * Binding of popup_approve_and_initiate_a_project_locating, the search popup of the simple-project
 * list: name, number, apply start/end date and status, all kept in viewModel.entity. Dirty bits:
 * 0x1 entity field changed (start/end time notify), 0x2 view model replaced, 0x4 full invalidate.
 */
public class PopupApproveAndInitiateAProjectLocatingBinding extends ViewDataBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;

    public final LinearLayout mRoot;
    public final MyEditText name;
    public final MyEditText number;
    public final MySelectView startTime;
    public final MySelectView endTime;
    public final MySelectView status;

    protected ApproveProjectLocatingViewModel mViewModel;
    public long mDirtyFlags = -1L;

    public PopupApproveAndInitiateAProjectLocatingBinding(DataBindingComponent bindingComponent, View root) {
        // Six views are mapped, matching bindings[0] to bindings[5].
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    public PopupApproveAndInitiateAProjectLocatingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot, used by updateRegistration(0, entity) to observe the entity.
        super(bindingComponent, root, 1);
        this.mRoot = (LinearLayout) bindings[0];
        this.name = (MyEditText) bindings[1];
        this.number = (MyEditText) bindings[2];
        this.startTime = (MySelectView) bindings[3];
        this.endTime = (MySelectView) bindings[4];
        this.status = (MySelectView) bindings[5];
        this.mRoot.setTag(null);
        this.name.setTag(null);
        this.number.setTag(null);
        this.startTime.setTag(null);
        this.endTime.setTag(null);
        this.status.setTag(null);
        setRootTag(root);
        // Sets the flags to the full-invalidate bit, so the first pass fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
            setViewModel((ApproveProjectLocatingViewModel) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(ApproveProjectLocatingViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(65);
        super.requestRebind();
    }

    public ApproveProjectLocatingViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Any notice from the entity sets the entity bit, whatever its fieldId. Returning true
        // tells ViewDataBinding to schedule a rebind.
        if (localFieldId == 0) {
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
        final ApproveProjectLocatingViewModel viewModel = mViewModel;
        // The entity is read before any mask check because the registration below needs it on
        // every pass.
        PopupApproveAndInitiateAProjectLocatingEntity entity = viewModel != null ? viewModel.getEntity() : null;
        // Runs on every pass, even when no bit matches, so the observed object always follows the
        // current viewModel.getEntity(). Passing null drops the observation.
        updateRegistration(0, entity);
        // Skips entity-field changes. With dirtyFlags 0x1, 0x1 & 0x6 is 0, so names, watchers and
        // listeners keep their state and only the dates below update.
        if ((dirtyFlags & 0x6L) != 0) {
            BindingAdapters.setMyEditTextContent(name, entity != null ? entity.getName() : null);
            BindingAdapters.setMyEditTextContent(number, entity != null ? entity.getProjectsNewNumber() : null);
            BindingAdapters.setMySelectViewContent(status, entity != null ? entity.getStatusName() : null);
            BindingAdapters.setMyEditTextTextChanged(name, null, viewModel != null ? viewModel.getNameWatcher() : null, null, null);
            BindingAdapters.setMyEditTextTextChanged(number, null, viewModel != null ? viewModel.getNumberWatcher() : null, null, null);
            BindingAdapters.setMySelectViewDelete(startTime, viewModel != null ? viewModel.getClearStartTime() : null);
            BindingAdapters.setMySelectViewDelete(endTime, viewModel != null ? viewModel.getClearEndTime() : null);
            BindingAdapters.setMySelectViewDelete(status, viewModel != null ? viewModel.getClearStatus() : null);
            // The lambdas capture the final local viewModel, so a click calls the view model
            // current at this pass. A null view model clears the listener.
            startTime.setOnClickListener(viewModel == null ? null : v -> viewModel.pickStartTime(v));
            endTime.setOnClickListener(viewModel == null ? null : v -> viewModel.pickEndTime(v));
        }
        // Matches every bit. For example, a start time changed through the picker makes the entity
        // notify; the flags become 0x1, and only these two date texts are rebuilt.
        if ((dirtyFlags & 0x7L) != 0) {
            BindingAdapters.setMySelectViewContent(startTime, HttpUtils.formatDate(entity != null ? entity.getStartTime() : null, "yyyy-MM-dd"));
            BindingAdapters.setMySelectViewContent(endTime, HttpUtils.formatDate(entity != null ? entity.getEndTime() : null, "yyyy-MM-dd"));
        }
    }
}
