/*
 * Abstract base for a row binding that shows one work period with a delete control. It holds the
 * time text view, the delete view and the bound period item, and the concrete subclass implements
 * setItem. inflate and bind tie it to one layout through the default binding component.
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
import cn.veltario.projectmanagement.entity.project_management.TimeManagement;

/**
 * Binding of item_add_task_member, one work period of a task member being edited.
 */
public abstract class ItemTimeBinding extends ViewDataBinding {

    public final TextView tvTime;
    /**
     * Typed as a plain View, so the layout's delete control is not tied to one widget class.
     */
    public final View itemDelete;

    @Bindable
    protected TimeManagement mItem;

    /**
     * The parameters come as the delete view, then the time view, the reverse of the field order.
     */
    protected ItemTimeBinding(Object bindingComponent, View root, int localFieldCount,
            View itemDelete, TextView tvTime) {
        super(bindingComponent, root, localFieldCount);
        this.itemDelete = itemDelete;
        this.tvTime = tvTime;
    }

    public abstract void setItem(TimeManagement item);

    public TimeManagement getItem() {
        return mItem;
    }

    public static ItemTimeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_add_task_member, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemTimeBinding bind(View view) {
        return (ItemTimeBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_add_task_member);
    }
}
