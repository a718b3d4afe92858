/*
 * Fills one row of a progress report detail list from a ProgressReportEntity, together with an
 * isProgress flag that decides whether the progress line is shown. The two inputs have separate
 * setters and dirty bits, so changing the flag only toggles visibility and changing the report
 * only rewrites the texts. executeBindings takes and clears the bits under the lock, then handles
 * each group on its own. A full invalidate (0x4) passes both tests.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.veltario.projectmanagement.entity.project_management.ProgressReportEntity;

/**
 * Binds a ProgressReportEntity: task, reporter, report date, content, and the progress line only
 * for progress reports. Dirty bits: 0x1 isProgress, 0x2 bean, 0x4 full invalidate.
 */
public class ItemProjectManagementProgressReportInfoListBinding extends ItemProgressReportInfoBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;

    public final LinearLayout mRootView;
    /**
     * Starts with every bit set until the constructor's invalidateAll replaces it with 0x4, which
     * covers both view groups.
     */
    public long mDirtyFlags = -1L;

    public ItemProjectManagementProgressReportInfoListBinding(DataBindingComponent bindingComponent, View root) {
        // 6 slots: the root at 0 and five text views at 1 to 5, passed to the superclass in its
        // own parameter order.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    public ItemProjectManagementProgressReportInfoListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (TextView) bindings[5],
                (TextView) bindings[3],
                (TextView) bindings[1],
                (TextView) bindings[4],
                (TextView) bindings[2]);
        mRootView = (LinearLayout) bindings[0];
        mRootView.setTag(null);
        tvPlan.setTag(null);
        tvUser.setTag(null);
        tvDate.setTag(null);
        tvProgress.setTag(null);
        tvContent.setTag(null);
        setRootTag(root);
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
        // 31 selects isProgress and 5 selects the bean; any other id falls through to false
        // without touching the dirty bits.
        if (31 == variableId) {
            setIsProgress((Boolean) variable);
        } else if (5 == variableId) {
            setBean((ProgressReportEntity) variable);
        } else {
            return false;
        }
        // Reached only after one of the two setters has run, each of which has already requested a
        // rebind.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setIsProgress(Boolean isProgress) {
        mIsProgress = isProgress;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    public void setBean(ProgressReportEntity bean) {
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
        ProgressReportEntity bean = mBean;
        // 0x5 is the isProgress bit or the full invalidate, so a bean change alone does not touch
        // visibility.
        if ((dirtyFlags & 0x5L) != 0) {
            // 8 and 0 are View.GONE and View.VISIBLE.
            tvProgress.setVisibility(ViewDataBinding.safeUnbox(mIsProgress) ? 0 : 8);
        }
        // 0x6 is the bean bit or the full invalidate. For example, after setIsProgress only, the
        // flags are 0x1, so 0x1 & 0x6 is 0 and the texts stay as they were.
        if ((dirtyFlags & 0x6L) != 0) {
            String plan = null;
            String user = null;
            String content = null;
            Long reportDate = null;
            Integer progress = null;
            // A null bean leaves every local null, so each row shows its label followed by the
            // fallback value instead of failing.
            if (bean != null) {
                plan = bean.getPlanName();
                user = bean.getUserName();
                content = bean.getContent();
                reportDate = bean.getReportDate();
                progress = bean.getProgress();
            }
            TextViewBindingAdapter.setText(tvPlan, "任务：" + StringUtils.orDefault(plan, "无"));
            TextViewBindingAdapter.setText(tvUser, "汇报人：" + StringUtils.orDefault(user, "无"));
            TextViewBindingAdapter.setText(tvDate, "汇报日期：" + StringUtils.orDefault(HttpUtils.formatDate(reportDate, "yyyy-MM-dd"), "无"));
            // The progress text is written even while the view is hidden, so it is already correct
            // if isProgress later turns true; for example, 75 gives 进度：75% and null gives 进度：0%.
            TextViewBindingAdapter.setText(tvProgress, "进度：" + (progress == null ? "0" : String.valueOf(progress)) + "%");
            TextViewBindingAdapter.setText(tvContent, StringUtils.orDefault(content, "无"));
        }
    }
}
