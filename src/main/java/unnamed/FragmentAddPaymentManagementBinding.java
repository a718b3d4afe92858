/*
 * Declares the typed view fields and the PaymentEditViewModel variable of the add-payment layout,
 * and leaves the setter that receives a new view model to a concrete subclass. Callers obtain an
 * instance with inflate or bind, which both go through the default binding component. The view
 * model is handed over either directly or through the generic setVariable with id 65.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of layout fragment_project_management_add_payment_management.
 */
public abstract class FragmentAddPaymentManagementBinding extends ViewDataBinding {

    public final com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton addDetailedView;
    public final com.google.android.material.appbar.AppBarLayout appBar;
    public final cn.veltario.projectmanagement.widget.button.SubmitButton btSave;
    public final androidx.constraintlayout.widget.ConstraintLayout content;
    public final android.widget.ImageView deleteFileView;
    public final android.widget.LinearLayout editViewGroup;
    public final android.widget.TextView fileNameView;
    public final androidx.recyclerview.widget.RecyclerView mRecyclerView;
    public final com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton selectFileView;
    public final android.widget.TextView title;
    public final com.qmuiteam.qmui.widget.QMUITopBarLayout topbar;
    public final android.widget.LinearLayout totalViewGroup;
    public final cn.veltario.projectmanagement.widget.edit.MySelectView tv2;

    /**
     * Written only through the subclass's setViewModel and read back with getViewModel.
     */
    @Bindable
    protected PaymentEditViewModel viewModel;

    protected FragmentAddPaymentManagementBinding(Object bindingComponent, View root, int localFieldCount, com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton addDetailedView, com.google.android.material.appbar.AppBarLayout appBar, cn.veltario.projectmanagement.widget.button.SubmitButton btSave, androidx.constraintlayout.widget.ConstraintLayout content, android.widget.ImageView deleteFileView, android.widget.LinearLayout editViewGroup, android.widget.TextView fileNameView, androidx.recyclerview.widget.RecyclerView mRecyclerView, com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton selectFileView, android.widget.TextView title, com.qmuiteam.qmui.widget.QMUITopBarLayout topbar, android.widget.LinearLayout totalViewGroup, cn.veltario.projectmanagement.widget.edit.MySelectView tv2) {
        // localFieldCount is passed on unchanged, so the subclass decides how many observables it
        // tracks.
        super(bindingComponent, root, localFieldCount);
        this.addDetailedView = addDetailedView;
        this.appBar = appBar;
        this.btSave = btSave;
        this.content = content;
        this.deleteFileView = deleteFileView;
        this.editViewGroup = editViewGroup;
        this.fileNameView = fileNameView;
        this.mRecyclerView = mRecyclerView;
        this.selectFileView = selectFileView;
        this.title = title;
        this.topbar = topbar;
        this.totalViewGroup = totalViewGroup;
        this.tv2 = tv2;
    }

    /**
     * Abstract: the layout's concrete binding decides how a new view model reaches the views.
     */
    public abstract void setViewModel(PaymentEditViewModel viewModel);

    public PaymentEditViewModel getViewModel() {
        return viewModel;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 65 routes to setViewModel and any other id returns false. A value of another type throws
        // ClassCastException at the cast before anything is stored.
        if (variableId == 65) {
            setViewModel((PaymentEditViewModel) variable);
            return true;
        }
        return false;
    }

    public static FragmentAddPaymentManagementBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the inflated view is added to root; with false, root only
        // supplies layout parameters.
        return ViewDataBinding.inflateInternal(inflater, cn.veltario.projectmanagement.R.layout.fragment_project_management_add_payment_management, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentAddPaymentManagementBinding bind(View view) {
        // Wraps a view that was already inflated; the cast expects the binding registered for
        // fragment_project_management_add_payment_management.
        return (FragmentAddPaymentManagementBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, cn.veltario.projectmanagement.R.layout.fragment_project_management_add_payment_management);
    }
}
