/*
 * Exposes the views of the fragment_approve_and_initiate_a_project_audit layout and three bindable
 * variables: the project entity, a Boolean held in isSubmitted, and an ApproveHandler. The
 * read-only TextInfoViews show the project. The audit part is made up of auditInfo,
 * auditRecordLayout, the status and arrival-date selectors, the note editor and submit. Variables
 * arrive either through the typed setters or through setVariable, which maps three numeric ids
 * onto them. The setters are abstract, and the getters return the protected fields unchanged.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import cn.veltario.projectmanagement.entity.ApproveAndInitiateAProjectEntity;
import cn.veltario.projectmanagement.entity.ApproveAndInitiateCategoryEntity;
import cn.veltario.projectmanagement.entity.CollectionNoteVoEntity;
import cn.veltario.projectmanagement.entity.approve_and_initiate_a_project.ApprovedMemoEntity;
import cn.veltario.projectmanagement.widget.button.SubmitButton;
import cn.veltario.projectmanagement.widget.edit.MyEditText;
import cn.veltario.projectmanagement.widget.edit.MySelectView;
import cn.veltario.projectmanagement.widget.text.TextInfoView;
import java.util.List;

/**
 * Binding of layout fragment_approve_and_initiate_a_project_audit.
 */
public abstract class ApproveProjectBaseBinding extends ViewDataBinding {

    public final cn.veltario.projectmanagement.widget.text.TextInfoView auditDateView;
    public final android.widget.LinearLayout auditInfo;
    public final android.widget.LinearLayout auditRecordLayout;
    public final cn.veltario.projectmanagement.widget.edit.MyEditText auditNoteEdit;
    public final cn.veltario.projectmanagement.widget.text.TextInfoView auditNoteView;
    public final cn.veltario.projectmanagement.widget.edit.MySelectView auditStatus;
    public final cn.veltario.projectmanagement.widget.text.TextInfoView auditStatusView;
    public final cn.veltario.projectmanagement.widget.edit.MySelectView arrivalDateSelect;
    public final cn.veltario.projectmanagement.widget.button.SubmitButton submit;
    public final cn.veltario.projectmanagement.widget.text.TextInfoView nameView;
    public final cn.veltario.projectmanagement.widget.text.TextInfoView customerPhoneView;
    public final cn.veltario.projectmanagement.widget.text.TextInfoView createTimeView;
    public final cn.veltario.projectmanagement.widget.text.TextInfoView receiptNumberView;
    public final cn.veltario.projectmanagement.widget.text.TextInfoView amountView;
    public final cn.veltario.projectmanagement.widget.text.TextInfoView reportDateView;
    public final cn.veltario.projectmanagement.widget.text.TextInfoView remarkView;
    public final cn.veltario.projectmanagement.widget.text.TextInfoView projectsDateView;
    public final cn.veltario.projectmanagement.widget.text.TextInfoView leaderNameView;
    public final cn.veltario.projectmanagement.widget.text.TextInfoView collectionAgentView;
    public final cn.veltario.projectmanagement.widget.text.TextInfoView categoryView;
    public final cn.veltario.projectmanagement.widget.text.TextInfoView customerNameView;

    /**
     * Backs getProject; it stays null until assigned.
     */
    @Bindable
    protected cn.veltario.projectmanagement.entity.ApproveAndInitiateAProjectEntity projectEntity;

    /**
     * Backs getIsLocating despite its name; as a Boolean wrapper it has null as a third state
     * besides true and false.
     */
    @Bindable
    protected Boolean isSubmitted;

    /**
     * Null until it is set through setHandler or through id 65 in setVariable.
     */
    @Bindable
    protected ApproveHandler handler;

