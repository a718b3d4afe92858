/*
 * Exposes the views of the project audit screen and four bindable variables: the project entity,
 * an ApprovedMemoViewModel, and two Boolean flags named isLocating and hasLastAudit. The views
 * fall into three groups: the read-only project details with a category container, the last-audit
 * block, and the audit form. The form has status and business-user selectors, a note field and a
 * submit button. The setters are abstract, so a subclass decides how changes reach the views, and
 * the getters only return the stored fields. Create it through inflate for a fresh tree or through
 * bind for an existing one.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.veltario.projectmanagement.R;
import cn.veltario.projectmanagement.entity.ApproveAndInitiateAProjectEntity;
import cn.veltario.projectmanagement.widget.button.SubmitButton;
import cn.veltario.projectmanagement.widget.edit.MyEditText;
import cn.veltario.projectmanagement.widget.edit.MySelectView;
import cn.veltario.projectmanagement.widget.text.TextInfoView;

/**
 * Binding of fragment_project_management_approve_and_initiate_a_project_audit: the project under
 * review, its categories, the last audit (read-only view) and the audit form (核对).
 */
public abstract class ApproveAndInitiateAProjectAuditBinding extends ViewDataBinding {

    public final TextInfoView nameView;
    public final TextInfoView projectsNewNumberView;
    public final TextInfoView customerNameView;
    public final TextInfoView regionNameView;
    public final TextInfoView deptNameView;
    public final TextInfoView leaderNameView;
    public final TextInfoView amountView;
    public final TextInfoView dateView;
    /**
     * A plain LinearLayout with no per-category fields in this class, so this binding does not fix
     * how many categories are shown.
     */
    public final LinearLayout categoryContainer;
    public final LinearLayout lastAuditLayout;
    public final TextInfoView auditStatusNameView;
    public final TextInfoView auditNoteView;
    public final LinearLayout auditInfo;
    public final MySelectView auditStatus;
    public final MySelectView businessUserSelect;
    public final TextInfoView businessUserNameView;
    public final MyEditText auditNoteEdit;
    public final SubmitButton submit;

    @Bindable
    protected ApproveAndInitiateAProjectEntity mEntity;
    @Bindable
    protected ApprovedMemoViewModel mViewModel;
    /**
     * A Boolean wrapper, so it has three states: null until assigned, true, or false; unboxing it
     * into a boolean while it is null throws NullPointerException.
     */
    @Bindable
    protected Boolean mIsLocating;
    @Bindable
    protected Boolean mHasLastAudit;

    /**
     * Each view is passed in here and stored once in a final field, so the references cannot be
     * swapped after construction.
     */
    protected ApproveAndInitiateAProjectAuditBinding(Object bindingComponent, View root, int localFieldCount,
            TextInfoView nameView, TextInfoView projectsNewNumberView, TextInfoView customerNameView, TextInfoView regionNameView,
            TextInfoView deptNameView, TextInfoView leaderNameView, TextInfoView amountView, TextInfoView dateView,
            LinearLayout categoryContainer, LinearLayout lastAuditLayout, TextInfoView auditStatusNameView, TextInfoView auditNoteView,
            LinearLayout auditInfo, MySelectView auditStatus, MySelectView businessUserSelect, TextInfoView businessUserNameView,
            MyEditText auditNoteEdit, SubmitButton submit) {
        super(bindingComponent, root, localFieldCount);
        this.nameView = nameView;
        this.projectsNewNumberView = projectsNewNumberView;
        this.customerNameView = customerNameView;
        this.regionNameView = regionNameView;
        this.deptNameView = deptNameView;
        this.leaderNameView = leaderNameView;
        this.amountView = amountView;
        this.dateView = dateView;
        this.categoryContainer = categoryContainer;
        this.lastAuditLayout = lastAuditLayout;
        this.auditStatusNameView = auditStatusNameView;
        this.auditNoteView = auditNoteView;
        this.auditInfo = auditInfo;
        this.auditStatus = auditStatus;
        this.businessUserSelect = businessUserSelect;
        this.businessUserNameView = businessUserNameView;
        this.auditNoteEdit = auditNoteEdit;
        this.submit = submit;
    }

    public abstract void setEntity(ApproveAndInitiateAProjectEntity entity);

    public ApproveAndInitiateAProjectEntity getEntity() {
        return mEntity;
    }

    public abstract void setViewModel(ApprovedMemoViewModel viewModel);

    public ApprovedMemoViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setIsLocating(Boolean isLocating);

    /**
     * Returns the wrapper itself; when the flag may still be unset, compare with
     * Boolean.TRUE.equals(...) rather than unboxing it.
     */
    public Boolean getIsLocating() {
        return mIsLocating;
    }

    public abstract void setHasLastAudit(Boolean hasLastAudit);

    public Boolean getHasLastAudit() {
        return mHasLastAudit;
    }

    /**
     * Builds a new tree for the audit layout; attachToRoot follows the LayoutInflater rules.
     */
    public static ApproveAndInitiateAProjectAuditBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_project_management_approve_and_initiate_a_project_audit, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The view must be the root of the audit layout; the result is cast to this class.
     */
    public static ApproveAndInitiateAProjectAuditBinding bind(View view) {
        return (ApproveAndInitiateAProjectAuditBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_project_management_approve_and_initiate_a_project_audit);
    }
}
