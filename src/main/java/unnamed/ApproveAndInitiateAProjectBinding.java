/*
 * Binds a ProjectApprovalViewModel and the entity it exposes to the project approval form's edit,
 * select and info views. It pushes entity values into those views and wires text watchers and date
 * click handlers back to the view model. Changes arrive through setViewModel, onFieldChange and
 * invalidateAll, and each one sets a bit in mDirtyFlags under the object lock and asks for a
 * rebind. executeBindings later takes and clears those bits, reads only the values whose bits are
 * set and updates only the views that depend on them. The three nested listener classes are cached
 * in fields and repointed at the current view model on each bind that touches it.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import cn.veltario.projectmanagement.R;
import cn.veltario.projectmanagement.entity.ApproveAndInitiateAProjectEntity;
import cn.veltario.projectmanagement.widget.edit.MyEditText;
import cn.veltario.projectmanagement.widget.edit.MySelectView;
import cn.veltario.projectmanagement.widget.text.TextInfoView;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * Bit layout of mDirtyFlags: 0x1 is the whole entity, 0x2 the view model, 0x4 through 0x2000 one
 * bit per entity property as set in onChangeEntity, and 0x4000 full invalidation. 0x8000 and
 * 0x10000 exist only in the local copy inside executeBindings, where they record whether
 * projectsDate is set or null.
 */
public class ApproveAndInitiateAProjectBinding extends FragmentProjectManagerAddApproveAndInitiateAProjectListBinding {
    /**
     * There are no included layouts, so mapBindings has no nested bindings to resolve.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Holds views that have an id but no binding expression; the static block puts the radio group
     * at slot 16 of the bindings array, which the constructor passes on to the superclass.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * Starts as -1, but the constructor's invalidateAll call overwrites it with 0x4000, and every
     * mask in executeBindings contains 0x4000, so the first bind runs every section. Every read
     * and write happens inside synchronized (this).
     */
    public long mDirtyFlags = -1L;

    /**
     * Only this class holds slot 14; executeBindings shows the raw entity amount here, while
     * amountEditText gets the same value after StringUtils.nullToEmpty.
     */
    public final TextInfoView mTextInfoView;

    /**
     * Cached click listeners: A forwards to pickDateStart, B to pickProjectsDate and C to
     * pickDateEnd. Each is created on first use in executeBindings and afterwards reused through
     * setValue instead of being reallocated on every bind.
     */
    public ViewModelClickListenerA mListenerA;

    public ViewModelClickListenerB mListenerB;

    public ViewModelClickListenerC mListenerC;

    static {
        // Slot 16 has to stay within the 17-slot array size used by the first constructor and
        // match the bindings[16] cast in the second.
        sViewsWithIds.put(R.id.radio_group, 16);
    }

    public ApproveAndInitiateAProjectBinding(DataBindingComponent bindingComponent, View root) {
        // Walks the inflated view tree and fills a 17-entry array indexed by binding slot, 0
        // through 16, then hands it to the array constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    public ApproveAndInitiateAProjectBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields, which is the single entity slot 0 used by
        // updateRegistration and onFieldChange. Each cast must match the type of the view at that
        // slot, or construction throws a ClassCastException.
        super(bindingComponent, root, 1
                , (MyEditText) bindings[13]
                , (TextInfoView) bindings[4]
                , (QMUIRoundButton) bindings[16]
                , (MyEditText) bindings[1]
                , (MyEditText) bindings[15]
                , (LinearLayout) bindings[0]
                , (MySelectView) bindings[10]
                , (MySelectView) bindings[8]
                , (MyEditText) bindings[11]
                , (MyEditText) bindings[12]
                , (MySelectView) bindings[3]
                , (TextInfoView) bindings[7]
                , (MySelectView) bindings[6]
                , (MySelectView) bindings[5]
                , (MySelectView) bindings[2]
                , (MySelectView) bindings[9]
        );
        // Clears the binding tags that mapBindings used to find each bound view.
        this.amountEditText.setTag(null);
        this.areaUserNameView.setTag(null);
        this.nameEditText.setTag(null);
        this.summaryEditText.setTag(null);
        this.contentLayout.setTag(null);
        this.dateEndView.setTag(null);
        this.customerNameView.setTag(null);
        this.customerLinkerNameEditText.setTag(null);
        this.customerLinkerPhoneEditText.setTag(null);
        this.regionNameView.setTag(null);
        // Slot 14 is not among the views passed to the superclass, so this class keeps its own
        // reference to it.
        this.mTextInfoView = (TextInfoView) bindings[14];
        this.mTextInfoView.setTag(null);
        this.deptNameView.setTag(null);
        this.leaderNameView.setTag(null);
        this.organizationNameView.setTag(null);
        this.projectsDateView.setTag(null);
        this.dateStartView.setTag(null);
        // Links the root view to this binding.
        setRootTag(root);
        // Has to run after every view field is assigned, because it sets the full-invalidation bit
        // and requests the first rebind, which touches every view.
        invalidateAll();
    }

