/*
 * Abstract data binding for a filter popup with name, code and keyword editors and status and
 * finished selectors. It is tied to a ProjectFilterViewModel, which a subclass's setViewModel
 * stores and getViewModel reads. The static inflate and bind methods create it from the popup
 * layout through the default binding component.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.veltario.projectmanagement.R;
import cn.veltario.projectmanagement.widget.edit.MyEditText;
import cn.veltario.projectmanagement.widget.edit.MySelectView;

/**
 * Binding of popup_my_responsible_task_locating: the filter of the responsible-task list.
 */
public abstract class ProjectFilterBinding extends ViewDataBinding {

    public final MyEditText etName;
    public final MyEditText etCode;
    public final MySelectView selectStatus;
    public final MyEditText etKeywords;
    public final MySelectView selectFinished;

    @Bindable
    protected ProjectFilterViewModel mViewModel;

    /**
     * Parameters follow alphabetical view-name order (etCode, etKeywords, etName, selectFinished,
     * selectStatus), not field order. Swapping two of the same-typed editors would still compile
     * but bind them to the wrong fields.
     */
    protected ProjectFilterBinding(Object bindingComponent, View root, int localFieldCount, MyEditText etCode,
            MyEditText etKeywords, MyEditText etName, MySelectView selectFinished, MySelectView selectStatus) {
        super(bindingComponent, root, localFieldCount);
        this.etCode = etCode;
        this.etKeywords = etKeywords;
        this.etName = etName;
        this.selectFinished = selectFinished;
        this.selectStatus = selectStatus;
    }

    public abstract void setViewModel(ProjectFilterViewModel viewModel);

    public ProjectFilterViewModel getViewModel() {
        return mViewModel;
    }

    public static ProjectFilterBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.popup_my_responsible_task_locating, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ProjectFilterBinding bind(View view) {
        return (ProjectFilterBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.popup_my_responsible_task_locating);
    }
}
