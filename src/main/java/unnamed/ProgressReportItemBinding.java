/*
 * Abstract data binding for one progress report row. It exposes the user, date, progress and
 * content text views, plus the button row with its modify and delete views. A concrete subclass
 * implements setBean to bind the report entity, and getBean returns the value held in mBean. The
 * static inflate and bind methods create the binding for this row layout through the default
 * binding component.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.veltario.projectmanagement.R;
import cn.veltario.projectmanagement.entity.project_management.ProgressReportEntity;

/**
 * Binding of item_project_management_progress_report_list_fragment: one progress report of a task,
 * with its modify and delete buttons.
 */
public abstract class ProgressReportItemBinding extends ViewDataBinding {

    public final TextView tvUser;
    public final TextView tvDate;
    public final TextView tvProgress;
    public final TextView tvContent;
    public final LinearLayout llButtons;
    public final TextView modify;
    public final TextView delete;

    @Bindable
    protected ProgressReportEntity mBean;

    /**
     * Parameters arrive in alphabetical order of the view names (delete, llButtons, modify,
     * tvContent, tvDate, tvProgress, tvUser), not in field order, so callers must match that
     * order.
     */
    protected ProgressReportItemBinding(Object bindingComponent, View root, int localFieldCount,
            TextView delete, LinearLayout llButtons, TextView modify, TextView tvContent, TextView tvDate,
            TextView tvProgress, TextView tvUser) {
        super(bindingComponent, root, localFieldCount);
        this.delete = delete;
        this.llButtons = llButtons;
        this.modify = modify;
        this.tvContent = tvContent;
        this.tvDate = tvDate;
        this.tvProgress = tvProgress;
        this.tvUser = tvUser;
    }

    public abstract void setBean(ProgressReportEntity bean);

    public ProgressReportEntity getBean() {
        return mBean;
    }

    public static ProgressReportItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_project_management_progress_report_list_fragment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ProgressReportItemBinding bind(View view) {
        return (ProgressReportItemBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_project_management_progress_report_list_fragment);
    }
}
