/*
 * Shows a contract review row: six TextInfoView contents come from a ContractReviewListEntity
 * through BindingAdapters.setTextInfoViewViewContent, each with "无" as the default. Two more text
 * views are placed by id and get no data here. setBean, or setVariable with id 9, sets bit 0x1;
 * invalidateAll sets 0x2, and executeBindings rewrites all six contents when either is set.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.veltario.projectmanagement.R;
import cn.veltario.projectmanagement.entity.contract_review.ContractReviewListEntity;
import cn.veltario.projectmanagement.widget.text.TextInfoView;

/**
 * Binds a ContractReviewListEntity to a review-list row. Dirty bits: 0x1 bean replaced, 0x2 full
 * invalidate.
 */
public class ItemProjectManagementContractReviewListFragmentBinding extends ItemContractReviewListBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps two view ids to slots 7 and 8 so mapBindings puts those views at fixed indexes even
     * though they carry no binding tag.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tv_start_contract_review, 7);
        sViewsWithIds.put(R.id.tv_talk_with, 8);
    }

    public final LinearLayout mRootView;
    public long mDirtyFlags = -1L;

    public ItemProjectManagementContractReviewListFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // Nine slots: the root, six info views at 1 to 6, and the two id-mapped text views at 7
        // and 8.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    public ItemProjectManagementContractReviewListFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (TextInfoView) bindings[1],
                (TextInfoView) bindings[2],
                (TextInfoView) bindings[3],
                (TextInfoView) bindings[4],
                (TextInfoView) bindings[5],
                (TextInfoView) bindings[6],
                (TextView) bindings[7],
                (TextView) bindings[8]);
        mRootView = (LinearLayout) bindings[0];
        mRootView.setTag(null);
        // Only the root and the six bound views have their tags cleared; the two id-mapped views
        // are left as they are.
        contractNameView.setTag(null);
        projectNameView.setTag(null);
        projectNumberView.setTag(null);
        amountView.setTag(null);
        noteStatusView.setTag(null);
        leaderNameView.setTag(null);
        setRootTag(root);
        // The full-bind bit makes the first pass fill all six contents.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment suffices because 0x2 already causes a full rewrite.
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
        // Only id 9 is accepted; any other returns false.
        if (9 == variableId) {
            setBean((ContractReviewListEntity) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setBean(ContractReviewListEntity bean) {
        mBean = bean;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Property 9 is announced before the rebind is requested.
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Flags are taken and reset under the lock so a setBean during binding is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ContractReviewListEntity bean = mBean;
        // 0x3 is the bean bit plus the full-bind bit.
        if ((dirtyFlags & 0x3L) != 0) {
            String contractName = null, projectName = null, projectNumber = null, amount = null, status = null, leaderName = null;
            if (bean != null) {
                contractName = bean.getContractName();
                // The project name comes from getName and the status from
                // getContractNoteStatusName.
                projectName = bean.getName();
                projectNumber = bean.getProjectsNewNumber();
                amount = bean.getAmount();
                status = bean.getContractNoteStatusName();
                leaderName = bean.getLeaderName();
            }
            BindingAdapters.setTextInfoViewViewContent(contractNameView, StringUtils.orDefault(contractName, "无"));
            BindingAdapters.setTextInfoViewViewContent(projectNameView, StringUtils.orDefault(projectName, "无"));
            BindingAdapters.setTextInfoViewViewContent(projectNumberView, StringUtils.orDefault(projectNumber, "无"));
            // The amount is shown as the entity's string, with "无" rather than "0" when it is
            // missing.
            BindingAdapters.setTextInfoViewViewContent(amountView, StringUtils.orDefault(amount, "无"));
            BindingAdapters.setTextInfoViewViewContent(noteStatusView, StringUtils.orDefault(status, "无"));
            BindingAdapters.setTextInfoViewViewContent(leaderNameView, StringUtils.orDefault(leaderName, "无"));
        }
    }
}
