/*
 * Fills one read-only task row from a TaskManagementEntity: the name, the leader, the planned
 * dates, the weight and a count of child tasks. Unlike a plain setter binding, it registers the
 * entity as observable local field 0. A change notified by the entity then comes back through
 * onFieldChange, sets bit 0x1 and rebinds the row without setBean being called again.
 * executeBindings reads the entity's fields and writes all five text views in one pass.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.veltario.projectmanagement.R;
import cn.veltario.projectmanagement.entity.project_management.TaskManagementEntity;

/**
 * Binds a TaskManagementEntity to the read-only task row. Observes the entity (local field 0) so
 * weight, leader and date changes show at once. Dirty bits: 0x1 bean, 0x2 full invalidate.
 */
public class ItemProjectManagementTaskInfoListFragmentBinding extends TaskInfoListItemBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The view with this id has no binding tag and is reached through index 5; the code below
        // writes the child task count into it.
        sViewsWithIds.put(R.id.lly_gzmx_left, 5);
    }

    public final LinearLayout mRootView;
    public long mDirtyFlags = -1L;

    public ItemProjectManagementTaskInfoListFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // 6 slots: the root at 0, the four tagged text views at 1 to 4 and the id-mapped view at
        // 5.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    public ItemProjectManagementTaskInfoListFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 tells the base class there is one observable local field, the bean registered in
        // setBean.
        super(bindingComponent, root, 1,
                (TextView) bindings[5],
                (TextView) bindings[3],
                (TextView) bindings[2],
                (TextView) bindings[1],
                (TextView) bindings[4]);
        mRootView = (LinearLayout) bindings[0];
        mRootView.setTag(null);
        tvName.setTag(null);
        tvLeader.setTag(null);
        tvDate.setTag(null);
        tvWeight.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        // Local field 0 is the bean; returning true tells the runtime that something changed, so
        // it schedules executeBindings, which then sees the 0x1 bit.
        if (localFieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setBean(TaskManagementEntity bean) {
        // Moves the change listener from the previous bean to this one before storing it, so the
        // old entity can no longer mark this row dirty.
        updateRegistration(0, bean);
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
            mDirtyFlags = 0;
        }
        TaskManagementEntity bean = mBean;
        if ((dirtyFlags & 0x3L) != 0) {
            String name = null;
            String leader = null;
            String weight = null;
            Long dateStart = null;
            Long dateEnd = null;
            // Stays 0 when there is no bean, so an empty row reads 查看子任务(0).
            int childCount = 0;
            if (bean != null) {
                name = bean.getName();
                leader = bean.getLeaderName();
                weight = bean.getWeight();
                dateStart = bean.getDateStart();
                dateEnd = bean.getDateEnd();
                childCount = bean.getChildList().size();
            }
            TextViewBindingAdapter.setText(tvName, StringUtils.orDefault(name, "无"));
            TextViewBindingAdapter.setText(tvLeader, "负责人：" + StringUtils.orDefault(leader, "无"));
            // Each end of the range is formatted with yyyy-MM-dd and has its own 无 fallback.
            TextViewBindingAdapter.setText(tvDate, "计划时间：" + StringUtils.orDefault(HttpUtils.formatDate(dateStart, "yyyy-MM-dd"), "无")
                    + " ~ " + StringUtils.orDefault(HttpUtils.formatDate(dateEnd, "yyyy-MM-dd"), "无"));
            TextViewBindingAdapter.setText(tvWeight, "权重：" + StringUtils.orDefault(weight, "0") + "%");
            // The count is the size of the child list; for example, three children give 查看子任务(3).
            TextViewBindingAdapter.setText(tvChildTasks, "查看子任务(" + childCount + ")");
        }
    }
}
