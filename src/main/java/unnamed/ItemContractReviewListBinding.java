/*
 * Abstract base for the contract review list row. It holds six info views and two TextViews, keeps
 * the entity in mBean, and leaves setBean to a concrete subclass that maps the entity onto those
 * views. inflate and bind both resolve the generated binding through the row layout id with the
 * default binding component, so callers never construct the subclass directly.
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
import cn.veltario.projectmanagement.entity.contract_review.ContractReviewListEntity;
import cn.veltario.projectmanagement.widget.text.TextInfoView;

/**
 * Binding of item_project_management_contract_review_list_fragment, one contract of the 合同评审
 * list with its 评审 and 评审记录 buttons.
 */
public abstract class ItemContractReviewListBinding extends ViewDataBinding {

    /**
     * Final view references, assigned once in the constructor from the views the subclass
     * resolved.
     */
    public final TextInfoView contractNameView;
    public final TextInfoView projectNameView;
    public final TextInfoView projectNumberView;
    public final TextInfoView amountView;
    public final TextInfoView noteStatusView;
    public final TextInfoView leaderNameView;
    public final TextView tvStartContractReview;
    public final TextView tvTalkWith;

    /**
     * Holds the row's entity; getBean returns whatever the last setBean stored, or null before any
     * call.
     */
    @Bindable
    protected ContractReviewListEntity mBean;

    /**
     * The parameter order fixes the order in which a subclass must pass the views; swapping two
     * TextInfoViews still compiles and casts, but sends the data into the wrong labels.
     */
    protected ItemContractReviewListBinding(Object bindingComponent, View root, int localFieldCount,
            TextInfoView contractNameView, TextInfoView projectNameView, TextInfoView projectNumberView, TextInfoView amountView,
            TextInfoView noteStatusView, TextInfoView leaderNameView, TextView tvStartContractReview, TextView tvTalkWith) {
        super(bindingComponent, root, localFieldCount);
        this.contractNameView = contractNameView;
        this.projectNameView = projectNameView;
        this.projectNumberView = projectNumberView;
        this.amountView = amountView;
        this.noteStatusView = noteStatusView;
        this.leaderNameView = leaderNameView;
        this.tvStartContractReview = tvStartContractReview;
        this.tvTalkWith = tvTalkWith;
    }

    /**
     * Implemented by the generated subclass, which stores the bean and schedules a rebind.
     */
    public abstract void setBean(ContractReviewListEntity bean);

    public ContractReviewListEntity getBean() {
        return mBean;
    }

    public static ItemContractReviewListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Always uses the default binding component; there is no overload that takes another one.
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_project_management_contract_review_list_fragment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemContractReviewListBinding bind(View view) {
        // The cast is needed because the framework's bind returns the general ViewDataBinding type
        // for this layout id.
        return (ItemContractReviewListBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_project_management_contract_review_list_fragment);
    }
}
