/*
 * Turns a ProjectFilterViewModel into the state of a filter popup with three edit texts and two
 * select views. setViewModel and invalidateAll only set dirty bits under the object lock and
 * request a rebind. executeBindings later takes and clears those bits, reads every value, watcher,
 * clear callback and picker from the model, and pushes them through BindingAdapters. Two reusable
 * click listener objects carry the current model to the select views. A null model pushes nulls
 * everywhere, and nothing inside the model is observed field by field.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.veltario.projectmanagement.widget.edit.MyEditText;
import cn.veltario.projectmanagement.widget.edit.MySelectView;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Binds the responsible-task filter to ProjectFilterViewModel: three texts with their watchers and
 * two selectors (project status, finished) with their pickers and clear buttons. Dirty bits: 0x1
 * viewModel, 0x2 full invalidate.
 */
public class PopupMyResponsibleTaskLocatingBinding extends ProjectFilterBinding {

    /**
     * Both are null, so mapBindings is told of no included layouts and no id-only views; the six
     * entries it returns are the views the layout marks for binding, with the root at index 0.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;

    public final LinearLayout mRootView;
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces that with 0x2.
     */
    public long mDirtyFlags = -1L;
    /**
     * Created on the first bind with a non-null model and then kept, so later binds only retarget
     * the same instances instead of allocating new ones.
     */
    public StatusClickListener mStatusListener;
    public FinishedClickListener mFinishedListener;

    public PopupMyResponsibleTaskLocatingBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    public PopupMyResponsibleTaskLocatingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 means no observable is registered, which is why onFieldChange can
        // simply return false.
        super(bindingComponent, root, 0,
                (MyEditText) bindings[2],
                (MyEditText) bindings[4],
                (MyEditText) bindings[1],
                (MySelectView) bindings[5],
                (MySelectView) bindings[3]);
        mRootView = (LinearLayout) bindings[0];
        mRootView.setTag(null);
        etName.setTag(null);
        etCode.setTag(null);
        selectStatus.setTag(null);
        etKeywords.setTag(null);
        selectFinished.setTag(null);
        setRootTag(root);
        // Ends construction with a full invalidate so the first frame binds every view even before
        // a model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigned, not OR-ed: a full invalidate covers any pending 0x1 bit, since
            // executeBindings tests both bits with the same 0x3 mask.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (65 == variableId) {
            setViewModel((ProjectFilterViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setViewModel(ProjectFilterViewModel viewModel) {
        mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Bits set by several calls before the next frame merge, so they cost one executeBindings
        // pass.
        notifyPropertyChanged(65);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reading and zeroing the flags in one locked step means a setViewModel that lands
            // mid-bind sets a fresh bit and triggers another pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ProjectFilterViewModel viewModel = mViewModel;
        String name = null;
        String code = null;
        String keywords = null;
        String statusName = null;
        String finishedName = null;
        TextViewBindingAdapter.OnTextChanged nameWatcher = null;
        TextViewBindingAdapter.OnTextChanged codeWatcher = null;
        TextViewBindingAdapter.OnTextChanged keywordsWatcher = null;
        Function1<View, Unit> clearStatus = null;
        Function1<View, Unit> clearFinished = null;
        StatusClickListener statusListener = null;
        FinishedClickListener finishedListener = null;
        // Example: after only setViewModel the flags are 0x1, and 0x1 & 0x3 = 1, so the whole
        // block runs. With a null model every local stays null, and the views lose the text,
        // watchers and listeners of the old model.
        if ((dirtyFlags & 0x3L) != 0) {
            if (viewModel != null) {
                name = viewModel.getNameFilter();
                code = viewModel.getCodeFilter();
                keywords = viewModel.getKeywords();
                statusName = viewModel.getStatusName();
                finishedName = viewModel.getFinishedName();
                nameWatcher = viewModel.getNameWatcher();
                codeWatcher = viewModel.getCodeWatcher();
                keywordsWatcher = viewModel.getKeywordsWatcher();
                clearStatus = viewModel.getClearStatusListener();
                clearFinished = viewModel.getClearFinishedListener();
                if (mStatusListener == null) {
                    mStatusListener = new StatusClickListener();
                }
                // setValue returns the instance itself for a non-null model, so the select view
                // gets a listener bound to the current model.
                statusListener = mStatusListener.setValue(viewModel);
                if (mFinishedListener == null) {
                    mFinishedListener = new FinishedClickListener();
                }
                finishedListener = mFinishedListener.setValue(viewModel);
            }
            BindingAdapters.setMyEditTextContent(etName, name);
            BindingAdapters.setMyEditTextTextChanged(etName, null, nameWatcher, null, null);
            BindingAdapters.setMyEditTextContent(etCode, code);
            BindingAdapters.setMyEditTextTextChanged(etCode, null, codeWatcher, null, null);
            BindingAdapters.setMyEditTextContent(etKeywords, keywords);
            BindingAdapters.setMyEditTextTextChanged(etKeywords, null, keywordsWatcher, null, null);
            selectStatus.setOnClickListener(statusListener);
            BindingAdapters.setMySelectViewContent(selectStatus, statusName);
            BindingAdapters.setMySelectViewDelete(selectStatus, clearStatus);
            selectFinished.setOnClickListener(finishedListener);
            BindingAdapters.setMySelectViewContent(selectFinished, finishedName);
            BindingAdapters.setMySelectViewDelete(selectFinished, clearFinished);
        }
    }

    /**
     * Forwards clicks on the status select view to pickStatus. setValue returns null for a null
     * model, and executeBindings calls it only with a non-null one, so the instance it attaches
     * always has a model.
     */
    public static class StatusClickListener implements View.OnClickListener {
        private ProjectFilterViewModel value;

        public StatusClickListener setValue(ProjectFilterViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            value.pickStatus(view);
        }
    }

    /**
     * Same pattern for the finished select view, forwarding to pickFinished.
     */
    public static class FinishedClickListener implements View.OnClickListener {
        private ProjectFilterViewModel value;

        public FinishedClickListener setValue(ProjectFilterViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            value.pickFinished(view);
        }
    }
}
