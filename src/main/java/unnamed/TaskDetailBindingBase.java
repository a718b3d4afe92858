/*
 * Abstract data-binding base for a task list row: it exposes the row's action buttons, progress
 * bar and info views, and keeps the bound task and an edit flag as bindable state. A generated
 * subclass implements setEntity and setEditable. Callers that only know a variable id reach those
 * setters through setVariable, which maps 24 to the task and 40 to the flag. inflate creates the
 * row from its layout, and bind attaches to a view that already holds it.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import cn.veltario.projectmanagement.entity.project_management.TaskManagementEntity;
import cn.veltario.projectmanagement.widget.text.TextInfoView;
import com.qmuiteam.qmui.widget.QMUIProgressBar;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import java.util.List;

/**
 * Binding of layout item_project_management_task_management_list_fragment.
 */
public abstract class TaskDetailBindingBase extends ViewDataBinding {

    public final QMUIRoundButton primaryEditButton;
    public final QMUIRoundButton generateButton;
    public final QMUIRoundButton secondaryEditButton;
    public final QMUIRoundButton childTasksButton;
    public final QMUIRoundButton personnelButton;
    public final QMUIRoundButton nonLeafButton;
    public final QMUIRoundButton leafActionButton;
    public final QMUIProgressBar progressBar;
    public final LinearLayout info;
    public final TextInfoView nameInfo;
    public final TextInfoView leafNodeInfo;
    public final TextInfoView dateRangeInfo;
    public final TextInfoView deptInfo;
    public final TextInfoView leaderInfo;
    public final TextInfoView weightInfo;

    /**
     * Written only by the subclass's setEntity; getEntity returns null before the first bind.
     */
    @Bindable
    protected TaskManagementEntity mEntity;

    /**
     * False until setEditable runs.
     */
    @Bindable
    protected boolean mEditable;

    @Bindable
    protected boolean mReadOnly;

    /**
     * Seven QMUIRoundButton and six TextInfoView parameters sit side by side, so a subclass
     * passing two of the same type in swapped order still compiles and wires the wrong view; keep
     * the order matched to the fields.
     */
    protected TaskDetailBindingBase(Object bindingComponent, View root, int localFieldCount, QMUIRoundButton primaryEditButton, QMUIRoundButton generateButton, QMUIRoundButton secondaryEditButton, QMUIRoundButton childTasksButton, QMUIRoundButton personnelButton, QMUIRoundButton nonLeafButton, QMUIRoundButton leafActionButton, QMUIProgressBar progressBar, LinearLayout info, TextInfoView nameInfo, TextInfoView leafNodeInfo, TextInfoView dateRangeInfo, TextInfoView deptInfo, TextInfoView leaderInfo, TextInfoView weightInfo) {
        super(bindingComponent, root, localFieldCount);
        this.primaryEditButton = primaryEditButton;
        this.generateButton = generateButton;
        this.secondaryEditButton = secondaryEditButton;
        this.childTasksButton = childTasksButton;
        this.personnelButton = personnelButton;
        this.nonLeafButton = nonLeafButton;
        this.leafActionButton = leafActionButton;
        this.progressBar = progressBar;
        this.info = info;
        this.nameInfo = nameInfo;
        this.leafNodeInfo = leafNodeInfo;
        this.dateRangeInfo = dateRangeInfo;
        this.deptInfo = deptInfo;
        this.leaderInfo = leaderInfo;
        this.weightInfo = weightInfo;
    }

    public abstract void setEntity(TaskManagementEntity entity);

    public TaskManagementEntity getEntity() {
        return mEntity;
    }

    public abstract void setEditable(boolean editable);

    public boolean isEditable() {
        return mEditable;
    }

    /**
     * Any id other than 24 or 40 returns false, telling the caller the variable is not part of
     * this layout.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId == 24) {
            setEntity((TaskManagementEntity) variable);
            return true;
        }
        if (variableId == 40) {
            // The value is unboxed, so null for id 40 throws NullPointerException instead of
            // clearing the flag.
            setEditable((Boolean) variable);
            return true;
        }
        return false;
    }

    /**
     * With attachToRoot false the parent only supplies layout parameters, as list adapters need;
     * the row is added to it later.
     */
    public static TaskDetailBindingBase inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, cn.veltario.projectmanagement.R.layout.item_project_management_task_management_list_fragment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Works only on a view inflated from this same layout; the binding found for it is cast to
     * this type.
     */
    public static TaskDetailBindingBase bind(View view) {
        return (TaskDetailBindingBase) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, cn.veltario.projectmanagement.R.layout.item_project_management_task_management_list_fragment);
    }
}
