/*
 * Concrete binding for the progress report form. It copies the view model's entity content,
 * progress value, text watcher and progress listener into the views, and it shows or hides the
 * progress asterisk from the leaf-node flag. Each setter records a dirty bit under the object
 * lock, notifies the property change and requests a rebind. executeBindings later takes and clears
 * all bits in one locked step and updates only the views those bits touch. The constructor ends
 * with invalidateAll, so the first pass binds everything.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.veltario.projectmanagement.R;
import cn.veltario.projectmanagement.entity.project_management.ProgressReportEntity;
import cn.veltario.projectmanagement.widget.button.SubmitButton;
import cn.veltario.projectmanagement.widget.edit.MyEditText;
import cn.veltario.projectmanagement.widget.edit.ProgressEditView;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Binds the progress report form to ProgressReportViewModel: the content text and its watcher,
 * the progress value and its listener; progress is marked required for leaf tasks. Dirty bits:
 * 0x1 viewModel, 0x2 leafNode, 0x4 full invalidate.
 */
public class ProgressReportAddFragmentBinding extends ProgressReportAddBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    static {
        // These views have ids but no binding expression; mapBindings puts rootView in slot 3 and
        // submit in slot 4, after the root (0), the content editor (1) and the progress view (2).
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rootView, 3);
        sViewsWithIds.put(R.id.submit, 4);
    }

    public final LinearLayout mboundView0;
    /**
     * -1 sets every bit, so the binding counts as pending until the constructor's invalidateAll
     * replaces the value with 0x4.
     */
    public long mDirtyFlags = -1L;

    public ProgressReportAddFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // 5 is the slot count: the root plus the four views cast in the next constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    public ProgressReportAddFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (MyEditText) bindings[1],
                (ProgressEditView) bindings[2],
                (LinearLayout) bindings[3],
                (SubmitButton) bindings[4]);
        mboundView0 = (LinearLayout) bindings[0];
        mboundView0.setTag(null);
        etContent.setTag(null);
        progress.setTag(null);
        setRootTag(root);
        // Schedules the first bind with the full-invalidate bit set, so both view groups in
        // executeBindings run.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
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
        // 65 and 42 are the only variable ids this binding accepts; any other id returns false,
        // which tells the caller it was not handled.
        if (65 == variableId) {
            setViewModel((ProgressReportViewModel) variable);
        } else if (42 == variableId) {
            setLeafNode((Boolean) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable fields are registered and there is nothing
        // to react to.
        return false;
    }

    @Override
    public void setViewModel(ProgressReportViewModel viewModel) {
        mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners on this binding that variable 65 changed before the rebind is queued.
        notifyPropertyChanged(65);
        super.requestRebind();
    }

    @Override
    public void setLeafNode(Boolean leafNode) {
        mLeafNode = leafNode;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(42);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ProgressReportViewModel viewModel = mViewModel;
        // 0x5 means view model (0x1) or full invalidate (0x4). For example, setLeafNode alone
        // leaves 0x2, which skips this block and keeps the content and progress untouched.
        if ((dirtyFlags & 0x5L) != 0) {
            String content = null;
            Integer progressValue = null;
            TextViewBindingAdapter.OnTextChanged contentWatcher = null;
            Function1<Integer, Unit> progressListener = null;
            // With a null view model all four values stay null, so null content and a null watcher
            // are passed to the adapters.
            if (viewModel != null) {
                ProgressReportEntity entity = viewModel.getEntity();
                content = entity.getContent();
                progressValue = viewModel.getProgress();
                contentWatcher = viewModel.getContentWatcher();
                progressListener = viewModel.getProgressListener();
            }
            BindingAdapters.setMyEditTextContent(etContent, content);
            BindingAdapters.setMyEditTextTextChanged(etContent, null, contentWatcher, null, null);
            progress.setValue(progressValue);
            // The listener is attached only when it is non-null; a null listener makes no call to
            // doValueChanged.
            if (progressListener != null) {
                progress.doValueChanged(progressListener);
            }
        }
        // 0x6 means leafNode (0x2) or full invalidate (0x4); safeUnbox turns a null flag into
        // false, which hides the asterisk.
        if ((dirtyFlags & 0x6L) != 0) {
            // The progress of a leaf task is its own work, so there it is marked required.
            progress.setAsteriskVisibility(ViewDataBinding.safeUnbox(mLeafNode));
        }
    }
}