    /**
     * Twenty-one views arrive by position and are each stored once in a final field. A caller that
     * swaps two arguments of the same type, such as two TextInfoViews, still compiles but wires
     * the wrong view.
     */
    protected ApproveProjectBaseBinding(Object bindingComponent, View root, int localFieldCount, cn.veltario.projectmanagement.widget.text.TextInfoView auditDateView, android.widget.LinearLayout auditInfo, android.widget.LinearLayout auditRecordLayout, cn.veltario.projectmanagement.widget.edit.MyEditText auditNoteEdit, cn.veltario.projectmanagement.widget.text.TextInfoView auditNoteView, cn.veltario.projectmanagement.widget.edit.MySelectView auditStatus, cn.veltario.projectmanagement.widget.text.TextInfoView auditStatusView, cn.veltario.projectmanagement.widget.edit.MySelectView arrivalDateSelect, cn.veltario.projectmanagement.widget.button.SubmitButton submit, cn.veltario.projectmanagement.widget.text.TextInfoView nameView, cn.veltario.projectmanagement.widget.text.TextInfoView customerPhoneView, cn.veltario.projectmanagement.widget.text.TextInfoView createTimeView, cn.veltario.projectmanagement.widget.text.TextInfoView receiptNumberView, cn.veltario.projectmanagement.widget.text.TextInfoView amountView, cn.veltario.projectmanagement.widget.text.TextInfoView reportDateView, cn.veltario.projectmanagement.widget.text.TextInfoView remarkView, cn.veltario.projectmanagement.widget.text.TextInfoView projectsDateView, cn.veltario.projectmanagement.widget.text.TextInfoView leaderNameView, cn.veltario.projectmanagement.widget.text.TextInfoView collectionAgentView, cn.veltario.projectmanagement.widget.text.TextInfoView categoryView, cn.veltario.projectmanagement.widget.text.TextInfoView customerNameView) {
        super(bindingComponent, root, localFieldCount);
        this.auditDateView = auditDateView;
        this.auditInfo = auditInfo;
        this.auditRecordLayout = auditRecordLayout;
        this.auditNoteEdit = auditNoteEdit;
        this.auditNoteView = auditNoteView;
        this.auditStatus = auditStatus;
        this.auditStatusView = auditStatusView;
        this.arrivalDateSelect = arrivalDateSelect;
        this.submit = submit;
        this.nameView = nameView;
        this.customerPhoneView = customerPhoneView;
        this.createTimeView = createTimeView;
        this.receiptNumberView = receiptNumberView;
        this.amountView = amountView;
        this.reportDateView = reportDateView;
        this.remarkView = remarkView;
        this.projectsDateView = projectsDateView;
        this.leaderNameView = leaderNameView;
        this.collectionAgentView = collectionAgentView;
        this.categoryView = categoryView;
        this.customerNameView = customerNameView;
    }

    public abstract void setProject(cn.veltario.projectmanagement.entity.ApproveAndInitiateAProjectEntity projectEntity);

    public cn.veltario.projectmanagement.entity.ApproveAndInitiateAProjectEntity getProject() {
        return projectEntity;
    }

    /**
     * The parameter is named isSubmitted while the method is setIsLocating; getIsLocating reads
     * back the isSubmitted field.
     */
    public abstract void setIsLocating(Boolean isSubmitted);

    public Boolean getIsLocating() {
        return isSubmitted;
    }

    /**
     * Abstract, so whether the views refresh when a new handler is set depends on the implementing
     * subclass.
     */
    public abstract void setHandler(ApproveHandler handler);

    public ApproveHandler getHandler() {
        return handler;
    }

    /**
     * A value of the wrong type under a matched id fails at the cast with ClassCastException
     * before any setter runs.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Checks the ids in turn: 24 goes to setProject, 35 to setIsLocating and 65 to setHandler;
        // for example, setVariable(35, Boolean.TRUE) calls setIsLocating(true) and returns true.
        if (variableId == 24) {
            setProject((cn.veltario.projectmanagement.entity.ApproveAndInitiateAProjectEntity) variable);
            return true;
        }
        if (variableId == 35) {
            setIsLocating((Boolean) variable);
            return true;
        }
        // Here id 65 goes to the handler, whereas ApproveAndInitiateProjectBinding routes the same
        // id to its view model, so the id alone does not fix the expected type.
        if (variableId == 65) {
            setHandler((ApproveHandler) variable);
            return true;
        }
        // Ids other than 24, 35 and 65 fall through and are reported as unused.
        return false;
    }

    /**
     * Inflates fragment_approve_and_initiate_a_project_audit, which is a different layout from the
     * one ApproveAndInitiateAProjectAuditBinding uses, despite the similar names.
     */
    public static ApproveProjectBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, cn.veltario.projectmanagement.R.layout.fragment_approve_and_initiate_a_project_audit, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The view must be the root of that layout; the returned binding is cast to this class.
     */
    public static ApproveProjectBaseBinding bind(View view) {
        return (ApproveProjectBaseBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, cn.veltario.projectmanagement.R.layout.fragment_approve_and_initiate_a_project_audit);
    }
}
