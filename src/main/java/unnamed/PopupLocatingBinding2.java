/*
 * Binds a filter popup's form views to a LocatingViewModel and the entity it exposes, filling the
 * name, number, department, status, collection-agent and start/end date fields and attaching the
 * view model's clear, click and text-watch callbacks. Setters and entity change callbacks only set
 * bits in mDirtyFlags under the object lock and request a rebind. executeBindings later takes and
 * clears those bits in one step and updates only the views whose bit mask is hit. The two nested
 * listener classes forward clicks on the date selectors to the view model and are created once per
 * binding and reused.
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

public class PopupLocatingBinding2 extends PopupLocatingBinding {

    /**
     * Null: the layout pulls in no other bound layouts.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Null: no view is mapped by its id alone, so every mapped slot holds a view with a binding.
     */
    public static final SparseIntArray sViewsWithIds = null;

    /**
     * Cached click listener for the start-time selector, created lazily in executeBindings and
     * pointed at each new view model rather than reallocated.
     */
    public SecondActionClickListener mSelectListener;

    /**
     * Cached click listener for the end-time selector, handled the same way as mSelectListener.
     */
    public ActionClickListener mSecondListener;

    /**
     * Starts with every bit set, so hasPendingBindings reports work even before the constructor's
     * invalidateAll narrows the flags to 0x10.
     */
    public long mDirtyFlags = -1L;

    public final LinearLayout mRoot;

    public PopupLocatingBinding2(DataBindingComponent bindingComponent, View root) {
        // Maps the inflated tree into 8 slots: slot 0 is the root LinearLayout, slots 1 and 2 the
        // two edit texts and slots 3 to 7 the five selectors handed to the superclass.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    public PopupLocatingBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (MySelectView) bindings[3]
                , (MySelectView) bindings[4]
                , (MySelectView) bindings[7]
                , (MyEditText) bindings[1]
                , (MyEditText) bindings[2]
                , (MySelectView) bindings[6]
                , (MySelectView) bindings[5]
        );
        // Each captured view's tag is cleared once it has been taken from the bindings array; the
        // root is cast and kept here because the superclass receives only the seven form views.
        this.collectionAgentSelect.setTag(null);
        this.deptSelect.setTag(null);
        this.endTimeSelect.setTag(null);
        this.mRoot = (LinearLayout) bindings[0];
        this.mRoot.setTag(null);
        this.nameEdit.setTag(null);
        this.numberEdit.setTag(null);
        this.startTimeSelect.setTag(null);
        this.statusSelect.setTag(null);
        setRootTag(root);
        // Sets the 0x10 everything bit and schedules the first executeBindings, which fills every
        // view.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // The read is locked because the setters change the flags under the same lock.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object entity, int fieldId) {
        // Only local slot 0, the entity registered in executeBindings, is observed; changes from
        // any other slot return false.
        switch (localFieldId) {
            case 0:return onChangeEntity((PopupApproveAndInitiateAProjectLocatingEntity) entity, fieldId);
        }return false;
    }

    @Override
    public void setViewModel(LocatingViewModel viewModel) {
        // Bit 0x2 drives every listener and, through the 0x1f mask, a reload of the entity from
        // the new view model; views change only when the requested rebind runs.
        this.mViewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(65);
        super.requestRebind();
    }

    // Dirty bits: 0x1 entity, 0x2 view model, 0x4/0x8 entity properties, 0x10 everything.
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    /**
     * Turns an entity property id into a dirty bit: id 0 sets 0x1 and refreshes all entity text
     * including both dates, 62 sets 0x4 and refreshes only the start date, 23 sets 0x8 and
     * refreshes only the end date; any other id returns false and leaves the flags untouched.
     */
    public final boolean onChangeEntity(PopupApproveAndInitiateAProjectLocatingEntity Entity, int fieldId) {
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
        // Copying and clearing the flags in one locked step means a change arriving during binding
        // sets fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        String popupEntityName = null;
        String stringExtensionStringPopupEntityDeptName = null;
        TextViewBindingAdapter.OnTextChanged viewModelProjectsNumberWatcherNull = null;
        String popupEntityProjectsNewNumber = null;
        SecondActionClickListener viewModelOnStartTimeClickListener = null;
        ActionClickListener viewModelOnEndTimeClickListener = null;
        String stringExtensionStringPopupEntityStatusName = null;
        Function1<View, Unit> viewModelClearStatusListener = null;
        Function1<View, Unit> viewModelClearCollectionAgentListener = null;
        String popupEntityCollectionAgentUserName = null;
        String stringExtensionStringEndTime = null;
        LocatingViewModel viewModel = this.mViewModel;
        Function1<View, Unit> viewModelClearDeptListener = null;
        PopupApproveAndInitiateAProjectLocatingEntity popupEntity = null;
        Function1<View, Unit> viewModelClearEndTimeListener = null;
        TextViewBindingAdapter.OnTextChanged viewModelProjectsNewNameWatcherNull = null;
        String stringExtensionStringStartTime = null;
        Function1<View, Unit> viewModelClearStartTimeListener = null;
        // Nothing is read unless a bit in 0x1f is set; every view-writing mask below lies inside
        // 0x1f, so with no bits set the method does nothing.
        if ((dirtyFlags & 0x1fL) != 0) {
            // Callbacks are fetched only when the view model changed or everything is invalid
            // (0x12), and only for a non-null view model; otherwise they stay null and the views
            // get null listeners below.
            if ((dirtyFlags & 0x12L) != 0 && viewModel != null) {
                viewModelClearStartTimeListener = viewModel.getClearStartTimeListener();
                // The cached listener is reused; withViewModel points it at the current view model
                // and returns it, since viewModel is non-null here.
                if (this.mSelectListener == null) {
                    this.mSelectListener = new SecondActionClickListener();
                }
                viewModelOnStartTimeClickListener = this.mSelectListener.withViewModel(viewModel);
                viewModelClearEndTimeListener = viewModel.getClearEndTimeListener();
                viewModelClearStatusListener = viewModel.getClearStatusListener();
                viewModelProjectsNewNameWatcherNull = viewModel.getNameWatcher();
                viewModelClearCollectionAgentListener = viewModel.getClearCollectionAgentListener();
                if (this.mSecondListener == null) {
                    this.mSecondListener = new ActionClickListener();
                }
                viewModelOnEndTimeClickListener = this.mSecondListener.withViewModel(viewModel);
                viewModelProjectsNumberWatcherNull = viewModel.getProjectsNumberWatcher();
                viewModelClearDeptListener = viewModel.getClearDeptListener();
            }
            // The entity is re-read from the view model and re-registered in slot 0 on every pass,
            // so whatever entity the view model now returns is the one whose property changes
            // reach onChangeEntity; with no view model, null is registered.
            if (viewModel != null) {
                popupEntity = viewModel.getPopupEntity();
            }
            updateRegistration(0, popupEntity);
            // Entity text is recomputed for entity, view-model or full invalidation (0x13); a null
            // entity leaves every field null, and department and status names pass through
            // StringUtils.toText.
            if ((dirtyFlags & 0x13L) != 0) {
                String popupEntityDeptName = null;
                String popupEntityStatusName = null;
                if (popupEntity != null) {
                    popupEntityDeptName = popupEntity.getDeptName();
                    popupEntityStatusName = popupEntity.getStatusName();
                    popupEntityProjectsNewNumber = popupEntity.getProjectsNewNumber();
                    popupEntityName = popupEntity.getName();
                    popupEntityCollectionAgentUserName = popupEntity.getCollectionAgentUserName();
                }
                stringExtensionStringPopupEntityDeptName = StringUtils.toText(popupEntityDeptName);
                stringExtensionStringPopupEntityStatusName = StringUtils.toText(popupEntityStatusName);
            }
            // The end date also reacts to bit 0x8 (entity id 23), so it can be refreshed alone; it
            // is formatted as yyyy-MM-dd before StringUtils.toText.
            if ((dirtyFlags & 0x1bL) != 0) {
                stringExtensionStringEndTime = StringUtils.toText(HttpUtils.formatDate(popupEntity != null ? popupEntity.getEndTime() : null, "yyyy-MM-dd"));
            }
            // The start date reacts to bit 0x4 (entity id 62) in the same way.
            if ((dirtyFlags & 0x17L) != 0) {
                stringExtensionStringStartTime = StringUtils.toText(HttpUtils.formatDate(popupEntity != null ? popupEntity.getStartTime() : null, "yyyy-MM-dd"));
            }
        }
        // View writes use the same masks as the computations above, so each view receives a value
        // produced in this pass.
        if ((dirtyFlags & 0x13L) != 0) {
            BindingAdapters.setMySelectViewContent(this.collectionAgentSelect, popupEntityCollectionAgentUserName);
            BindingAdapters.setMySelectViewContent(this.deptSelect, stringExtensionStringPopupEntityDeptName);
            BindingAdapters.setMyEditTextContent(this.nameEdit, popupEntityName);
            BindingAdapters.setMyEditTextContent(this.numberEdit, popupEntityProjectsNewNumber);
            BindingAdapters.setMySelectViewContent(this.statusSelect, stringExtensionStringPopupEntityStatusName);
        }
        // Listeners are reattached only when the view model changed or all is invalid; the two
        // date selectors get plain click listeners, while clear buttons and text watchers go
        // through BindingAdapters.
        if ((dirtyFlags & 0x12L) != 0) {
            BindingAdapters.setMySelectViewDelete(this.collectionAgentSelect, viewModelClearCollectionAgentListener);
            BindingAdapters.setMySelectViewDelete(this.deptSelect, viewModelClearDeptListener);
            this.endTimeSelect.setOnClickListener(viewModelOnEndTimeClickListener);
            BindingAdapters.setMySelectViewDelete(this.endTimeSelect, viewModelClearEndTimeListener);
            BindingAdapters.setMyEditTextTextChanged(this.nameEdit, null, viewModelProjectsNewNameWatcherNull, null, null);
            BindingAdapters.setMyEditTextTextChanged(this.numberEdit, null, viewModelProjectsNumberWatcherNull, null, null);
            this.startTimeSelect.setOnClickListener(viewModelOnStartTimeClickListener);
            BindingAdapters.setMySelectViewDelete(this.startTimeSelect, viewModelClearStartTimeListener);
            BindingAdapters.setMySelectViewDelete(this.statusSelect, viewModelClearStatusListener);
        }
        if ((dirtyFlags & 0x1bL) != 0) {
            BindingAdapters.setMySelectViewContent(this.endTimeSelect, stringExtensionStringEndTime);
        }
        if ((dirtyFlags & 0x17L) != 0) {
            BindingAdapters.setMySelectViewContent(this.startTimeSelect, stringExtensionStringStartTime);
        }
    }

    /**
     * Click handler for the end-time selector that forwards to onEndTimeClick of the view model
     * stored by withViewModel.
     */
    public static class ActionClickListener implements View.OnClickListener {
        public LocatingViewModel value;

        /**
         * Returns null for a null view model, so a view given the result gets no click listener at
         * all.
         */
        public ActionClickListener withViewModel(LocatingViewModel viewModel) {
            this.value = viewModel;
            return (viewModel == null) ? null : this;
        }

        @Override
        public void onClick(View view) {
            this.value.onEndTimeClick(view);
        }
    }

    /**
     * Same pattern for the start-time selector, forwarding to onStartTimeClick.
     */
    public static class SecondActionClickListener implements View.OnClickListener {
        public LocatingViewModel value;

        public SecondActionClickListener withViewModel(LocatingViewModel viewModel) {
            this.value = viewModel;
            return (viewModel == null) ? null : this;
        }

        @Override
        public void onClick(View view) {
            this.value.onStartTimeClick(view);
        }
    }
}
