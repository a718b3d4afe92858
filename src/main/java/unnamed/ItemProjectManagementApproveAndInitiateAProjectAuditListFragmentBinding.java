/*
 * Fills one review-list row from an ApproveAndInitiateAProjectEntity, turning its fields into five
 * labelled texts. setBean, or setVariable with id 5, stores the entity, sets bit 0x1 and asks for
 * a rebind, while invalidateAll sets the full-bind bit 0x2. executeBindings later takes and clears
 * the flags under the object lock, then rewrites every text when either bit is set. A null bean
 * still binds: name and status become null, and the other fields pass null into their
 * StringUtils.orDefault calls with "无" as the default.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.veltario.projectmanagement.entity.ApproveAndInitiateAProjectEntity;
import cn.veltario.projectmanagement.entity.approve_and_initiate_a_project.ApprovedMemoEntity;

/**
 * Binds an ApproveAndInitiateAProjectEntity to the waiting-review row: name, number, the status of
 * its latest audit (projectsBaseInfoAuditVo, else the project status), leader / department and
 * apply time. Dirty bits: 0x1 bean replaced, 0x2 full invalidate.
 */
public class ItemProjectManagementApproveAndInitiateAProjectAuditListFragmentBinding extends ItemApproveAndInitiateAProjectBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;

    public final LinearLayout mRootView;
    public long mDirtyFlags = -1L;

    public ItemProjectManagementApproveAndInitiateAProjectAuditListFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills an array of 6 slots: index 0 is the root layout and 1 to 5 are the
        // text views handed to the superclass in that order.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    public ItemProjectManagementApproveAndInitiateAProjectAuditListFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (TextView) bindings[1],
                (TextView) bindings[2],
                (TextView) bindings[3],
                (TextView) bindings[4],
                (TextView) bindings[5]);
        mRootView = (LinearLayout) bindings[0];
        mRootView.setTag(null);
        // Clears the tags that mapBindings read to place each view in the array.
        tvName.setTag(null);
        tvNumber.setTag(null);
        tvStatus.setTag(null);
        tvLeader.setTag(null);
        tvApplyTime.setTag(null);
        setRootTag(root);
        // The first executeBindings then fills every text even if no bean has been set yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment rather than OR: a pending 0x1 bit can be dropped because 0x2
            // triggers the same full rebind.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true from any setter call until executeBindings takes and zeroes the flags.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any id other than 5 returns false, which tells the caller the variable was not consumed
        // here.
        if (5 == variableId) {
            setBean((ApproveAndInitiateAProjectEntity) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setBean(ApproveAndInitiateAProjectEntity bean) {
        mBean = bean;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners for property 5 are told first, then the rebind is scheduled.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reading and zeroing the flags in one locked step means a setter that runs during
            // binding adds its bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ApproveAndInitiateAProjectEntity bean = mBean;
        // 0x3 covers both the bean bit and the full-bind bit, so either one rewrites all five
        // texts.
        if ((dirtyFlags & 0x3L) != 0) {
            String name = null;
            String number = null;
            String status = null;
            String leader = null;
            String dept = null;
            Long applyTime = null;
            if (bean != null) {
                ApprovedMemoEntity audit = bean.getProjectsBaseInfoAuditVo();
                name = bean.getName();
                number = bean.getProjectsNewNumber();
                // The audit status wins only when the audit and its status name are both non-null;
                // for example, an audit whose status name is null falls back to
                // bean.getNoteStatusName().
                status = audit != null && audit.getAuditStatusName() != null ? audit.getAuditStatusName() : bean.getNoteStatusName();
                leader = bean.getLeaderName();
                dept = bean.getDeptName();
                applyTime = bean.getApplyTime();
            }
            TextViewBindingAdapter.setText(tvName, name);
            TextViewBindingAdapter.setText(tvNumber, "项目编号：" + StringUtils.orDefault(number, "无"));
            TextViewBindingAdapter.setText(tvStatus, status);
            // A full-width space separates the leader part from the department part, and each side
            // gets its own "无" default.
            TextViewBindingAdapter.setText(tvLeader, "负责人：" + StringUtils.orDefault(leader, "无") + "　部门：" + StringUtils.orDefault(dept, "无"));
            // The nullable apply time is formatted as year-month-day, and the result, or "无" as
            // the default, follows the label.
            TextViewBindingAdapter.setText(tvApplyTime, "申请时间：" + StringUtils.orDefault(HttpUtils.formatDate(applyTime, "yyyy-MM-dd"), "无"));
        }
    }
}
