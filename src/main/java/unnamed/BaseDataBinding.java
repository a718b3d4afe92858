/*
 * Binds the task info fragment: a QMUIProgressBar and seven TextInfoViews for a task's fields,
 * with a bindable TaskManagementEntity and a boolean flag. Callers inflate or bind the layout,
 * then set values either through setEntity/setFlag or through setVariable. setVariable sends id 24
 * to setEntity and id 36 to setFlag. Both setters are abstract, and the getters read mEntity and
 * mFlag.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import cn.veltario.projectmanagement.entity.project_management.TaskManagementEntity;
import cn.veltario.projectmanagement.widget.text.TextInfoView;
import com.qmuiteam.qmui.widget.QMUIProgressBar;

/**
 * Binding of layout fragment_project_management_task_info.
 */
public abstract class BaseDataBinding extends ViewDataBinding {

    /**
     * A single progress bar for the task. BindingAdapters can feed it an Int or a percentage
     * String.
     */
    public final QMUIProgressBar progressBar;
    public final TextInfoView nameView;
    public final TextInfoView leafNodeView;
    public final TextInfoView dateRangeView;
    public final TextInfoView deptNameView;
    public final TextInfoView leaderNameView;
    public final TextInfoView weightView;
    public final TextInfoView summaryView;

    @Bindable
    protected TaskManagementEntity mEntity;

    @Bindable
    protected boolean mFlag;

    /**
     * All seven TextInfoView parameters share one type, so the compiler cannot catch two swapped
     * arguments, and the fields would then point at the wrong views.
     */
    protected BaseDataBinding(Object bindingComponent, View root, int localFieldCount, QMUIProgressBar progressBar, TextInfoView nameView, TextInfoView leafNodeView, TextInfoView dateRangeView, TextInfoView deptNameView, TextInfoView leaderNameView, TextInfoView weightView, TextInfoView summaryView) {
        super(bindingComponent, root, localFieldCount);
        this.progressBar = progressBar;
        this.nameView = nameView;
        this.leafNodeView = leafNodeView;
        this.dateRangeView = dateRangeView;
        this.deptNameView = deptNameView;
        this.leaderNameView = leaderNameView;
        this.weightView = weightView;
        this.summaryView = summaryView;
    }

    public abstract void setEntity(TaskManagementEntity entity);

    public TaskManagementEntity getEntity() {
        return mEntity;
    }

    /**
     * The getter pairs with this setter under the Java bean name isFlag, not getFlag.
     */
    public abstract void setFlag(boolean flag);

    public boolean isFlag() {
        return mFlag;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId == 24) {
            // A null entity passes the cast. Any other type throws ClassCastException.
            setEntity((TaskManagementEntity) variable);
            return true;
        }
        // The boolean uses id 36 here, not the 35 that the contract row binding accepts. Passing
        // 35 to this binding returns false and sets nothing.
        if (variableId == 36) {
            // This is an unboxing cast, so a null value throws NullPointerException instead of
            // clearing the flag.
            setFlag((Boolean) variable);
            return true;
        }
        return false;
    }

    public static BaseDataBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Inflates fragment_project_management_task_info with the default binding component.
        // attachToRoot follows the usual LayoutInflater meaning.
        return ViewDataBinding.inflateInternal(inflater, cn.veltario.projectmanagement.R.layout.fragment_project_management_task_info, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static BaseDataBinding bind(View view) {
        // The view must be the root of an inflated fragment_project_management_task_info layout.
        // The result is cast to this type.
        return (BaseDataBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, cn.veltario.projectmanagement.R.layout.fragment_project_management_task_info);
    }
}
