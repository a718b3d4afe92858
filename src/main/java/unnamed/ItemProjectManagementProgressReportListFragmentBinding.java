/*
 * Fills one row of a task's progress report list from a ProgressReportEntity: the reporter, the
 * report date, the progress and the content. It also shows or hides the row of modify and delete
 * buttons from the entity's allowModify value. There is one input and one dirty bit. setBean or
 * setVariable sets the bit and requests a rebind, and executeBindings rewrites every view in one
 * pass. The two buttons are only looked up by id; their container is the view whose visibility
 * this class changes.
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
import cn.veltario.projectmanagement.entity.project_management.ProgressReportEntity;

/**
 * Binds a ProgressReportEntity of a task's report list: reporter, date, progress and content; the
 * modify/delete buttons show unless allowModify is false. Dirty bits: 0x1 bean, 0x2 full
 * invalidate.
 */
public class ItemProjectManagementProgressReportListFragmentBinding extends ProgressReportItemBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the modify and delete button ids to binding indexes 6 and 7, because they carry no
     * binding tag and are never written here.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.modify, 6);
        sViewsWithIds.put(R.id.delete, 7);
    }

    public final LinearLayout mRootView;
    public long mDirtyFlags = -1L;

    public ItemProjectManagementProgressReportListFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // 8 slots: the root at 0, five tagged views at 1 to 5, including the button container at
        // 5, and the two buttons at 6 and 7.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    public ItemProjectManagementProgressReportListFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (TextView) bindings[7],
                (LinearLayout) bindings[5],
                (TextView) bindings[6],
                (TextView) bindings[4],
                (TextView) bindings[2],
                (TextView) bindings[3],
                (TextView) bindings[1]);
        mRootView = (LinearLayout) bindings[0];
        mRootView.setTag(null);
        tvUser.setTag(null);
        tvDate.setTag(null);
        tvProgress.setTag(null);
        tvContent.setTag(null);
        llButtons.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 alone passes the 0x3 test below, so a full invalidate rewrites every view and
            // the button visibility.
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
        // Only variable id 5, the bean, is used by this layout; any other id returns false.
        if (5 == variableId) {
            setBean((ProgressReportEntity) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setBean(ProgressReportEntity bean) {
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
            // Cleared under the lock, so a setBean made during the pass below sets its bit again
            // and triggers another rebind.
            mDirtyFlags = 0;
        }
        ProgressReportEntity bean = mBean;
        if ((dirtyFlags & 0x3L) != 0) {
            String user = null;
            String content = null;
            Long reportDate = null;
            Integer progress = null;
            Boolean allowModify = null;
            if (bean != null) {
                user = bean.getUserName();
                content = bean.getContent();
                reportDate = bean.getReportDate();
                progress = bean.getProgress();
                // Read from the bean only when it is not null; with no bean it stays null and the
                // buttons stay visible.
                allowModify = bean.getAllowModify();
            }
            TextViewBindingAdapter.setText(tvUser, "汇报人：" + StringUtils.orDefault(user, "无"));
            TextViewBindingAdapter.setText(tvDate, "汇报日期：" + StringUtils.orDefault(HttpUtils.formatDate(reportDate, "yyyy-MM-dd"), "无"));
            // A null progress prints 0; for example, 20 gives 进度：20% and no value gives 进度：0%.
            TextViewBindingAdapter.setText(tvProgress, "进度：" + (progress == null ? "0" : String.valueOf(progress)) + "%");
            TextViewBindingAdapter.setText(tvContent, StringUtils.orDefault(content, "无"));
            // 8 and 0 are View.GONE and View.VISIBLE; a null allowModify counts as allowed.
            llButtons.setVisibility(Boolean.FALSE.equals(allowModify) ? 8 : 0);
        }
    }
}
