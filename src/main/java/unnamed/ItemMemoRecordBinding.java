/*
 * Abstract base for a memo timeline entry. It holds the two connector lines, the four text views
 * and the ApprovedMemoEntity in mBean, while the concrete subclass implements setBean and the
 * actual binding. inflate and bind resolve the generated binding by layout id with the default
 * binding component, so the subclass's seven-slot mapping runs behind them.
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
import cn.veltario.projectmanagement.entity.approve_and_initiate_a_project.ApprovedMemoEntity;

/**
 * Binding of item_contract_review_memo_record, one entry of the contract review memo timeline.
 */
public abstract class ItemMemoRecordBinding extends ViewDataBinding {

    /**
     * The connector lines above and below the entry's node; a subclass toggles their visibility
     * according to the entry's type.
     */
    public final View topLine;
    public final View bottomLine;
    public final TextView tvTitle;
    public final TextView tvStatus;
    public final TextView tvDate;
    public final TextView tvDescription;

    @Bindable
    protected ApprovedMemoEntity mBean;

    /**
     * The views must be passed in this order; the concrete subclass passes slots 1 to 6 of its
     * mapped array here.
     */
    protected ItemMemoRecordBinding(Object bindingComponent, View root, int localFieldCount,
            View topLine, View bottomLine, TextView tvTitle, TextView tvStatus, TextView tvDate, TextView tvDescription) {
        super(bindingComponent, root, localFieldCount);
        this.topLine = topLine;
        this.bottomLine = bottomLine;
        this.tvTitle = tvTitle;
        this.tvStatus = tvStatus;
        this.tvDate = tvDate;
        this.tvDescription = tvDescription;
    }

    public abstract void setBean(ApprovedMemoEntity bean);

    public ApprovedMemoEntity getBean() {
        return mBean;
    }

    public static ItemMemoRecordBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_contract_review_memo_record, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemMemoRecordBinding bind(View view) {
        // The cast relies on the layout id being mapped to a subclass of this type.
        return (ItemMemoRecordBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_contract_review_memo_record);
    }
}
