/*
 * Concrete binding of the add-task form: it copies the view model's task entity into the form's
 * text fields and pickers and hangs the view model's text watchers and pick handlers on them.
 * setViewModel and setListener store their value, set a dirty bit and request a rebind, and
 * property changes of the observed entity arrive through onFieldChange. executeBindings takes and
 * clears the bits under the lock and refreshes only what they cover.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.veltario.projectmanagement.R;
import cn.veltario.projectmanagement.entity.project_management.TaskManagementEntity;
import cn.veltario.projectmanagement.ui_function.project_management.AddProjectTaskFragment;
import cn.veltario.projectmanagement.widget.button.SubmitButton;
import cn.veltario.projectmanagement.widget.edit.MySelectView;

/**
 * Binds the task form to viewModel.entity and wires the view model's watchers and pickers. The
 * entity is observed (local field 0): dates (20, 18), department (21), leader (41), need-QA (45),
 * QA user (55) and leaf flag (63) rebind the form. Dirty bits: 0x1 entity or its properties, 0x2
 * viewModel, 0x4 listener, 0x8 full invalidate.
 */
public class TaskFormBinding extends AddProjectTaskBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to their slots in the array mapBindings fills; slots 0 and 2 to 6 are not
     * listed here and are the views whose tags the constructor clears.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.editViewGroup, 1);
        sViewsWithIds.put(R.id.industryInvolved, 7);
        sViewsWithIds.put(R.id.industryInvolved2, 8);
        sViewsWithIds.put(R.id.select1, 9);
        sViewsWithIds.put(R.id.select2, 10);
        sViewsWithIds.put(R.id.select3, 11);
        sViewsWithIds.put(R.id.select4, 12);
        sViewsWithIds.put(R.id.btSave, 13);
    }

    public final LinearLayout mRootView;
    /**
     * Starts with every bit set; invalidateAll in the constructor narrows it to 0x8.
     */
    public long mDirtyFlags = -1L;

    public TaskFormBinding(DataBindingComponent bindingComponent, View root) {
        // 14 is the array size, one slot for each index 0 to 13 read below.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    public TaskFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1,
                (SubmitButton) bindings[13],
                (LinearLayout) bindings[1],
                (EditText) bindings[2],
                (EditText) bindings[3],
                (MySelectView) bindings[7],
                (MySelectView) bindings[8],
                (MySelectView) bindings[9],
                (MySelectView) bindings[10],
                (MySelectView) bindings[11],
                (MySelectView) bindings[12],
                (MySelectView) bindings[5],
                (MySelectView) bindings[6],
                (MySelectView) bindings[4]);
        mRootView = (LinearLayout) bindings[0];
        // These views were found through their binding tags, which are cleared once the references
        // are held.
        mRootView.setTag(null);
        etName.setTag(null);
        etSummary.setTag(null);
        selectStart.setTag(null);
        selectEnd.setTag(null);
        selectLeader.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of ORing: 0x8 lies in both 0xa and 0xb, so it alone selects every
            // refresh block.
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
        // A value of the wrong type throws ClassCastException; any other id returns false.
        if (65 == variableId) {
            setViewModel((TaskEditViewModel) variable);
        } else if (42 == variableId) {
            setListener((AddProjectTaskFragment) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the entity, so any of its property changes sets 0x1 and returns true to
        // ask for a rebind.
        if (localFieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(TaskEditViewModel viewModel) {
        mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(65);
        super.requestRebind();
    }

    @Override
    public void setListener(AddProjectTaskFragment listener) {
        mListener = listener;
        synchronized (this) {
            // executeBindings tests only 0xa and 0xb, neither holding 0x4, so a listener change
            // alone redraws no view.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(42);
        super.requestRebind();
    }

    private static String yesNo(Boolean value) {
        // null stays null, true gives "是", false gives "否".
        return value == null ? null : (value ? "是" : "否");
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Reading and clearing in one locked step means a change landing mid-bind sets fresh bits
        // and causes another pass rather than being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final TaskEditViewModel viewModel = mViewModel;
        // 0xa is viewModel (0x2) or full invalidate (0x8); a null view model skips binding, and
        // the entity must be non-null since its getters are called directly.
        if ((dirtyFlags & 0xaL) != 0 && viewModel != null) {
            TaskManagementEntity entity = viewModel.getEntity();
            // Makes local field 0 observe this entity; a new view model's entity replaces the old
            // registration.
            updateRegistration(0, entity);
            // The form starts from the entity; typed text flows back through the watchers only.
            TextViewBindingAdapter.setText(etName, entity.getName());
            TextViewBindingAdapter.setText(etSummary, entity.getSummary());
            TextViewBindingAdapter.setTextWatcher(etName, null, viewModel.getNameWatcher(), null, null);
            TextViewBindingAdapter.setTextWatcher(etSummary, null, viewModel.getSummaryWatcher(), null, null);
            selectStart.setOnClickListener(viewModel::pickStartDate);
            selectEnd.setOnClickListener(viewModel::pickEndDate);
            select1.setOnClickListener(viewModel::pickLeafNode);
            select2.setOnClickListener(viewModel::pickNeedQa);
            industryInvolved.setText(entity.getCategoryName(), entity.getCategoryId());
            industryInvolved2.setText(entity.getIndustryName(), entity.getIndustryId());
            select3.setText(entity.getQaTypeName(), entity.getQaType());
        }
        // 0xb adds the entity bit. Example: an entity property change leaves dirty at 0x1; 0x1 &
        // 0xa is 0, so typed name and summary are not reset, while 0x1 & 0xb is 1, so dates,
        // leader, yes/no pickers and QA user are redrawn.
        if ((dirtyFlags & 0xbL) != 0 && viewModel != null) {
            TaskManagementEntity entity = viewModel.getEntity();
            selectStart.setText(HttpUtils.formatDate(entity.getDateStart(), "yyyy-MM-dd"), null);
            selectEnd.setText(HttpUtils.formatDate(entity.getDateEnd(), "yyyy-MM-dd"), null);
            selectLeader.setText(entity.getLeaderName(), entity.getLeaderId());
            select1.setText(yesNo(entity.isLeafNode()), null);
            select2.setText(yesNo(entity.getNeedQa()), null);
            select4.setText(entity.getQaUserName(), entity.getQaUserId());
        }
    }
}
