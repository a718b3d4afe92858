/*
 * Abstract data-binding class for the project closeout screen. It holds the layout's three
 * SubmitButtons, the MyEditText and seven TextInfoViews as public finals, plus a bindable
 * ProjectCloseoutEntity. A subclass must implement setEntity; this class routes the generic
 * setVariable call to that setter. The static inflate and bind methods create or wrap the layout
 * through the default DataBindingComponent.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import cn.veltario.projectmanagement.entity.project_closeout.ProjectCloseoutEntity;
import cn.veltario.projectmanagement.widget.button.SubmitButton;
import cn.veltario.projectmanagement.widget.edit.MyEditText;
import cn.veltario.projectmanagement.widget.text.TextInfoView;

/**
 * Binding of layout fragment_project_management_project_closeout.
 */
public abstract class AbstractCloseoutBinding extends ViewDataBinding {

    public final SubmitButton bt1;
    public final SubmitButton bt2;
    public final SubmitButton memoEntry;
    public final MyEditText etContent;
    public final TextInfoView projectNameView;
    public final TextInfoView projectNumberView;
    public final TextInfoView projectProgressView;
    public final TextInfoView contractStatusView;
    public final TextInfoView contractAmountView;
    public final TextInfoView collectionAmountView;
    public final TextInfoView noteStatusView;

    @Bindable
    protected ProjectCloseoutEntity entity;

    /**
     * The seven TextInfoView parameters share one type, so swapping two of them still compiles but
     * binds the wrong views; pass them in the declared order.
     */
    protected AbstractCloseoutBinding(Object bindingComponent, View root, int localFieldCount, SubmitButton bt1, SubmitButton bt2, SubmitButton memoEntry, MyEditText etContent, TextInfoView projectNameView, TextInfoView projectNumberView, TextInfoView projectProgressView, TextInfoView contractStatusView, TextInfoView contractAmountView, TextInfoView collectionAmountView, TextInfoView noteStatusView) {
        super(bindingComponent, root, localFieldCount);
        this.bt1 = bt1;
        this.bt2 = bt2;
        this.memoEntry = memoEntry;
        this.etContent = etContent;
        this.projectNameView = projectNameView;
        this.projectNumberView = projectNumberView;
        this.projectProgressView = projectProgressView;
        this.contractStatusView = contractStatusView;
        this.contractAmountView = contractAmountView;
        this.collectionAmountView = collectionAmountView;
        this.noteStatusView = noteStatusView;
    }

    public abstract void setEntity(ProjectCloseoutEntity entity);

    /**
     * Returns the protected entity field as it stands; it stays null until something assigns it.
     */
    public ProjectCloseoutEntity getEntity() {
        return entity;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 24 is the only variable this binding accepts. A value of another type fails the cast
        // with ClassCastException, and any other id returns false so the caller knows it was
        // ignored.
        if (variableId == 24) {
            setEntity((ProjectCloseoutEntity) variable);
            return true;
        }
        return false;
    }

    public static AbstractCloseoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // attachToRoot follows LayoutInflater: true adds the inflated view to root, while false
        // lets root supply only layout params.
        return ViewDataBinding.inflateInternal(inflater, cn.veltario.projectmanagement.R.layout.fragment_project_management_project_closeout, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static AbstractCloseoutBinding bind(View view) {
        return (AbstractCloseoutBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, cn.veltario.projectmanagement.R.layout.fragment_project_management_project_closeout);
    }
}
