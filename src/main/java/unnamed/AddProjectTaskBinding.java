/*
 * Abstract binding for the add/edit task form. Two plain EditTexts, nine MySelectViews, the edit
 * group and the save button are public finals, and a TaskEditViewModel and the
 * AddProjectTaskFragment are the bindable variables. A subclass implements both setters, and the
 * getters return the protected fields. The static inflate and bind methods use the default
 * DataBindingComponent.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.veltario.projectmanagement.R;
import cn.veltario.projectmanagement.ui_function.project_management.AddProjectTaskFragment;
import cn.veltario.projectmanagement.widget.button.SubmitButton;
import cn.veltario.projectmanagement.widget.edit.MySelectView;

/**
 * Binding of fragment_add_project_task, the add/edit task form over TaskEditViewModel's entity.
 */
public abstract class AddProjectTaskBinding extends ViewDataBinding {

    public final LinearLayout editViewGroup;
    public final EditText etName;
    public final EditText etSummary;
    public final MySelectView selectStart;
    public final MySelectView selectEnd;
    public final MySelectView selectLeader;
    public final MySelectView industryInvolved;
    public final MySelectView industryInvolved2;
    public final MySelectView select1;
    public final MySelectView select2;
    public final MySelectView select3;
    public final MySelectView select4;
    public final SubmitButton btSave;

    /**
     * mViewModel and mListener stay null until the subclass setters assign them; getViewModel and
     * getListener return them as they are.
     */
    @Bindable
    protected TaskEditViewModel mViewModel;
    @Bindable
    protected AddProjectTaskFragment mListener;

    /**
     * The parameters run btSave first and then alphabetically, not in field order, and nine of
     * them are MySelectView. Any caller must follow this exact order, or views land in the wrong
     * fields without a compile error.
     */
    protected AddProjectTaskBinding(Object bindingComponent, View root, int localFieldCount,
            SubmitButton btSave, LinearLayout editViewGroup, EditText etName, EditText etSummary,
            MySelectView industryInvolved, MySelectView industryInvolved2, MySelectView select1,
            MySelectView select2, MySelectView select3, MySelectView select4, MySelectView selectEnd,
            MySelectView selectLeader, MySelectView selectStart) {
        super(bindingComponent, root, localFieldCount);
        this.btSave = btSave;
        this.editViewGroup = editViewGroup;
        this.etName = etName;
        this.etSummary = etSummary;
        this.industryInvolved = industryInvolved;
        this.industryInvolved2 = industryInvolved2;
        this.select1 = select1;
        this.select2 = select2;
        this.select3 = select3;
        this.select4 = select4;
        this.selectEnd = selectEnd;
        this.selectLeader = selectLeader;
        this.selectStart = selectStart;
    }

    public abstract void setViewModel(TaskEditViewModel viewModel);

    public abstract void setListener(AddProjectTaskFragment listener);

    public TaskEditViewModel getViewModel() {
        return mViewModel;
    }

    public AddProjectTaskFragment getListener() {
        return mListener;
    }

    public static AddProjectTaskBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_add_project_task, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static AddProjectTaskBinding bind(View view) {
        // The cast assumes the view came from fragment_add_project_task.
        return (AddProjectTaskBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_add_project_task);
    }
}
