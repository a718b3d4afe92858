/*
 * Abstract data binding for a project's base-info page. It holds two progress bars (project and
 * collection), a category container and fifteen text-info views for the project's names, contacts,
 * dates, amounts, people, region and customer. The project entity lives in the bindable field
 * entity. setVariable sends id 24 to the abstract setBean, and getBean returns the field. The
 * static inflate and bind methods use the default binding component and this layout's id.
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
import cn.veltario.projectmanagement.entity.ApproveAndInitiateAProjectEntity;
import cn.veltario.projectmanagement.widget.text.TextInfoView;
import com.qmuiteam.qmui.widget.QMUIProgressBar;

/**
 * Binding of layout fragment_my_responsible_project_base_info.
 */
public abstract class ProjectBindingBase2 extends ViewDataBinding {

    public final QMUIProgressBar projectProgress;
    public final QMUIProgressBar collectionProgress;
    public final LinearLayout categoryContainer;
    public final TextInfoView nameView;
    public final TextInfoView linkerNameView;
    public final TextInfoView linkerPhoneView;
    public final TextInfoView organizationView;
    public final TextInfoView deptView;
    public final TextInfoView startDateView;
    public final TextInfoView endDateView;
    public final TextInfoView summaryView;
    public final TextInfoView amountView;
    public final TextInfoView projectNumberView;
    public final TextInfoView createTimeView;
    public final TextInfoView leaderView;
    public final TextInfoView createUserView;
    public final TextInfoView regionView;
    public final TextInfoView customerView;

    /**
     * getBean reads this field; it stays null until a subclass stores an entity.
     */
    @Bindable
    protected ApproveAndInitiateAProjectEntity entity;

    /**
     * Arguments follow the field order exactly, starting with the two progress bars. Swapping two
     * of the same-typed TextInfoView arguments still compiles but puts their data on each other's
     * views.
     */
    protected ProjectBindingBase2(Object bindingComponent, View root, int localFieldCount, QMUIProgressBar projectProgress, QMUIProgressBar collectionProgress, LinearLayout categoryContainer, TextInfoView nameView, TextInfoView linkerNameView, TextInfoView linkerPhoneView, TextInfoView organizationView, TextInfoView deptView, TextInfoView startDateView, TextInfoView endDateView, TextInfoView summaryView, TextInfoView amountView, TextInfoView projectNumberView, TextInfoView createTimeView, TextInfoView leaderView, TextInfoView createUserView, TextInfoView regionView, TextInfoView customerView) {
        super(bindingComponent, root, localFieldCount);
        this.projectProgress = projectProgress;
        this.collectionProgress = collectionProgress;
        this.categoryContainer = categoryContainer;
        this.nameView = nameView;
        this.linkerNameView = linkerNameView;
        this.linkerPhoneView = linkerPhoneView;
        this.organizationView = organizationView;
        this.deptView = deptView;
        this.startDateView = startDateView;
        this.endDateView = endDateView;
        this.summaryView = summaryView;
        this.amountView = amountView;
        this.projectNumberView = projectNumberView;
        this.createTimeView = createTimeView;
        this.leaderView = leaderView;
        this.createUserView = createUserView;
        this.regionView = regionView;
        this.customerView = customerView;
    }

    public abstract void setBean(ApproveAndInitiateAProjectEntity bean);

    public ApproveAndInitiateAProjectEntity getBean() {
        return entity;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 24 is the same entity id the department list row uses, so both bindings take the
        // project entity the same way; any other id returns false.
        if (variableId == 24) {
            setBean((ApproveAndInitiateAProjectEntity) variable);
            return true;
        }
        return false;
    }

    public static ProjectBindingBase2 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, cn.veltario.projectmanagement.R.layout.fragment_my_responsible_project_base_info, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ProjectBindingBase2 bind(View view) {
        return (ProjectBindingBase2) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, cn.veltario.projectmanagement.R.layout.fragment_my_responsible_project_base_info);
    }
}
