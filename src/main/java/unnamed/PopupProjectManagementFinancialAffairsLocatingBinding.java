/*
 * Fills a project filter popup from an ApproveAndInitiateProjectViewModel and the filter entity it
 * exposes, and keeps the popup in step with changes to that entity. The entity is registered as
 * the single observed local field, so its property changes arrive through onFieldChange and
 * onChangeEntity, which turn them into dirty bits; setViewModel and invalidateAll set bits of
 * their own. executeBindings then recomputes only the groups a pending bit touches: entity texts,
 * the view model's watchers, picker listeners and clear callbacks, and the formatted start and end
 * dates. Two reusable listener objects route clicks on the date views to the view model's picker
 * methods.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import cn.veltario.projectmanagement.entity.approve_and_initiate_a_project.PopupApproveAndInitiateAProjectLocatingEntity;
import cn.veltario.projectmanagement.widget.edit.MyEditText;
import cn.veltario.projectmanagement.widget.edit.MySelectView;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Binds an ApproveAndInitiateProjectViewModel and its filter entity to the regular-project review popup.
 */
public class PopupProjectManagementFinancialAffairsLocatingBinding extends ApproveAndInitiateProjectBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    public static final SparseIntArray sViewsWithIds = null;

    /**
     * Made lazily on the first bind that touches the view model and reused afterwards; only the
     * model they point at is replaced.
     */
    public StartTimeClickListener mStartTimeListener;

    public EndTimeClickListener mEndTimeListener;

    public long mDirtyFlags = -1L;

    public final LinearLayout mRoot;

    public PopupProjectManagementFinancialAffairsLocatingBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    public PopupProjectManagementFinancialAffairsLocatingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 reserves slot 0, the slot executeBindings fills with
        // updateRegistration(0, entity).
        super(bindingComponent, root, 1
                , (MySelectView) bindings[4]
                , (MySelectView) bindings[3]
                , (MySelectView) bindings[6]
                , (MyEditText) bindings[1]
                , (MyEditText) bindings[2]
                , (MySelectView) bindings[5]
                , (MySelectView) bindings[7]
        );
        this.collectionAgentUser.setTag(null);
        this.department.setTag(null);
        this.endTime.setTag(null);
        this.mRoot = (LinearLayout) bindings[0];
        this.mRoot.setTag(null);
        this.name.setTag(null);
        this.projectsNewNumber.setTag(null);
        this.startTime.setTag(null);
        this.status.setTag(null);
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
    public boolean onFieldChange(int localFieldId, Object entity, int fieldId) {
        // Slot 0 is the only registered observable, so it is the only id handled; anything else is
        // ignored with false.
        switch (localFieldId) {
            case 0:return onChangeEntity((PopupApproveAndInitiateAProjectLocatingEntity) entity, fieldId);
        }return false;
    }

    @Override
    public void setViewModel(ApproveAndInitiateProjectViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 0x2 lies in every mask in executeBindings (0x12, 0x13, 0x17, 0x1b), so a new
            // model refreshes listeners, texts and both dates.
            this.mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(65);
        super.requestRebind();
    }

    // Dirty bits: 0x1 entity, 0x2 view model, 0x4 start time, 0x8 end time, 0x10 everything.
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 0x10 is enough because 0x10 also lies inside every mask, so it forces the
            // same full pass regardless of earlier bits.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    public final boolean onChangeEntity(PopupApproveAndInitiateAProjectLocatingEntity entity, int fieldId) {
        // Field id 0 signals a change of the whole entity and marks all its texts and both dates.
        // The other two ids each mark a single date group, and unknown ids return false so nothing
        // is rebound.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 62) {
            synchronized (this) {
                this.mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 23) {
            synchronized (this) {
                this.mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Flags are read and zeroed under one lock, so an entity change during the pass sets a
            // new bit and triggers another bind rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        ApproveAndInitiateProjectViewModel viewModel = this.mViewModel;
        PopupApproveAndInitiateAProjectLocatingEntity entity = null;
        String entityName = null;
        String entityProjectsNewNumber = null;
        String entityDeptName = null;
        String entityCollectionAgentUserName = null;
        String entityStatusName = null;
        String startTimeText = null;
        String endTimeText = null;
        TextViewBindingAdapter.OnTextChanged viewModelNameWatcher = null;
        TextViewBindingAdapter.OnTextChanged viewModelProjectsNewNumberWatcher = null;
        StartTimeClickListener viewModelShowStartTimePicker = null;
        EndTimeClickListener viewModelShowEndTimePicker = null;
        Function1<View, Unit> viewModelClearStartTimeClick = null;
        Function1<View, Unit> viewModelClearEndTimeClick = null;
        Function1<View, Unit> viewModelClearStatusClick = null;
        Function1<View, Unit> viewModelClearDeptClick = null;
        Function1<View, Unit> viewModelClearAgentClick = null;
        if ((dirtyFlags & 0x1fL) != 0) {
            // The view model's own members are fetched only for bits 0x2 and 0x10. An entity-only
            // change leaves these locals null, which does no harm because the matching setters
            // below are guarded by the same mask.
            if ((dirtyFlags & 0x12L) != 0 && viewModel != null) {
                viewModelNameWatcher = viewModel.getNameWatcher();
                viewModelProjectsNewNumberWatcher = viewModel.getProjectsNewNumberWatcher();
                if (this.mStartTimeListener == null) {
                    this.mStartTimeListener = new StartTimeClickListener();
                }
                viewModelShowStartTimePicker = this.mStartTimeListener.withViewModel(viewModel);
                if (this.mEndTimeListener == null) {
                    this.mEndTimeListener = new EndTimeClickListener();
                }
                viewModelShowEndTimePicker = this.mEndTimeListener.withViewModel(viewModel);
                viewModelClearStartTimeClick = viewModel.getClearStartTimeClick();
                viewModelClearEndTimeClick = viewModel.getClearEndTimeClick();
                viewModelClearStatusClick = viewModel.getClearStatusClick();
                viewModelClearDeptClick = viewModel.getClearDeptClick();
                viewModelClearAgentClick = viewModel.getClearAgentClick();
            }
            if (viewModel != null) {
                // The entity is looked up on every pass that has any bit set, so the observed slot
                // follows whatever entity the current model returns.
                entity = viewModel.getEntity();
            }
            // Re-registering slot 0 moves observation to a new entity, or drops it when the model
            // or its entity is null.
            updateRegistration(0, entity);
            if ((dirtyFlags & 0x13L) != 0 && entity != null) {
                entityName = entity.getName();
                entityProjectsNewNumber = entity.getProjectsNewNumber();
                entityDeptName = entity.getDeptName();
                entityCollectionAgentUserName = entity.getCollectionAgentUserName();
                entityStatusName = entity.getStatusName();
            }
            if ((dirtyFlags & 0x17L) != 0) {
                // Formats the entity's start time as yyyy-MM-dd through HttpUtils, then passes it
                // through StringUtils.toText; with no entity, a null time goes in.
                startTimeText = StringUtils.toText(HttpUtils.formatDate(entity != null ? entity.getStartTime() : null, "yyyy-MM-dd"));
            }
            if ((dirtyFlags & 0x1bL) != 0) {
                endTimeText = StringUtils.toText(HttpUtils.formatDate(entity != null ? entity.getEndTime() : null, "yyyy-MM-dd"));
            }
        }
        // Texts are applied under the same 0x13 mask they were read under, so with a null entity
        // they are set to null rather than left stale.
        if ((dirtyFlags & 0x13L) != 0) {
            BindingAdapters.setMyEditTextContent(this.name, entityName);
            BindingAdapters.setMyEditTextContent(this.projectsNewNumber, entityProjectsNewNumber);
            BindingAdapters.setMySelectViewContent(this.department, entityDeptName);
            BindingAdapters.setMySelectViewContent(this.collectionAgentUser, entityCollectionAgentUserName);
            BindingAdapters.setMySelectViewContent(this.status, entityStatusName);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            BindingAdapters.setMyEditTextTextChanged(this.name, null, viewModelNameWatcher, null, null);
            BindingAdapters.setMyEditTextTextChanged(this.projectsNewNumber, null, viewModelProjectsNewNumberWatcher, null, null);
            // A null listener, as with no view model, removes any picker listener attached by an
            // earlier bind.
            this.startTime.setOnClickListener(viewModelShowStartTimePicker);
            BindingAdapters.setMySelectViewDelete(this.startTime, viewModelClearStartTimeClick);
            this.endTime.setOnClickListener(viewModelShowEndTimePicker);
            BindingAdapters.setMySelectViewDelete(this.endTime, viewModelClearEndTimeClick);
            BindingAdapters.setMySelectViewDelete(this.status, viewModelClearStatusClick);
            BindingAdapters.setMySelectViewDelete(this.department, viewModelClearDeptClick);
            BindingAdapters.setMySelectViewDelete(this.collectionAgentUser, viewModelClearAgentClick);
        }
        if ((dirtyFlags & 0x17L) != 0) {
            BindingAdapters.setMySelectViewContent(this.startTime, startTimeText);
        }
        if ((dirtyFlags & 0x1bL) != 0) {
            BindingAdapters.setMySelectViewContent(this.endTime, endTimeText);
        }
    }

    /**
     * Forwards clicks on the start-time view to showStartTimePicker. withViewModel returns null
     * for a null model, and executeBindings calls it only with a non-null one.
     */
    public static class StartTimeClickListener implements View.OnClickListener {
        public ApproveAndInitiateProjectViewModel value;

        public StartTimeClickListener withViewModel(ApproveAndInitiateProjectViewModel viewModel) {
            this.value = viewModel;
            return (viewModel == null) ? null : this;
        }

        @Override
        public void onClick(View view) {
            this.value.showStartTimePicker(view);
        }
    }

    /**
     * Same pattern for the end-time view and showEndTimePicker.
     */
    public static class EndTimeClickListener implements View.OnClickListener {
        public ApproveAndInitiateProjectViewModel value;

        public EndTimeClickListener withViewModel(ApproveAndInitiateProjectViewModel viewModel) {
            this.value = viewModel;
            return (viewModel == null) ? null : this;
        }

        @Override
        public void onClick(View view) {
            this.value.showEndTimePicker(view);
        }
    }
}
