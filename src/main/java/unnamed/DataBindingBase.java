/*
 * Binds one item view of item_project_management_project_closeout_list_fragment. It has two
 * QMUIRoundButton fields, a LinearLayout and six TextInfoView fields, plus one
 * ProjectCloseoutEntity. The entity arrives through the abstract setBean or through setVariable
 * with id 24, and getBean reads it back. inflate builds the layout and bind wraps an existing
 * view, both with the default binding component.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import cn.veltario.projectmanagement.entity.project_closeout.InfoCompleteAudit;
import cn.veltario.projectmanagement.entity.project_closeout.ProjectCloseoutEntity;
import cn.veltario.projectmanagement.widget.text.TextInfoView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

/**
 * Binding of layout item_project_management_project_closeout_list_fragment.
 */
public abstract class DataBindingBase extends ViewDataBinding {

    /**
     * These view fields are set only in the constructor and never reassigned.
     */
    public final QMUIRoundButton actionButton;
    public final QMUIRoundButton audit;
    public final LinearLayout info;
    public final TextInfoView nameView;
    public final TextInfoView projectsNewNumberView;
    public final TextInfoView deptNameView;
    public final TextInfoView leaderNameView;
    public final TextInfoView createTimeView;
    public final TextInfoView auditStatusView;

    /**
     * getBean returns this field, and setBean is the setter that goes with it.
     */
    @Bindable
    protected ProjectCloseoutEntity entity;

    /**
     * The views are stored in argument order; actionButton and audit share a type, as do the six
     * TextInfoView arguments, so a swap would compile and bind the wrong view.
     */
    protected DataBindingBase(Object bindingComponent, View root, int localFieldCount, QMUIRoundButton actionButton, QMUIRoundButton audit, LinearLayout info, TextInfoView nameView, TextInfoView projectsNewNumberView, TextInfoView deptNameView, TextInfoView leaderNameView, TextInfoView createTimeView, TextInfoView auditStatusView) {
        super(bindingComponent, root, localFieldCount);
        this.actionButton = actionButton;
        this.audit = audit;
        this.info = info;
        this.nameView = nameView;
        this.projectsNewNumberView = projectsNewNumberView;
        this.deptNameView = deptNameView;
        this.leaderNameView = leaderNameView;
        this.createTimeView = createTimeView;
        this.auditStatusView = auditStatusView;
    }

    /**
     * Only declared here; the concrete binding supplies the body.
     */
    public abstract void setBean(ProjectCloseoutEntity bean);

    public ProjectCloseoutEntity getBean() {
        return entity;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 24 routes to setBean; a value that is not a ProjectCloseoutEntity makes the cast
        // throw, and null passes through.
        if (variableId == 24) {
            setBean((ProjectCloseoutEntity) variable);
            return true;
        }
        // Any other id returns false, so the caller knows the variable was not used.
        return false;
    }

    public static DataBindingBase inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The layout is attached to root only when attachToRoot is true.
        return ViewDataBinding.inflateInternal(inflater, cn.veltario.projectmanagement.R.layout.item_project_management_project_closeout_list_fragment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static DataBindingBase bind(View view) {
        // The cast narrows the library's ViewDataBinding for a view of this layout.
        return (DataBindingBase) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, cn.veltario.projectmanagement.R.layout.item_project_management_project_closeout_list_fragment);
    }
}
