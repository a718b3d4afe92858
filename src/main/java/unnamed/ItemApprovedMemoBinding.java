/*
 * Abstract binding for one approval memo entry, exposing four TextViews and a bindable
 * ApprovedMemoEntity. A subclass implements setBean, and getBean returns the protected field.
 * inflate creates new views and bind wraps an existing one, both with the default binding
 * component and the memo layout.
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
 * Binding of item_approve_and_initiate_a_project_approved_memo, one entry of the approval memo
 * timeline.
 */
public abstract class ItemApprovedMemoBinding extends ViewDataBinding {

    public final TextView tvTitle;
    public final TextView tvStatus;
    public final TextView tvDate;
    public final TextView tvNote;

    /**
     * getBean returns null until a subclass stores a bean here.
     */
    @Bindable
    protected ApprovedMemoEntity mBean;

    protected ItemApprovedMemoBinding(Object bindingComponent, View root, int localFieldCount,
            TextView tvTitle, TextView tvStatus, TextView tvDate, TextView tvNote) {
        super(bindingComponent, root, localFieldCount);
        this.tvTitle = tvTitle;
        this.tvStatus = tvStatus;
        this.tvDate = tvDate;
        this.tvNote = tvNote;
    }

    public abstract void setBean(ApprovedMemoEntity bean);

    public ApprovedMemoEntity getBean() {
        return mBean;
    }

    public static ItemApprovedMemoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, the entry takes root's layout parameters without being added to
        // root.
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_approve_and_initiate_a_project_approved_memo, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemApprovedMemoBinding bind(View view) {
        // Wraps an already inflated entry. The cast assumes the view came from the memo layout.
        return (ItemApprovedMemoBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_approve_and_initiate_a_project_approved_memo);
    }
}
