/*
 * Abstract data-binding base for the date-range dialog body: it exposes the start and end texts
 * and the bound TimeRangeViewModel. showDateRangePicker inflates it with no parent, sets the view
 * model, then hangs the date pickers on tvStart and tvEnd.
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

/**
 * Binding of dialog_time_quantum, the start/end dates of the date-range picker.
 */
public abstract class TimeQuantumBinding extends ViewDataBinding {

    public final TextView tvStart;
    public final TextView tvEnd;

    /**
     * Null until the subclass's setViewModel stores it.
     */
    @Bindable
    protected TimeRangeViewModel mViewModel;

    protected TimeQuantumBinding(Object bindingComponent, View root, int localFieldCount,
            TextView tvEnd, TextView tvStart) {
        super(bindingComponent, root, localFieldCount);
        this.tvEnd = tvEnd;
        this.tvStart = tvStart;
    }

    public abstract void setViewModel(TimeRangeViewModel viewModel);

    public TimeRangeViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * With a null root and attachToRoot false, as showDateRangePicker calls it, the result is a
     * detached view that the dialog adds itself.
     */
    public static TimeQuantumBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_time_quantum, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static TimeQuantumBinding bind(View view) {
        return (TimeQuantumBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_time_quantum);
    }
}
