/*
 * Fills one project row of a review list from a ProjectManagementEntity. It writes the name,
 * number, department, leader, customer, region, amount and status into eight TextInfoView widgets
 * through BindingAdapters.setTextInfoViewViewContent, each with a 无 fallback. setBean or
 * setVariable stores the entity, sets bit 0x1 and requests a rebind. executeBindings then takes
 * and clears mDirtyFlags under the lock and writes all eight views at once. This binding observes
 * no fields, so a later change inside the entity only shows after setBean is called again or the
 * binding is invalidated.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import cn.veltario.projectmanagement.entity.project_management.ProjectManagementEntity;
import cn.veltario.projectmanagement.widget.text.TextInfoView;

/**
 * Binds one project row of the 项目评审 list; an empty value shows "无". The bits are 0x1 bean and
 * 0x2 full rebind.
 */
public class ItemProjectReviewListFragmentBinding extends ProjectReviewItemBinding {

    /**
     * Both tables are null, so mapBindings finds every view by its binding tag and no view is
     * looked up by id.
     */
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * The root layout; its tag is cleared in the constructor like those of the eight rows.
     */
    public final android.widget.LinearLayout mboundView0;

    public ItemProjectReviewListFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // 9 slots: the root at 0 and the eight TextInfoView rows at 1 to 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public ItemProjectReviewListFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable local fields, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (TextInfoView) bindings[1]
            , (TextInfoView) bindings[2]
            , (TextInfoView) bindings[3]
            , (TextInfoView) bindings[4]
            , (TextInfoView) bindings[5]
            , (TextInfoView) bindings[6]
            , (TextInfoView) bindings[7]
            , (TextInfoView) bindings[8]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.nameView.setTag(null);
        this.numberView.setTag(null);
        this.deptView.setTag(null);
        this.leaderView.setTag(null);
        this.customerView.setTag(null);
        this.regionView.setTag(null);
        this.amountView.setTag(null);
        this.statusView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // 0x2 alone passes the 0x3 test in executeBindings, so a full invalidate rewrites
                // all eight rows.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True until executeBindings runs, since the flags start with every bit set and the
            // constructor then sets 0x2.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // This layout uses variable id 24 for the bean, not the 5 used by the other bindings here;
        // a caller passing 5 gets false and nothing is bound.
        if (24 == variableId) {
            setBean((ProjectManagementEntity) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setBean(ProjectManagementEntity Bean) {
        this.mBean = Bean;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies under id 24, the same id that setVariable accepts.
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Cleared under the lock, so a bean set while the views are being written marks itself
            // again and gets another pass.
            mDirtyFlags = 0;
        }
        ProjectManagementEntity Bean = mBean;
        // These locals are read only inside the dirty check below, and they stay null when the
        // bean is null.
        String beanName = null;
        String beanNumber = null;
        String beanDeptName = null;
        String beanLeaderName = null;
        String beanCustomerName = null;
        String beanRegionName = null;
        String beanAmount = null;
        String beanStatusName = null;

        if ((dirtyFlags & 0x3L) != 0) {
            if (Bean != null) {
                beanName = Bean.getName();
                beanNumber = Bean.getProjectsNewNumber();
                beanDeptName = Bean.getDeptName();
                beanLeaderName = Bean.getLeaderName();
                beanCustomerName = Bean.getCustomerName();
                beanRegionName = Bean.getRegionName();
                beanAmount = Bean.getAmount();
                beanStatusName = Bean.getNoteStatusName();
            }
            BindingAdapters.setTextInfoViewViewContent(this.nameView, StringUtils.orDefault(beanName, "无"));
            BindingAdapters.setTextInfoViewViewContent(this.numberView, StringUtils.orDefault(beanNumber, "无"));
            BindingAdapters.setTextInfoViewViewContent(this.deptView, StringUtils.orDefault(beanDeptName, "无"));
            BindingAdapters.setTextInfoViewViewContent(this.leaderView, StringUtils.orDefault(beanLeaderName, "无"));
            BindingAdapters.setTextInfoViewViewContent(this.customerView, StringUtils.orDefault(beanCustomerName, "无"));
            BindingAdapters.setTextInfoViewViewContent(this.regionView, StringUtils.orDefault(beanRegionName, "无"));
            // The amount falls back to 无 rather than 0, unlike the amount rows in the payment
            // binding.
            BindingAdapters.setTextInfoViewViewContent(this.amountView, StringUtils.orDefault(beanAmount, "无"));
            BindingAdapters.setTextInfoViewViewContent(this.statusView, StringUtils.orDefault(beanStatusName, "无"));
        }
    }
    // dirty flag
    public long mDirtyFlags = -1L;
}
