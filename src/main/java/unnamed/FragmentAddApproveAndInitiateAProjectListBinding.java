/*
 * Binds a project-entry form of edit and select views to a view model and two observable entities,
 * using one long of dirty bits to record which views must be refreshed. Setters and change
 * callbacks only OR bits in and request a rebind. executeBindings later snapshots and clears the
 * bits under the lock, reads only the values whose masks are hit, and pushes them into the views.
 * The project entity is never set directly: each pass re-reads it from the view model and
 * registers it for change callbacks under local id 0, while setCategory registers the category
 * entity under id 1.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import cn.veltario.projectmanagement.BR;
import cn.veltario.projectmanagement.R;

import cn.veltario.projectmanagement.BR;
import cn.veltario.projectmanagement.entity.ApproveAndInitiateAProjectEntity;
import cn.veltario.projectmanagement.entity.ApproveAndInitiateCategoryEntity;
import cn.veltario.projectmanagement.widget.button.SubmitButton;
import cn.veltario.projectmanagement.widget.edit.MyEditText;
import cn.veltario.projectmanagement.widget.edit.MySelectView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public class FragmentAddApproveAndInitiateAProjectListBinding extends FragmentAddProjectBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views without a binding expression are found by id and stored at slots 10 to 12 of the
     * 13-slot array that mapBindings fills.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(cn.veltario.projectmanagement.R.id.editViewGroup, 10);
        sViewsWithIds.put(cn.veltario.projectmanagement.R.id.btSave, 11);
        sViewsWithIds.put(cn.veltario.projectmanagement.R.id.btReported, 12);
    }

    /**
     * Cached click wrapper, created on first need and retargeted to the current view model on
     * every rebind rather than replaced.
     */
    public SelectClickListener viewModelShowProjectsDatePickerListener;
    /**
     * Bit map of pending work: 0x1 and 0x8 to 0x100 are project fields, 0x2, 0x200 and 0x400 are
     * category fields, 0x4 is the view model and 0x800 is a full rebind. The bits 0x1000 and
     * 0x2000 exist only in the local copy inside executeBindings.
     */
    public long dirtyFlags = -1L;
    public final ConstraintLayout rootLayout;


    public FragmentAddApproveAndInitiateAProjectListBinding(DataBindingComponent bindingComponent, View root) {
        // Slot 0 holds the root layout, slots 1 to 9 hold the views tagged in the layout, and
        // slots 10 to 12 hold the views listed in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    public FragmentAddApproveAndInitiateAProjectListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed local fields, matching ids 0 and 1 handled in
        // onFieldChange.
        super(bindingComponent, root, 2
                , (SubmitButton) bindings[12], (SubmitButton) bindings[11], (MyEditText) bindings[1]
                , (MySelectView) bindings[3], (LinearLayout) bindings[10], (MyEditText) bindings[6]
                , (MyEditText) bindings[7], (MySelectView) bindings[8], (MySelectView) bindings[9]
                , (MySelectView) bindings[5], (MySelectView) bindings[4], (MySelectView) bindings[2]
        );
        // The tags used to locate views during mapping are cleared now that each view is held in a
        // field.
        this.projectNameEdit.setTag(null);
        this.departmentSelect.setTag(null);
        this.customerNameEdit.setTag(null);
        this.customerPhoneEdit.setTag(null);
        this.industryInvolved.setTag(null);
        this.industryInvolved2.setTag(null);
        this.regionSelect.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.leaderSelect.setTag(null);
        this.projectsDateSelect.setTag(null);


        setRootTag(root);

        // Marks everything dirty so the first pass after construction fills every view.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than ORs. 0x800 is in every mask tested in executeBindings except
            // 0x1000, which it reaches through the date branch, so it forces every read and every
            // view update.
            this.dirtyFlags = 0x800L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit is set, including before the first executeBindings has run.
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 is the project entity registered in executeBindings and id 1 is the category
        // entity registered in setCategory; any other id is ignored and causes no rebind.
        switch (localFieldId) {
            case 0:
                return onChangeProjectEntity((ApproveAndInitiateAProjectEntity) object, fieldId);
            case 1:
                return onChangeCategoryEntity((ApproveAndInitiateCategoryEntity) object, fieldId);
        }
        return false;
    }

    public final boolean onChangeProjectEntity(ApproveAndInitiateAProjectEntity ProjectEntity, int fieldId) {
        // Returning true requests a rebind, and an unrecognised field returns false. BR._all sets
        // 0x1, which is in every project mask, so all project views refresh. Example: a name
        // change sets 0x8, which only the 0x80d mask tests besides the outer 0x9fd, so only
        // projectNameEdit is rewritten.
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 43) {
            // name
            synchronized (this) {
                this.dirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == 53) {
            // projectsDate
            synchronized (this) {
                this.dirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == 21) {
            // deptName
            synchronized (this) {
                this.dirtyFlags |= 0x20L;
            }
            return true;
        } else if (fieldId == 41) {
            // leaderName
            synchronized (this) {
                this.dirtyFlags |= 0x40L;
            }
            return true;
        } else if (fieldId == 59) {
            // shortName
            synchronized (this) {
                this.dirtyFlags |= 0x80L;
            }
            return true;
        } else if (fieldId == 17) {
            // customerName
            synchronized (this) {
                this.dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeCategoryEntity(ApproveAndInitiateCategoryEntity CategoryEntity, int fieldId) {
        // BR._all sets 0x2, which both category masks test. categoryName (0x200) refreshes only
        // industryInvolved, and industryName (0x400) refreshes only industryInvolved2.
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 11) {
            // categoryName
            synchronized (this) {
                this.dirtyFlags |= 0x200L;
            }
            return true;
        } else if (fieldId == 31) {
            // industryName
            synchronized (this) {
                this.dirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(PaymentInfoViewModel ViewModel) {
        // The view model itself is not observed. 0x4 is in every project mask because the project
        // entity is fetched from it, and together with 0x800 it forms 0x804, the mask that
        // re-reads the watchers and listeners.
        this.viewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(65);
        super.requestRebind();
    }

    @Override
    public void setCategory(ApproveAndInitiateCategoryEntity CategoryEntity) {
        // Moves the observation under local id 0 1 to the new category before bit 0x2 is raised,
        // so later callbacks come from this entity.
        updateRegistration(1, CategoryEntity);
        this.categoryEntity = CategoryEntity;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(64);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock: a change arriving while views are being set raises
        // fresh bits and schedules another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ApproveAndInitiateCategoryEntity CategoryEntity = categoryEntity;
        PaymentInfoViewModel viewModel = this.viewModel;
        java.lang.String categoryEntityIndustryName = null;
        java.lang.String categoryEntityCategoryName = null;
        ApproveAndInitiateAProjectEntity ProjectEntity = null;
        java.lang.String ProjectEntityShortName = null;
        java.lang.String ProjectEntityDeptName = null;
        java.lang.String ProjectEntityName = null;
        java.lang.String ProjectEntityLeaderName = null;
        java.lang.Integer ProjectEntityProjectsDate = null;
        boolean ProjectEntityProjectsDateIsNull = false;
        java.lang.String ProjectEntityCustomerPhone = null;
        java.lang.String ProjectEntityCustomerName = null;
        java.lang.String stringValueOfProjectEntityProjectsDate = null;
        java.lang.String projectsDateSelectContent = null;
        TextViewBindingAdapter.OnTextChanged viewModelCustomerNameWatcher = null;
        TextViewBindingAdapter.OnTextChanged viewModelProjectNameWatcher = null;
        TextViewBindingAdapter.OnTextChanged viewModelCustomerPhoneWatcher = null;
        Function1<View, Unit> viewModelClearDeptListener = null;
        SelectClickListener viewModelShowProjectsDatePickerAndroidViewView = null;

        // 0xe02 is the union of the two category masks below, so the category is read only when
        // one of its bits or 0x800 is set.
        if ((dirtyFlags & 0xe02L) != 0) {

            if ((dirtyFlags & 0xc02L) != 0) {
                // read CategoryEntity != null ? CategoryEntity.getIndustryName() : null
                categoryEntityIndustryName = ((CategoryEntity != null) ? CategoryEntity.getIndustryName() : null);
            }
            if ((dirtyFlags & 0xa02L) != 0) {
                // read CategoryEntity != null ? CategoryEntity.getCategoryName() : null
                categoryEntityCategoryName = ((CategoryEntity != null) ? CategoryEntity.getCategoryName() : null);
            }
        }
        // 0x9fd is the union of all project and view-model masks. The entity is re-read here, so a
        // new view model brings its own entity.
        if ((dirtyFlags & 0x9fdL) != 0) {

            if (viewModel != null) {
                ProjectEntity = viewModel.getProjectEntity();
            }
            // Runs on every such pass, so the registration under id 0 follows whichever entity the
            // view model currently returns.
            updateRegistration(0, ProjectEntity);

            if ((dirtyFlags & 0x885L) != 0) {
                ProjectEntityShortName = ((ProjectEntity != null) ? ProjectEntity.getShortName() : null);
            }
            if ((dirtyFlags & 0x825L) != 0) {
                ProjectEntityDeptName = ((ProjectEntity != null) ? ProjectEntity.getDeptName() : null);
            }
            if ((dirtyFlags & 0x80dL) != 0) {
                ProjectEntityName = ((ProjectEntity != null) ? ProjectEntity.getName() : null);
            }
            if ((dirtyFlags & 0x845L) != 0) {
                ProjectEntityLeaderName = ((ProjectEntity != null) ? ProjectEntity.getLeaderName() : null);
            }
            if ((dirtyFlags & 0x815L) != 0) {
                ProjectEntityProjectsDate = ((ProjectEntity != null) ? ProjectEntity.getProjectsDate() : null);
                // The local-only bits added next let the string conversion below run only when a
                // date exists, so safeUnbox never turns a missing date into "0".
                ProjectEntityProjectsDateIsNull = ProjectEntityProjectsDate == null;

                if ((dirtyFlags & 0x815L) != 0) {
                    // 0x2000: no date set, 0x1000: date is shown
                    dirtyFlags |= ProjectEntityProjectsDateIsNull ? 0x2000L : 0x1000L;
                }
            }
            if ((dirtyFlags & 0x805L) != 0) {
                ProjectEntityCustomerPhone = ((ProjectEntity != null) ? ProjectEntity.getCustomerPhone() : null);
            }
            if ((dirtyFlags & 0x905L) != 0) {
                ProjectEntityCustomerName = ((ProjectEntity != null) ? ProjectEntity.getCustomerName() : null);
            }
            // Watchers and listeners come only from the view model, so only bit 0x4 or a full
            // rebind (0x804) re-fetches them; entity field changes leave them in place.
            if ((dirtyFlags & 0x804L) != 0) {

                // With a null view model all five stay null, so the adapters below receive null
                // and the date select gets no click listener.
                if (viewModel != null) {
                    // read viewModel::getCustomerNameWatcher
                    viewModelCustomerNameWatcher = viewModel.getCustomerNameWatcher();
                    // read viewModel::getProjectNameWatcher
                    viewModelProjectNameWatcher = viewModel.getProjectNameWatcher();
                    // read viewModel::showProjectsDatePicker
                    viewModelShowProjectsDatePickerAndroidViewView = (((viewModelShowProjectsDatePickerListener) == null) ? (viewModelShowProjectsDatePickerListener = new SelectClickListener()) : viewModelShowProjectsDatePickerListener).updateFor(viewModel);
                    // read viewModel::getCustomerPhoneWatcher
                    viewModelCustomerPhoneWatcher = viewModel.getCustomerPhoneWatcher();
                    // read viewModel::getClearDeptListener
                    viewModelClearDeptListener = viewModel.getClearDeptClickListener();
                }
            }
        }

        if ((dirtyFlags & 0x1000L) != 0) {
            // Example: a projectsDate of 5 becomes the string "5" shown in projectsDateSelect,
            // while a null date skips this step and yields null content.
            stringValueOfProjectEntityProjectsDate = (String.valueOf(ViewDataBinding.safeUnbox(ProjectEntityProjectsDate)));
        }
        if ((dirtyFlags & 0x815L) != 0) {
            projectsDateSelectContent = ProjectEntityProjectsDateIsNull ? null : stringValueOfProjectEntityProjectsDate;
        }

        if ((dirtyFlags & 0x80dL) != 0) {
            // Views are written only for the bits that changed, so an edit in one field does not
            // rewrite the other fields.
            BindingAdapters.setMyEditTextContent(this.projectNameEdit, ProjectEntityName);
        }
        if ((dirtyFlags & 0x804L) != 0) {
            BindingAdapters.setMyEditTextTextChanged(this.projectNameEdit, null, viewModelProjectNameWatcher, null, null);
            BindingAdapters.setMySelectViewDelete(this.departmentSelect, viewModelClearDeptListener);
            BindingAdapters.setMyEditTextTextChanged(this.customerNameEdit, null, viewModelCustomerNameWatcher, null, null);
            BindingAdapters.setMyEditTextTextChanged(this.customerPhoneEdit, null, viewModelCustomerPhoneWatcher, null, null);
            this.projectsDateSelect.setOnClickListener(viewModelShowProjectsDatePickerAndroidViewView);
        }
        if ((dirtyFlags & 0x825L) != 0) {
            BindingAdapters.setMySelectViewContent(this.departmentSelect, ProjectEntityDeptName);
        }
        if ((dirtyFlags & 0x905L) != 0) {
            BindingAdapters.setMyEditTextContent(this.customerNameEdit, ProjectEntityCustomerName);
        }
        if ((dirtyFlags & 0x805L) != 0) {
            BindingAdapters.setMyEditTextContent(this.customerPhoneEdit, ProjectEntityCustomerPhone);
        }
        if ((dirtyFlags & 0xa02L) != 0) {
            BindingAdapters.setMySelectViewContent(this.industryInvolved, categoryEntityCategoryName);
        }
        if ((dirtyFlags & 0xc02L) != 0) {
            BindingAdapters.setMySelectViewContent(this.industryInvolved2, categoryEntityIndustryName);
        }
        if ((dirtyFlags & 0x885L) != 0) {
            BindingAdapters.setMySelectViewContent(this.regionSelect, ProjectEntityShortName);
        }
        if ((dirtyFlags & 0x845L) != 0) {
            BindingAdapters.setMySelectViewContent(this.leaderSelect, ProjectEntityLeaderName);
        }
        if ((dirtyFlags & 0x815L) != 0) {
            BindingAdapters.setMySelectViewContent(this.projectsDateSelect, projectsDateSelectContent);
        }
    }


    /**
     * Adapts the view model's showProjectsDatePicker to a View.OnClickListener, forwarding the
     * clicked view.
     */
    public static class SelectClickListener implements android.view.View.OnClickListener {
        public PaymentInfoViewModel value;
        @Override
        public void onClick(android.view.View arg0) {
            this.value.showProjectsDatePicker(arg0); 
        }

        public SelectClickListener updateFor(PaymentInfoViewModel value) {
            this.value = value;
            // Returns null instead of itself for a null model, so a caller that binds the result
            // sets no listener.
            return (value == null) ? null : this;
        }
    }
}
