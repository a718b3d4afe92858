/*
 * Gives typed access to the three views of the simple-project 作废 dialog: the info group, the
 * select view and the remark field. No data variable is declared here, so callers work with the
 * views directly. inflate builds a new dialog view with the default binding component, and bind
 * wraps a view already inflated from the same layout.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.veltario.projectmanagement.R;
import cn.veltario.projectmanagement.widget.edit.MyEditText;
import cn.veltario.projectmanagement.widget.edit.MySelectView;

/**
 * Binding of popup_simple_project_cancellation, the 作废 dialog of a simple project: the abolish
 * type (select), the reason (remark) and the group checked before submitting (info).
 */
public abstract class SelectDialogBinding extends ViewDataBinding {

    public final LinearLayout info;
    public final MySelectView select;
    public final MyEditText remark;

    /**
     * The constructor only stores the views looked up from the inflated layout.
     */
    protected SelectDialogBinding(Object bindingComponent, View root, int localFieldCount,
            LinearLayout info, MySelectView select, MyEditText remark) {
        super(bindingComponent, root, localFieldCount);
        this.info = info;
        this.select = select;
        this.remark = remark;
    }

    public static SelectDialogBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.popup_simple_project_cancellation, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static SelectDialogBinding bind(View view) {
        // The cast expects the view to come from popup_simple_project_cancellation.
        return (SelectDialogBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.popup_simple_project_cancellation);
    }
}
