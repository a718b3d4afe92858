/*
 * Binds the project approval info screen: fifteen TextInfoViews for customer, receipt, amount,
 * date, leader, collection agent, category and abolish details, with one bindable
 * ApproveAndInitiateAProjectEntity. The entity is set only through the abstract setEntity and read
 * back with getEntity. setVariable accepts no id. The static inflate and bind both work against
 * fragment_approve_and_initiate_a_project_info with the default binding component.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import cn.veltario.projectmanagement.entity.ApproveAndInitiateAProjectEntity;
import cn.veltario.projectmanagement.entity.CollectionNoteVoEntity;
import cn.veltario.projectmanagement.widget.text.TextInfoView;

/**
 * Binding of layout fragment_approve_and_initiate_a_project_info.
 */
public abstract class BaseDetailBinding extends ViewDataBinding {

    /**
     * Each TextInfoView takes its text through BindingAdapters, where a CharSequence goes to
     * setDescription as it is.
     */
    public final TextInfoView nameView;
    public final TextInfoView customerPhoneView;
    public final TextInfoView createTimeView;
    public final TextInfoView receiptNumberView;
    public final TextInfoView amountView;
    public final TextInfoView reportDateView;
    public final TextInfoView remarkView;
    public final TextInfoView projectsDateView;
    public final TextInfoView abolishTypeView;
    public final TextInfoView abolishReasonView;
    public final TextInfoView abolishTimeView;
    public final TextInfoView leaderNameView;
    public final TextInfoView collectionAgentView;
    /**
     * BindingAdapters also has a TextInfoView overload that takes a category list and joins the
     * names with 、. A null name adds an empty entry.
     */
    public final TextInfoView firstCategoryView;
    public final TextInfoView customerNameView;

    @Bindable
    protected ApproveAndInitiateAProjectEntity entity;

    /**
     * The constructor takes fifteen parameters of the same type in field order. Swapping two of
     * them compiles but wires a field to the wrong view.
     */
    protected BaseDetailBinding(Object bindingComponent, View root, int localFieldCount, TextInfoView nameView, TextInfoView customerPhoneView, TextInfoView createTimeView, TextInfoView receiptNumberView, TextInfoView amountView, TextInfoView reportDateView, TextInfoView remarkView, TextInfoView projectsDateView, TextInfoView abolishTypeView, TextInfoView abolishReasonView, TextInfoView abolishTimeView, TextInfoView leaderNameView, TextInfoView collectionAgentView, TextInfoView firstCategoryView, TextInfoView customerNameView) {
        super(bindingComponent, root, localFieldCount);
        this.nameView = nameView;
        this.customerPhoneView = customerPhoneView;
        this.createTimeView = createTimeView;
        this.receiptNumberView = receiptNumberView;
        this.amountView = amountView;
        this.reportDateView = reportDateView;
        this.remarkView = remarkView;
        this.projectsDateView = projectsDateView;
        this.abolishTypeView = abolishTypeView;
        this.abolishReasonView = abolishReasonView;
        this.abolishTimeView = abolishTimeView;
        this.leaderNameView = leaderNameView;
        this.collectionAgentView = collectionAgentView;
        this.firstCategoryView = firstCategoryView;
        this.customerNameView = customerNameView;
    }

    /**
     * Abstract. The protected field it pairs with is named entity, without the m prefix used by
     * the list row bindings.
     */
    public abstract void setEntity(ApproveAndInitiateAProjectEntity entity);

    public ApproveAndInitiateAProjectEntity getEntity() {
        return entity;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, including any id used for the entity elsewhere, so code
        // holding only a ViewDataBinding cannot set this screen's entity.
        return false;
    }

    public static BaseDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Inflates with the default binding component. With attachToRoot false, the caller
        // attaches the root itself.
        return ViewDataBinding.inflateInternal(inflater, cn.veltario.projectmanagement.R.layout.fragment_approve_and_initiate_a_project_info, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static BaseDetailBinding bind(View view) {
        // The view must be the root of an inflated fragment_approve_and_initiate_a_project_info
        // layout, because the result is cast to this type.
        return (BaseDetailBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, cn.veltario.projectmanagement.R.layout.fragment_approve_and_initiate_a_project_info);
    }
}
