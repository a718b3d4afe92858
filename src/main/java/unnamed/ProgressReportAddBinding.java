/*
 * Abstract data binding for the progress report add form. It holds the content editor, the
 * progress input, the root container and the submit button that a concrete subclass passes in. It
 * also keeps the view model and the leaf-node flag, which the subclass's setters store and bind.
 * The static inflate and bind methods create the concrete binding for this layout through the
 * default binding component.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.veltario.projectmanagement.R;
import cn.veltario.projectmanagement.widget.button.SubmitButton;
import cn.veltario.projectmanagement.widget.edit.MyEditText;
import cn.veltario.projectmanagement.widget.edit.ProgressEditView;

/**
 * Binding of progress_report_add_fragment: the content and progress of one progress report
 * (rootView holds the checked inputs) and its submit button.
 */
public abstract class ProgressReportAddBinding extends ViewDataBinding {

    public final LinearLayout rootView;
    public final MyEditText etContent;
    public final ProgressEditView progress;
    public final SubmitButton submit;

    /**
     * Read back by getViewModel and at bind time; it stays null until a subclass setter stores a
     * view model.
     */
    @Bindable
    protected ProgressReportViewModel mViewModel;
    @Bindable
    protected Boolean mLeafNode;

    /**
     * Views arrive in the order etContent, progress, rootView, submit, and a subclass maps its
     * binding array into these slots in that order.
     */
    protected ProgressReportAddBinding(Object bindingComponent, View root, int localFieldCount,
            MyEditText etContent, ProgressEditView progress, LinearLayout rootView, SubmitButton submit) {
        super(bindingComponent, root, localFieldCount);
        this.etContent = etContent;
        this.progress = progress;
        this.rootView = rootView;
        this.submit = submit;
    }

    public abstract void setViewModel(ProgressReportViewModel viewModel);

    public abstract void setLeafNode(Boolean leafNode);

    public ProgressReportViewModel getViewModel() {
        return mViewModel;
    }

    public Boolean getLeafNode() {
        return mLeafNode;
    }

    public static ProgressReportAddBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.progress_report_add_fragment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ProgressReportAddBinding bind(View view) {
        return (ProgressReportAddBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.progress_report_add_fragment);
    }
}
