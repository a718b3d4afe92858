/*
 * Abstract data binding for a project closeout audit page. Ten text-info views show the closeout's
 * project data and audit state, and an audit-info container holds a result selector, a note editor
 * and a submit button. The binding keeps three bindable values: the closeout entity, an
 * ApprovedMemoViewModel and a locating flag. A subclass stores each through an abstract setter,
 * and plain getters read them back. setVariable dispatches ids 24, 65 and 35 to those setters, so
 * the values can be set by id.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import cn.veltario.projectmanagement.entity.project_closeout.ProjectCloseoutEntity;
import cn.veltario.projectmanagement.widget.button.SubmitButton;
import cn.veltario.projectmanagement.widget.edit.MyEditText;
import cn.veltario.projectmanagement.widget.edit.MySelectView;
import cn.veltario.projectmanagement.widget.text.TextInfoView;

/**
 * Binding of layout fragment_project_management_project_closeout_audit: a project's closeout, its
 * latest audit and (when locating) the audit form.
 */
public abstract class ProjectCloseoutAuditBinding extends ViewDataBinding {

    public final TextInfoView nameView;
    public final TextInfoView numberView;
    public final TextInfoView deptNameView;
    public final TextInfoView leaderNameView;
    public final TextInfoView contractAmountView;
    public final TextInfoView collectionAmountView;
    public final TextInfoView progressView;
    public final TextInfoView completeView;
    public final TextInfoView auditStatusView;
    public final TextInfoView auditNoteView;
    public final LinearLayout auditInfo;
    public final MySelectView auditResult;
    public final MyEditText auditNoteEdit;
    public final SubmitButton submit;

    @Bindable
    protected ProjectCloseoutEntity entity;

    @Bindable
    protected ApprovedMemoViewModel viewModel;

    /**
     * This is a primitive boolean, so it starts false and getLocating never returns null.
     */
    @Bindable
    protected boolean locating;

    /**
     * Views are passed in field order, the ten text-info views first, then the container, the
     * selector, the editor and the button; same-typed arguments must keep this order to reach the
     * right views.
     */
    protected ProjectCloseoutAuditBinding(Object bindingComponent, View root, int localFieldCount, TextInfoView nameView, TextInfoView numberView, TextInfoView deptNameView, TextInfoView leaderNameView, TextInfoView contractAmountView, TextInfoView collectionAmountView, TextInfoView progressView, TextInfoView completeView, TextInfoView auditStatusView, TextInfoView auditNoteView, LinearLayout auditInfo, MySelectView auditResult, MyEditText auditNoteEdit, SubmitButton submit) {
        super(bindingComponent, root, localFieldCount);
        this.nameView = nameView;
        this.numberView = numberView;
        this.deptNameView = deptNameView;
        this.leaderNameView = leaderNameView;
        this.contractAmountView = contractAmountView;
        this.collectionAmountView = collectionAmountView;
        this.progressView = progressView;
        this.completeView = completeView;
        this.auditStatusView = auditStatusView;
        this.auditNoteView = auditNoteView;
        this.auditInfo = auditInfo;
        this.auditResult = auditResult;
        this.auditNoteEdit = auditNoteEdit;
        this.submit = submit;
    }

    public abstract void setEntity(ProjectCloseoutEntity entity);

    public ProjectCloseoutEntity getEntity() {
        return entity;
    }

    public abstract void setViewModel(ApprovedMemoViewModel viewModel);

    public ApprovedMemoViewModel getViewModel() {
        return viewModel;
    }

    public abstract void setLocating(boolean locating);

    public boolean getLocating() {
        return locating;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 24 sets the entity, 65 the view model and 35 the locating flag; other ids return false
        // without changing any state.
        if (variableId == 24) {
            setEntity((ProjectCloseoutEntity) variable);
        } else if (variableId == 65) {
            setViewModel((ApprovedMemoViewModel) variable);
        } else if (variableId == 35) {
            // setLocating takes a primitive, so a null value passed for id 35 throws
            // NullPointerException when it is unboxed.
            setLocating((Boolean) variable);
        } else {
            return false;
        }
        return true;
    }

    public static ProjectCloseoutAuditBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, cn.veltario.projectmanagement.R.layout.fragment_project_management_project_closeout_audit, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ProjectCloseoutAuditBinding bind(View view) {
        return (ProjectCloseoutAuditBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, cn.veltario.projectmanagement.R.layout.fragment_project_management_project_closeout_audit);
    }
}
