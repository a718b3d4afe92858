/*
 * Abstract data binding for one department project row. It holds the action button, an info
 * container and seven text-info views for name, number, organization, leader, period, status and
 * create time, plus the project entity a subclass binds into them. setVariable routes variable id
 * 24 to the abstract setBean, so the entity can be set either by id or directly. getBean reads the
 * stored mEntity. The static inflate and bind methods go through the default binding component and
 * this row's layout.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import cn.veltario.projectmanagement.entity.ApproveAndInitiateAProjectEntity;

/**
 * Binding of layout item_department_project_management_list_fragment.
 */
public abstract class ProjectBindingBase extends ViewDataBinding {

    public final com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton actionButton;
    public final android.widget.LinearLayout info;
    public final cn.veltario.projectmanagement.widget.text.TextInfoView nameView;
    public final cn.veltario.projectmanagement.widget.text.TextInfoView projectNumberView;
    public final cn.veltario.projectmanagement.widget.text.TextInfoView organizationView;
    public final cn.veltario.projectmanagement.widget.text.TextInfoView leaderView;
    public final cn.veltario.projectmanagement.widget.text.TextInfoView periodView;
    public final cn.veltario.projectmanagement.widget.text.TextInfoView statusView;
    public final cn.veltario.projectmanagement.widget.text.TextInfoView createTimeView;

    /**
     * Read back by getBean; it stays null until a subclass stores an entity.
     */
    @Bindable
    protected ApproveAndInitiateAProjectEntity mEntity;

    /**
     * View parameters come in the same order as the fields, with the action button and info
     * container before the seven text-info views; a subclass supplies them from its mapped
     * bindings.
     */
    protected ProjectBindingBase(Object bindingComponent, View root, int localFieldCount, com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton actionButton, android.widget.LinearLayout info, cn.veltario.projectmanagement.widget.text.TextInfoView nameView, cn.veltario.projectmanagement.widget.text.TextInfoView projectNumberView, cn.veltario.projectmanagement.widget.text.TextInfoView organizationView, cn.veltario.projectmanagement.widget.text.TextInfoView leaderView, cn.veltario.projectmanagement.widget.text.TextInfoView periodView, cn.veltario.projectmanagement.widget.text.TextInfoView statusView, cn.veltario.projectmanagement.widget.text.TextInfoView createTimeView) {
        super(bindingComponent, root, localFieldCount);
        this.actionButton = actionButton;
        this.info = info;
        this.nameView = nameView;
        this.projectNumberView = projectNumberView;
        this.organizationView = organizationView;
        this.leaderView = leaderView;
        this.periodView = periodView;
        this.statusView = statusView;
        this.createTimeView = createTimeView;
    }

    public abstract void setBean(ApproveAndInitiateAProjectEntity entity);

    public ApproveAndInitiateAProjectEntity getBean() {
        return mEntity;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 24 is the only id handled here, and any other id returns false without changing the
        // binding. A value of another type fails at the cast with ClassCastException.
        if (variableId == 24) {
            setBean((ApproveAndInitiateAProjectEntity) variable);
            return true;
        }
        return false;
    }

    public static ProjectBindingBase inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, cn.veltario.projectmanagement.R.layout.item_department_project_management_list_fragment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ProjectBindingBase bind(View view) {
        return (ProjectBindingBase) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, cn.veltario.projectmanagement.R.layout.item_department_project_management_list_fragment);
    }
}
