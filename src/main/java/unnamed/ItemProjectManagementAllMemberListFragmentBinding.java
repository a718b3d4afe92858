/*
 * Concrete binding for one member row. setShowAll and setBean store their values in fields
 * inherited from the base class, and each raises its own dirty bit and notifies its property id.
 * executeBindings splits its work, so a showAll change only toggles the task line while a bean
 * change rewrites all four texts. The views come from a five-slot mapped array, and periodsText is
 * a static helper that flattens the member's work periods into a multi-line string for tvTimes.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import java.util.List;

import cn.veltario.projectmanagement.entity.project_management.MemberManagementEntity;
import cn.veltario.projectmanagement.entity.project_management.TimeManagement;

/**
 * Binds a MemberManagementEntity to the all-members row: name, department, task (only with
 * showAll) and the work periods one per line. Dirty bits: 0x1 showAll, 0x2 bean, 0x4 full
 * invalidate.
 */
public class ItemProjectManagementAllMemberListFragmentBinding extends MemberItemBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;

    public final LinearLayout mRootView;
    public long mDirtyFlags = -1L;

    public ItemProjectManagementAllMemberListFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // Five slots: the root at 0, then the name, department, task and times views at 1 to 4.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    public ItemProjectManagementAllMemberListFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (TextView) bindings[1],
                (TextView) bindings[2],
                (TextView) bindings[3],
                (TextView) bindings[4]);
        mRootView = (LinearLayout) bindings[0];
        mRootView.setTag(null);
        tvName.setTag(null);
        tvDept.setTag(null);
        tvTask.setTag(null);
        tvTimes.setTag(null);
        setRootTag(root);
        // The first bind runs with showAll still null, which safeUnbox turns into false, so the
        // task line starts hidden.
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
        // Id 58 is showAll and id 5 is the bean; an object of the wrong type throws
        // ClassCastException at the cast.
        if (58 == variableId) {
            setShowAll((Boolean) variable);
        } else if (5 == variableId) {
            setBean((MemberManagementEntity) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setShowAll(Boolean showAll) {
        mShowAll = showAll;
        synchronized (this) {
            // The bit is set under the same lock that executeBindings uses to read and clear the
            // flags.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(58);
        super.requestRebind();
    }

    @Override
    public void setBean(MemberManagementEntity bean) {
        mBean = bean;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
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
        MemberManagementEntity bean = mBean;
        // safeUnbox maps a null Boolean to false instead of throwing on unboxing.
        boolean showAll = ViewDataBinding.safeUnbox(mShowAll);
        if ((dirtyFlags & 0x5L) != 0) {
            // 8 and 0 are View.GONE and View.VISIBLE.
            tvTask.setVisibility(showAll ? 0 : 8);
        }
        // 0x6 means a replaced bean or a full invalidate.
        if ((dirtyFlags & 0x6L) != 0) {
            String name = null;
            String dept = null;
            String plan = null;
            List<TimeManagement> times = null;
            if (bean != null) {
                name = bean.getLeaderName();
                dept = bean.getDeptName();
                plan = bean.getPlanName();
                times = bean.getTimeManagementList();
            }
            TextViewBindingAdapter.setText(tvName, StringUtils.orDefault(name, "无"));
            TextViewBindingAdapter.setText(tvDept, "部门：" + StringUtils.orDefault(dept, "无"));
            // The task text is written even while the view is hidden, so it is already correct
            // when showAll turns on.
            TextViewBindingAdapter.setText(tvTask, "任务：" + StringUtils.orDefault(plan, "无"));
            TextViewBindingAdapter.setText(tvTimes, periodsText(times));
        }
    }

    /**
     * The work periods, one "yyyy-MM-dd ~ yyyy-MM-dd" per line; "无" when there are none.
     */
    static String periodsText(List<TimeManagement> times) {
        // A null or empty list gives a single line ending in "无" rather than the bare prefix.
        if (times == null || times.isEmpty()) {
            return "工作时间：无";
        }
        StringBuilder text = new StringBuilder("工作时间：");
        for (int i = 0; i < times.size(); i++) {
            TimeManagement time = times.get(i);
            // The newline goes before every period except the first, so the text has no trailing
            // line break: two periods give the prefix, the first "start ~ end", a newline, then
            // the second.
            if (i > 0) {
                text.append('\n');
            }
            // Each end of a period falls back to "无" separately when formatDate yields null, so a
            // period without an end reads "start ~ 无".
            text.append(StringUtils.orDefault(HttpUtils.formatDate(time.getStartTime(), "yyyy-MM-dd"), "无"))
                    .append(" ~ ")
                    .append(StringUtils.orDefault(HttpUtils.formatDate(time.getEndTime(), "yyyy-MM-dd"), "无"));
        }
        return text.toString();
    }
}
