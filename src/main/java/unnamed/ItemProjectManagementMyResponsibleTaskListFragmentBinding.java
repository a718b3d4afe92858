/*
 * Fills one row of the responsible-task list from a TaskManagementEntity: the task name, the
 * project name with its number, the planned start and end dates, and the progress. For a leaf task
 * it also hides the two views that only apply to tasks with subtasks. setBean or setVariable
 * stores the entity, sets bit 0x1 and requests a rebind. executeBindings then reads each field
 * once and writes every view in a single pass. The views listed in sViewsWithIds are only looked
 * up by id; of these, only the two whose visibility follows the leaf flag are written here.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.veltario.projectmanagement.R;
import cn.veltario.projectmanagement.entity.project_management.TaskManagementEntity;

/**
 * Binds a TaskManagementEntity of the responsible-task list: name, project, plan dates and
 * progress; task management and allocation only for non-leaf tasks. Dirty bits: 0x1 bean, 0x2
 * full invalidate.
 */
public class ItemProjectManagementMyResponsibleTaskListFragmentBinding extends MyResponsibleTaskItemBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout ids to binding indexes 5 to 8 for views found by id rather than by a binding
     * tag; indexes 1 to 4 are the tagged views whose tags the constructor clears.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvRightTopTitle, 5);
        sViewsWithIds.put(R.id.ivNavigation, 6);
        sViewsWithIds.put(R.id.tvTaskAllocation, 7);
        sViewsWithIds.put(R.id.tvRightBottomTitle, 8);
    }

    public final LinearLayout mRootView;
    public long mDirtyFlags = -1L;

    public ItemProjectManagementMyResponsibleTaskListFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // 9 slots: the root at 0, four tagged text views at 1 to 4 and four id-mapped views at 5
        // to 8.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    public ItemProjectManagementMyResponsibleTaskListFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the parameter order of the superclass constructor, not the index order,
        // so each index must stay matched to its parameter position.
        super(bindingComponent, root, 0,
                (ImageView) bindings[6],
                (TextView) bindings[3],
                (TextView) bindings[1],
                (TextView) bindings[4],
                (TextView) bindings[2],
                (TextView) bindings[8],
                (TextView) bindings[5],
                (TextView) bindings[7]);
        mRootView = (LinearLayout) bindings[0];
        mRootView.setTag(null);
        tvName.setTag(null);
        tvProject.setTag(null);
        tvDate.setTag(null);
        tvProgress.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any pending bits with 0x2, which alone passes the 0x3 test in
            // executeBindings and rewrites every view.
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
        if (5 == variableId) {
            setBean((TaskManagementEntity) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setBean(TaskManagementEntity bean) {
        mBean = bean;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Taken and cleared under the lock, so a bean set during the pass below marks itself
            // again and gets its own rebind.
            mDirtyFlags = 0;
        }
        TaskManagementEntity bean = mBean;
        if ((dirtyFlags & 0x3L) != 0) {
            String name = null;
            String projectName = null;
            String projectNumber = null;
            Long dateStart = null;
            Long dateEnd = null;
            Integer progress = null;
            // Left as a Boolean so that a null bean, or a null flag, reaches safeUnbox, which
            // gives false and so shows the branch views.
            Boolean leafNode = null;
            if (bean != null) {
                name = bean.getName();
                projectName = bean.getProjectName();
                projectNumber = bean.getProjectsNewNumber();
                dateStart = bean.getDateStart();
                dateEnd = bean.getDateEnd();
                progress = bean.getProgress();
                leafNode = bean.isLeafNode();
            }
            // 8 and 0 are View.GONE and View.VISIBLE: a leaf task has no subtree to manage or share
            // collections with.
            int branchVisibility = ViewDataBinding.safeUnbox(leafNode) ? 8 : 0;
            TextViewBindingAdapter.setText(tvName, StringUtils.orDefault(name, "无"));
            TextViewBindingAdapter.setText(tvProject, "项目：" + StringUtils.orDefault(projectName, "无") + "（" + StringUtils.orDefault(projectNumber, "无") + "）");
            // Both ends use the same date pattern and each has its own 无 fallback, so one missing
            // date does not hide the other.
            TextViewBindingAdapter.setText(tvDate, "计划时间：" + StringUtils.orDefault(HttpUtils.formatDate(dateStart, "yyyy-MM-dd"), "无") + " ~ " + StringUtils.orDefault(HttpUtils.formatDate(dateEnd, "yyyy-MM-dd"), "无"));
            // A null progress prints 0 rather than null; for example, progress 40 gives 进度：40% and
            // no value gives 进度：0%.
            TextViewBindingAdapter.setText(tvProgress, "进度：" + (progress == null ? "0" : String.valueOf(progress)) + "%");
            // Both views take the same computed value, so they always show or hide together.
            tvRightTopTitle.setVisibility(branchVisibility);
            tvTaskAllocation.setVisibility(branchVisibility);
        }
    }
}
