/*
 * Abstract base for one report row. It keeps five TextViews and two bindable variables, the report
 * entity and an isProgress flag that selects which kind of report the row shows, and leaves both
 * setters to a generated subclass. Instances come from inflate or bind, which look up the layout
 * id with the default binding component.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.veltario.projectmanagement.R;
import cn.veltario.projectmanagement.entity.project_management.ProgressReportEntity;

/**
 * Binding of item_project_management_progress_report_info_list, one progress report (isProgress)
 * or work report of a project.
 */
public abstract class ItemProgressReportInfoBinding extends ViewDataBinding {

    public final TextView tvPlan;
    public final TextView tvUser;
    public final TextView tvDate;
    public final TextView tvProgress;
    public final TextView tvContent;

    /**
     * A boxed Boolean, so it can be null until setIsProgress is called; getIsProgress returns it
     * unchanged.
     */
    @Bindable
    protected Boolean mIsProgress;
    @Bindable
    protected ProgressReportEntity mBean;

    /**
     * The parameters are in alphabetical order, not field order, so a subclass must pass content,
     * date, plan, progress and user in that sequence; all are TextViews, so a mix-up compiles and
     * only shows up as wrong text.
     */
    protected ItemProgressReportInfoBinding(Object bindingComponent, View root, int localFieldCount,
            TextView tvContent, TextView tvDate, TextView tvPlan, TextView tvProgress, TextView tvUser) {
        super(bindingComponent, root, localFieldCount);
        this.tvContent = tvContent;
        this.tvDate = tvDate;
        this.tvPlan = tvPlan;
        this.tvProgress = tvProgress;
        this.tvUser = tvUser;
    }

    /**
     * The two setters are independent: setting only the bean leaves isProgress at its previous
     * value.
     */
    public abstract void setIsProgress(Boolean isProgress);

    public abstract void setBean(ProgressReportEntity bean);

    public Boolean getIsProgress() {
        return mIsProgress;
    }

    public ProgressReportEntity getBean() {
        return mBean;
    }

    public static ItemProgressReportInfoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_project_management_progress_report_info_list, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemProgressReportInfoBinding bind(View view) {
        return (ItemProgressReportInfoBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_project_management_progress_report_info_list);
    }
}
