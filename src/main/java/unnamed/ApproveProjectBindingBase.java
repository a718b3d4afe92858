/*
 * Binds the read-only project information layout, which has fifteen TextInfoViews fed from one
 * ApproveAndInitiateAProjectEntity. The entity can be given through setEntity or through
 * setVariable under id 24. That is the same id ApproveProjectBaseBinding uses for its project
 * entity. This class offers no listener or view model variable.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import cn.veltario.projectmanagement.entity.ApproveAndInitiateAProjectEntity;
import cn.veltario.projectmanagement.widget.text.TextInfoView;

/**
 * Binding of layout fragment_project_management_approve_and_initiate_a_project_info.
 */
public abstract class ApproveProjectBindingBase extends ViewDataBinding {

    public final TextInfoView nameView;
    public final TextInfoView customerLinkerNameView;
    public final TextInfoView customerLinkerPhoneView;
    public final TextInfoView organizationNameView;
    public final TextInfoView deptNameView;
    public final TextInfoView dateStartView;
    public final TextInfoView dateEndView;
    public final TextInfoView summaryView;
    public final TextInfoView amountView;
    public final TextInfoView projectsNewNumberView;
    public final TextInfoView createTimeView;
    public final TextInfoView leaderNameView;
    public final TextInfoView createUserNameView;
    public final TextInfoView regionNameView;
    public final TextInfoView customerNameView;

    /**
     * The only bindable variable of this layout; it is null until assigned, and getEntity returns
     * it as is.
     */
    @Bindable
    protected ApproveAndInitiateAProjectEntity mEntity;

    /**
     * Fifteen views are taken by position and stored once each; all of them are TextInfoViews, so
     * a swapped argument still compiles.
     */
    protected ApproveProjectBindingBase(Object bindingComponent, View root, int localFieldCount, TextInfoView nameView, TextInfoView customerLinkerNameView, TextInfoView customerLinkerPhoneView, TextInfoView organizationNameView, TextInfoView deptNameView, TextInfoView dateStartView, TextInfoView dateEndView, TextInfoView summaryView, TextInfoView amountView, TextInfoView projectsNewNumberView, TextInfoView createTimeView, TextInfoView leaderNameView, TextInfoView createUserNameView, TextInfoView regionNameView, TextInfoView customerNameView) {
        super(bindingComponent, root, localFieldCount);
        this.nameView = nameView;
        this.customerLinkerNameView = customerLinkerNameView;
        this.customerLinkerPhoneView = customerLinkerPhoneView;
        this.organizationNameView = organizationNameView;
        this.deptNameView = deptNameView;
        this.dateStartView = dateStartView;
        this.dateEndView = dateEndView;
        this.summaryView = summaryView;
        this.amountView = amountView;
        this.projectsNewNumberView = projectsNewNumberView;
        this.createTimeView = createTimeView;
        this.leaderNameView = leaderNameView;
        this.createUserNameView = createUserNameView;
        this.regionNameView = regionNameView;
        this.customerNameView = customerNameView;
    }

    /**
     * Abstract, so the implementing subclass decides how a new entity reaches the fifteen views.
     */
    public abstract void setEntity(ApproveAndInitiateAProjectEntity entity);

    public ApproveAndInitiateAProjectEntity getEntity() {
        return mEntity;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 24 is handled: setVariable(24, e) calls setEntity(e), and a value that is not an
        // entity throws ClassCastException at the cast.
        if (variableId == 24) {
            setEntity((ApproveAndInitiateAProjectEntity) variable);
            return true;
        }
        // Every other id returns false and leaves the entity unchanged.
        return false;
    }

    /**
     * Builds a new tree from the project info layout; with attachToRoot false, root only lends
     * layout parameters.
     */
    public static ApproveProjectBindingBase inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, cn.veltario.projectmanagement.R.layout.fragment_project_management_approve_and_initiate_a_project_info, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Casts the binding found for a view already inflated from that layout.
     */
    public static ApproveProjectBindingBase bind(View view) {
        return (ApproveProjectBindingBase) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, cn.veltario.projectmanagement.R.layout.fragment_project_management_approve_and_initiate_a_project_info);
    }
}
