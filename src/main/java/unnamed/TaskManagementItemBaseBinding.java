/*
 * Abstract data-binding base for a row showing a task with a stepper for its weight: it holds the
 * name and info texts, the stepper and the bound task. setVariable maps id 24 to setEntity, the
 * same id TaskDetailBindingBase uses for its task, so code binding rows by id sets the task on
 * either layout the same way.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import cn.veltario.projectmanagement.entity.project_management.TaskManagementEntity;
import cn.veltario.projectmanagement.widget.stepper_view.StepperView;

/**
 * Binding of layout item_project_management_weight_allocation.
 */
public abstract class TaskManagementItemBaseBinding extends ViewDataBinding {

    public final TextView tvInfo;
    public final StepperView stepperWeight;
    public final TextView tvName;

    /**
     * Written by the subclass's setEntity; getEntity returns null before that.
     */
    @Bindable
    protected TaskManagementEntity mEntity;

    /**
     * tvInfo and tvName are both TextView, so swapping them in a subclass call compiles but binds
     * the wrong views.
     */
    protected TaskManagementItemBaseBinding(Object bindingComponent, View root, int localFieldCount, TextView tvInfo, StepperView stepperWeight, TextView tvName) {
        super(bindingComponent, root, localFieldCount);
        this.tvInfo = tvInfo;
        this.stepperWeight = stepperWeight;
        this.tvName = tvName;
    }

    public abstract void setEntity(TaskManagementEntity entity);

    public TaskManagementEntity getEntity() {
        return mEntity;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // A value that is not a TaskManagementEntity throws ClassCastException; any other id
        // returns false and leaves the binding unchanged.
        if (variableId == 24) {
            setEntity((TaskManagementEntity) variable);
            return true;
        }
        return false;
    }

    public static TaskManagementItemBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, cn.veltario.projectmanagement.R.layout.item_project_management_weight_allocation, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static TaskManagementItemBaseBinding bind(View view) {
        return (TaskManagementItemBaseBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, cn.veltario.projectmanagement.R.layout.item_project_management_weight_allocation);
    }
}
