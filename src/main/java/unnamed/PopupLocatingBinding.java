/*
 * Declares the abstract binding for the popup_financial_affairs_locating layout. It holds the
 * seven filter views (two edit texts and five select views) and the bound LocatingViewModel, while
 * a concrete subclass supplies setViewModel and the actual binding work. The static inflate and
 * bind methods both go through the default DataBindingComponent and return whichever concrete
 * binding the data binding library maps to this layout. setVariable is the generic entry point: it
 * forwards variable id 65 to setViewModel, so callers that only know the id still reach the
 * subclass.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import cn.veltario.projectmanagement.entity.approve_and_initiate_a_project.PopupApproveAndInitiateAProjectLocatingEntity;
import cn.veltario.projectmanagement.widget.edit.MyEditText;
import cn.veltario.projectmanagement.widget.edit.MySelectView;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Binding of layout popup_financial_affairs_locating.
 */
public abstract class PopupLocatingBinding extends ViewDataBinding {

    /**
     * Set once by the constructor from the views the subclass maps out of the layout; being final,
     * they are not swapped after construction.
     */
    public final MySelectView collectionAgentSelect;
    public final MySelectView deptSelect;
    public final MySelectView endTimeSelect;
    public final MyEditText nameEdit;
    public final MyEditText numberEdit;
    public final MySelectView startTimeSelect;
    public final MySelectView statusSelect;

    /**
     * Null until a subclass's setViewModel stores a model; getViewModel returns it unchanged.
     */
    @Bindable
    protected LocatingViewModel mViewModel;

    protected PopupLocatingBinding(Object bindingComponent, View root, int localFieldCount, MySelectView collectionAgentSelect, MySelectView deptSelect, MySelectView endTimeSelect, MyEditText nameEdit, MyEditText numberEdit, MySelectView startTimeSelect, MySelectView statusSelect) {
        super(bindingComponent, root, localFieldCount);
        this.collectionAgentSelect = collectionAgentSelect;
        this.deptSelect = deptSelect;
        this.endTimeSelect = endTimeSelect;
        this.nameEdit = nameEdit;
        this.numberEdit = numberEdit;
        this.startTimeSelect = startTimeSelect;
        this.statusSelect = statusSelect;
    }

    public abstract void setViewModel(LocatingViewModel viewModel);

    public LocatingViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any other id returns false to report that the layout has no such variable; a value that
        // is not a LocatingViewModel fails the cast with ClassCastException.
        if (variableId == 65) {
            setViewModel((LocatingViewModel) variable);
            return true;
        }
        return false;
    }

    public static PopupLocatingBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, cn.veltario.projectmanagement.R.layout.popup_financial_affairs_locating, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static PopupLocatingBinding bind(View view) {
        return (PopupLocatingBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, cn.veltario.projectmanagement.R.layout.popup_financial_affairs_locating);
    }
}
