/*
 * Gives one row of the 项目评审 list typed access to eight TextInfoView fields, and keeps the
 * ProjectManagementEntity that the row shows. A generated subclass implements setBean, and getBean
 * returns whatever mBean holds, which may be null. inflate and bind go through DataBindingUtil,
 * which picks the binding class registered for the layout and returns it under this type.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.veltario.projectmanagement.R;
import cn.veltario.projectmanagement.entity.project_management.ProjectManagementEntity;
import cn.veltario.projectmanagement.widget.text.TextInfoView;

/**
 * Binding of layout item_project_review_list_fragment: one project of the 项目评审 list.
 */
public abstract class ProjectReviewItemBinding extends ViewDataBinding {

    public final TextInfoView nameView;
    public final TextInfoView numberView;
    public final TextInfoView deptView;
    public final TextInfoView leaderView;
    public final TextInfoView customerView;
    public final TextInfoView regionView;
    public final TextInfoView amountView;
    public final TextInfoView statusView;

    /**
     * Null until a bean is set, and it may be null again afterwards, since setBean accepts null.
     */
    protected ProjectManagementEntity mBean;

    protected ProjectReviewItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                       TextInfoView nameView, TextInfoView numberView, TextInfoView deptView, TextInfoView leaderView,
                                       TextInfoView customerView, TextInfoView regionView, TextInfoView amountView, TextInfoView statusView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nameView = nameView;
        this.numberView = numberView;
        this.deptView = deptView;
        this.leaderView = leaderView;
        this.customerView = customerView;
        this.regionView = regionView;
        this.amountView = amountView;
        this.statusView = statusView;
    }

    public abstract void setBean(@Nullable ProjectManagementEntity bean);

    @Nullable
    public ProjectManagementEntity getBean() {
        return mBean;
    }

    public static ProjectReviewItemBinding inflate(LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Unlike inflateInternal, this uses DataBindingUtil's default component implicitly and
        // takes its return type from the declared result.
        return DataBindingUtil.inflate(inflater, R.layout.item_project_review_list_fragment, root, attachToRoot);
    }

    public static ProjectReviewItemBinding bind(View view) {
        // Expects a view that was inflated from item_project_review_list_fragment.
        return DataBindingUtil.bind(view);
    }
}