    /**
     * Reports true while any dirty bit, including the initial 0x4000, is still waiting for
     * executeBindings to clear it.
     */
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
    public void invalidateAll() {
        synchronized (this) {
                // Assigns rather than ORs, because 0x4000 alone already satisfies every mask in
                // executeBindings, which makes finer bits redundant.
                mDirtyFlags = 0x4000L;
        }
                requestRebind();
    }

    /**
     * Stores the new view model and marks bit 0x2, so the next pass rereads the entity and rebinds
     * watchers and click listeners. It then notifies property id 65 and schedules that pass.
     */
    @Override
    public void setViewModel(ProjectApprovalViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(65);
        super.requestRebind();
    }

    /**
     * Only local field 0, the entity registered in executeBindings, is observed; any other id is
     * ignored and reports no change.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeEntity((ApproveAndInitiateAProjectEntity) object, fieldId);
        }
        return false;
    }
    /**
     * Maps each recognized property id of the entity to its own dirty bit and returns true so a
     * rebind follows; an unknown id returns false and leaves the flags alone. Field id 0 sets 0x1,
     * which every entity-dependent mask in executeBindings includes.
     */
    public final boolean onChangeEntity(ApproveAndInitiateAProjectEntity Entity, int fieldId) {
        if (fieldId == 0) {
            // whole entity
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 43) {
            // name
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 53) {
            // projectsDate
            synchronized (this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 56) {
            // regionName
            synchronized (this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 4) {
            // areaUserName
            synchronized (this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 41) {
            // leaderName
            synchronized (this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 21) {
            // deptName
            synchronized (this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 17) {
            // customerName
            synchronized (this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 20) {
            // dateStart
            synchronized (this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == 18) {
            // dateEnd
            synchronized (this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == 15) {
            // customerLinkerName
            synchronized (this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == 16) {
            // customerLinkerPhone
            synchronized (this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        else if (fieldId == 2) {
            // amount
            synchronized (this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Example: if only the name property changed, the local flags are 0x4. That passes the 0x7fff
     * gate, so the entity is reread, and the 0x4007 test is true, so nameEditText gets the new
     * name. Tests such as 0x4003 or 0x4002 are false, so every other view and listener stays as it
     * was.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and clearing the flags in one locked step means a change that arrives during
            // this pass sets fresh bits and triggers another pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once, so the whole pass works on one view model even if setViewModel runs in the
        // meantime.
        ProjectApprovalViewModel viewModel = this.viewModel;
        int viewModelProjectsDateNull = 0;
        java.lang.String organizationNameEntityOrganizationName = null;
        TextViewBindingAdapter.OnTextChanged viewModelAmountWatcher = null;
        java.lang.String customerLinkerPhoneEntityCustomerLinkerPhone = null;
        TextViewBindingAdapter.OnTextChanged viewModelNameWatcher = null;
        ViewModelClickListenerC viewModelPickDateEndAndroidViewViewOnClickListener = null;
        java.lang.String entityAmount = null;
        java.lang.String amountNullToEmptyEntityAmount = null;
        java.lang.String dateStartNullToEmptyFormatDateEntityDateStartYyyyMMDd = null;
        java.lang.String dateEndNullToEmptyFormatDateEntityDateEndYyyyMMDd = null;
        java.lang.String customerLinkerNameEntityCustomerLinkerName = null;
        TextViewBindingAdapter.OnTextChanged viewModelCustomerLinkerPhoneWatcher = null;
        ViewModelClickListenerA viewModelPickDateStartAndroidViewViewOnClickListener = null;
        java.lang.String nameEntityName = null;
        ViewModelClickListenerB viewModelPickProjectsDateAndroidViewViewOnClickListener = null;
        java.lang.String regionNameEntityRegionName = null;
        java.lang.Integer projectsDate = null;
        ApproveAndInitiateAProjectEntity entity = null;
        java.lang.String leaderNameEntityLeaderName = null;
        TextViewBindingAdapter.OnTextChanged viewModelSummaryWatcher = null;
        TextViewBindingAdapter.OnTextChanged viewModelCustomerLinkerNameWatcher = null;
        java.lang.String summaryEntitySummary = null;
        java.lang.String deptNameEntityDeptName = null;
        java.lang.String areaUserNameEntityAreaUserName = null;
        java.lang.String customerNameEntityCustomerName = null;

        // 0x7fff covers every bit from 0x1 through 0x4000 that can be set from outside; if none is
        // set, nothing is read.
        if ((dirtyFlags & 0x7fffL) != 0) {


                // Watchers and click listeners depend only on the view model, so they are
                // refreshed only on full invalidation or a new view model. With a null view model
                // they stay null, and the click setters below receive null.
                if ((dirtyFlags & 0x4002L) != 0 && viewModel != null) {
                    // read viewModel::pickDateEnd
                    viewModelPickDateEndAndroidViewViewOnClickListener = (((mListenerC == null) ? (mListenerC = new ViewModelClickListenerC()) : mListenerC).setValue(viewModel));
                    // read viewModel::pickDateStart
                    viewModelPickDateStartAndroidViewViewOnClickListener = (((mListenerA == null) ? (mListenerA = new ViewModelClickListenerA()) : mListenerA).setValue(viewModel));
                    // read viewModel.nameWatcher
                    viewModelNameWatcher = viewModel.getNameWatcher();
                    // read viewModel::pickProjectsDate
                    viewModelPickProjectsDateAndroidViewViewOnClickListener = (((mListenerB == null) ? (mListenerB = new ViewModelClickListenerB()) : mListenerB).setValue(viewModel));
                    // read viewModel.customerLinkerPhoneWatcher
                    viewModelCustomerLinkerPhoneWatcher = viewModel.getCustomerLinkerPhoneWatcher();
                    // read viewModel.amountWatcher
                    viewModelAmountWatcher = viewModel.getAmountWatcher();
                    // read viewModel.customerLinkerNameWatcher
                    viewModelCustomerLinkerNameWatcher = viewModel.getCustomerLinkerNameWatcher();
                    // read viewModel.summaryWatcher
                    viewModelSummaryWatcher = viewModel.getSummaryWatcher();
                }
                // The entity is reread on any dirty bit, because the registration below and every
                // property read need the current object.
                if (viewModel != null) {
                        // read viewModel.entity
                        entity = viewModel.getEntity();
                }
                // Keeps local slot 0 observing the current entity, so its property changes reach
                // onFieldChange.
                updateRegistration(0, entity);
                // Each property test combines that property's own bit with 0x4003, which covers
                // invalidation, view model and whole entity. Here 0x1000 | 0x4003 = 0x5003 for
                // customerLinkerPhone.
                if ((dirtyFlags & 0x5003L) != 0 && entity != null) {
                        // read viewModel.entity.customerLinkerPhone
                        customerLinkerPhoneEntityCustomerLinkerPhone = entity.getCustomerLinkerPhone();
                }
                // Unlike most reads, this runs even without an entity: null is then handed to
                // HttpUtils.formatDate, and the yyyy-MM-dd result goes through
                // StringUtils.nullToEmpty.
                if ((dirtyFlags & 0x4203L) != 0) {
                        // read viewModel.entity.dateStart
                        dateStartNullToEmptyFormatDateEntityDateStartYyyyMMDd = StringUtils.nullToEmpty(HttpUtils.formatDate(entity != null ? entity.getDateStart() : null, "yyyy-MM-dd"));
                }
                if ((dirtyFlags & 0x4007L) != 0 && entity != null) {
                        // read viewModel.entity.name
                        nameEntityName = entity.getName();
                }
                if ((dirtyFlags & 0x4403L) != 0) {
                        // read viewModel.entity.dateEnd
                        dateEndNullToEmptyFormatDateEntityDateEndYyyyMMDd = StringUtils.nullToEmpty(HttpUtils.formatDate(entity != null ? entity.getDateEnd() : null, "yyyy-MM-dd"));
                }
                // 0x400b is 0x4000 | 0x8 | 0x2 | 0x1, meaning full invalidation, view model, the
                // projectsDate property or the whole entity.
                long projectsDateFlags = dirtyFlags & 0x400bL;
                if (projectsDateFlags != 0) {
                        if (entity != null) {
                                // read viewModel.entity.projectsDate
                                projectsDate = entity.getProjectsDate();
                        }
                        // A missing entity leaves projectsDate null as well, so both cases take
                        // the null branch.
                        if (projectsDate == null) {
                                viewModelProjectsDateNull = 1;
                        }
                        else {
                                viewModelProjectsDateNull = 0;
                        }
                        // Records the branch in the local flags, 0x10000 for null and 0x8000 for a
                        // value; these bits never reach mDirtyFlags.
                        if (projectsDateFlags != 0) {
                                // 0x10000: projectsDate is null, 0x8000: projectsDate is set
                                if (viewModelProjectsDateNull != 0) {
                                        dirtyFlags |= 0x10000L;
                                }
                                else {
                                        dirtyFlags |= 0x8000L;
                                }
                        }
                }
                // Organization name and summary have no property bit of their own in
                // onChangeEntity, so they refresh only through 0x4003.
                if ((dirtyFlags & 0x4003L) != 0 && entity != null) {
                        // read viewModel.entity.organizationName
                        organizationNameEntityOrganizationName = entity.getOrganizationName();
                        // read viewModel.entity.summary
                        summaryEntitySummary = entity.getSummary();
                }
                if ((dirtyFlags & 0x4103L) != 0 && entity != null) {
                        // read viewModel.entity.customerName
                        customerNameEntityCustomerName = entity.getCustomerName();
                }
                if ((dirtyFlags & 0x4083L) != 0 && entity != null) {
                        // read viewModel.entity.deptName
                        deptNameEntityDeptName = entity.getDeptName();
                }
                if ((dirtyFlags & 0x4803L) != 0 && entity != null) {
                        // read viewModel.entity.customerLinkerName
                        customerLinkerNameEntityCustomerLinkerName = entity.getCustomerLinkerName();
                }
                if ((dirtyFlags & 0x4043L) != 0 && entity != null) {
                        // read viewModel.entity.leaderName
                        leaderNameEntityLeaderName = entity.getLeaderName();
                }
                if ((dirtyFlags & 0x4013L) != 0 && entity != null) {
                        // read viewModel.entity.regionName
                        regionNameEntityRegionName = entity.getRegionName();
                }
                // The amount is read only when there is an entity, yet nullToEmpty runs either
                // way, so the edit text gets the normalized value while entityAmount can stay null
                // for mTextInfoView.
                if ((dirtyFlags & 0x6003L) != 0) {
                        if (entity != null) {
                                // read viewModel.entity.amount
                                entityAmount = entity.getAmount();
                        }
                        amountNullToEmptyEntityAmount = StringUtils.nullToEmpty(entityAmount);
                }
                if ((dirtyFlags & 0x4023L) != 0 && entity != null) {
                        // read viewModel.entity.areaUserName
                        areaUserNameEntityAreaUserName = entity.getAreaUserName();
                }
        }
        // batch finished
        java.lang.String entityProjectsDateString = (dirtyFlags & 0x8000L) != 0 ? String.valueOf(ViewDataBinding.safeUnbox(projectsDate)) : null;
        // Recomputed from the same mask because the earlier variable was scoped to the read block.
        long projectsDateFlags = dirtyFlags & 0x400bL;
        // Without the 0x400b bits, or with a null date, the text stays null. Otherwise it is the
        // Integer run through String.valueOf, so a stored 12 becomes "12".
        if (projectsDateFlags == 0 || viewModelProjectsDateNull != 0) {
            entityProjectsDateString = null;
        }
        // The amount bit updates two views from one read: the edit text and the info view at slot
        // 14.
        if ((dirtyFlags & 0x6003L) != 0) {
            BindingAdaptersKt.setMyEditTextContent(this.amountEditText, amountNullToEmptyEntityAmount);
            BindingAdaptersKt.setTextInfoViewViewContent(this.mTextInfoView, entityAmount);
        }
        // Each edit text gets its view model watcher as the only non-null argument. The three date
        // views get click listeners that forward to the matching pick method, or null when there
        // is no view model.
        if ((dirtyFlags & 0x4002L) != 0) {
            BindingAdaptersKt.setMyEditTextTextChanged(this.amountEditText, null, viewModelAmountWatcher, null, null);
            BindingAdaptersKt.setMyEditTextTextChanged(this.nameEditText, null, viewModelNameWatcher, null, null);
            BindingAdaptersKt.setMyEditTextTextChanged(this.summaryEditText, null, viewModelSummaryWatcher, null, null);
            this.dateEndView.setOnClickListener(viewModelPickDateEndAndroidViewViewOnClickListener);
            BindingAdaptersKt.setMyEditTextTextChanged(this.customerLinkerNameEditText, null, viewModelCustomerLinkerNameWatcher, null, null);
            BindingAdaptersKt.setMyEditTextTextChanged(this.customerLinkerPhoneEditText, null, viewModelCustomerLinkerPhoneWatcher, null, null);
            this.projectsDateView.setOnClickListener(viewModelPickProjectsDateAndroidViewViewOnClickListener);
            this.dateStartView.setOnClickListener(viewModelPickDateStartAndroidViewViewOnClickListener);
        }
        // From here on, each view update uses the same mask as the read that produced its value,
        // so a view is only written when its value was just computed.
        if ((dirtyFlags & 0x4023L) != 0) {
            BindingAdaptersKt.setTextInfoViewViewContent(this.areaUserNameView, areaUserNameEntityAreaUserName);
        }
        if ((dirtyFlags & 0x4007L) != 0) {
            BindingAdaptersKt.setMyEditTextContent(this.nameEditText, nameEntityName);
        }
        if ((dirtyFlags & 0x4003L) != 0) {
            BindingAdaptersKt.setMyEditTextContent(this.summaryEditText, summaryEntitySummary);
            BindingAdaptersKt.setMySelectViewContent(this.organizationNameView, organizationNameEntityOrganizationName);
        }
        if ((dirtyFlags & 0x4403L) != 0) {
            BindingAdaptersKt.setMySelectViewContent(this.dateEndView, dateEndNullToEmptyFormatDateEntityDateEndYyyyMMDd);
        }
        if ((dirtyFlags & 0x4103L) != 0) {
            BindingAdaptersKt.setMySelectViewContent(this.customerNameView, customerNameEntityCustomerName);
        }
        if ((dirtyFlags & 0x4803L) != 0) {
            BindingAdaptersKt.setMyEditTextContent(this.customerLinkerNameEditText, customerLinkerNameEntityCustomerLinkerName);
        }
        if ((dirtyFlags & 0x5003L) != 0) {
            BindingAdaptersKt.setMyEditTextContent(this.customerLinkerPhoneEditText, customerLinkerPhoneEntityCustomerLinkerPhone);
        }
        if ((dirtyFlags & 0x4013L) != 0) {
            BindingAdaptersKt.setMySelectViewContent(this.regionNameView, regionNameEntityRegionName);
        }
        if ((dirtyFlags & 0x4083L) != 0) {
            BindingAdaptersKt.setTextInfoViewViewContent(this.deptNameView, deptNameEntityDeptName);
        }
        if ((dirtyFlags & 0x4043L) != 0) {
            BindingAdaptersKt.setMySelectViewContent(this.leaderNameView, leaderNameEntityLeaderName);
        }
        // Uses the same 0x400b condition as the read, so projectsDateView receives null when there
        // is no date.
        if (projectsDateFlags != 0) {
            BindingAdaptersKt.setMySelectViewContent(this.projectsDateView, entityProjectsDateString);
        }
        if ((dirtyFlags & 0x4203L) != 0) {
            BindingAdaptersKt.setMySelectViewContent(this.dateStartView, dateStartNullToEmptyFormatDateEntityDateStartYyyyMMDd);
        }
    }
    // Listener Stub Implementations
    // callback impls
    public static class ViewModelClickListenerB implements android.view.View.OnClickListener{
        /**
         * Non-null whenever this listener is installed, since executeBindings only installs what
         * setValue returns for a non-null view model.
         */
        public ProjectApprovalViewModel value;
        public ViewModelClickListenerB setValue(ProjectApprovalViewModel value) {
            this.value = value;
            // Returning null for a null view model lets the caller pass the result straight to
            // setOnClickListener, which clears the handler instead of installing one with no
            // target.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to pickProjectsDate on the view model captured by the last
            // setValue.
            this.value.pickProjectsDate(arg0); 
        }
    }
    /**
     * Same pattern as the listener above, but clicks go to pickDateStart.
     */
    public static class ViewModelClickListenerA implements android.view.View.OnClickListener{
        public ProjectApprovalViewModel value;
        public ViewModelClickListenerA setValue(ProjectApprovalViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.pickDateStart(arg0); 
        }
    }
    /**
     * Same pattern again, with clicks going to pickDateEnd for dateEndView.
     */
    public static class ViewModelClickListenerC implements android.view.View.OnClickListener{
        public ProjectApprovalViewModel value;
        public ViewModelClickListenerC setValue(ProjectApprovalViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.pickDateEnd(arg0); 
        }
    }
}
