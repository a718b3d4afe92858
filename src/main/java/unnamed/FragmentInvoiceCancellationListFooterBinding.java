/*
 * Keeps a footer's amount text and remark visibility in step with two stored values. Each setter
 * stores its value, ORs a dirty bit under the instance lock and requests a rebind. executeBindings
 * later takes and clears all bits under the same lock and writes only the views whose bits are
 * set. A setter that races with a rebind therefore either lands in the current pass or leaves its
 * bit for the next one.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import android.widget.LinearLayout;
import cn.veltario.projectmanagement.widget.button.SubmitButton;
import cn.veltario.projectmanagement.widget.edit.MyEditText;
import cn.veltario.projectmanagement.widget.edit.MySelectView;
import cn.veltario.projectmanagement.widget.text.TextInfoView;

/**
 * Dirty bits: 0x1 amount, 0x2 remarkVisible, 0x4 full bind. The remark shows only while
 * remarkVisible is true.
 */
public class FragmentInvoiceCancellationListFooterBinding extends InvoiceCancelFooterBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;
    // views
    public final LinearLayout rootLayout;

    public FragmentInvoiceCancellationListFooterBinding(DataBindingComponent bindingComponent, View root) {
        // Six slots: index 0 is the root layout and indexes 1 to 5 are the views passed to the
        // base class. With a null id map, every view is found by its binding tag.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    public FragmentInvoiceCancellationListFooterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[1]
            , (TextInfoView) bindings[2]
            , (MySelectView) bindings[3]
            , (MyEditText) bindings[4]
            , (SubmitButton) bindings[5]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        // mapBindings is the only user of the binding tags, so clearing them here leaves each
        // view's tag null from then on.
        this.rootLayout.setTag(null);
        this.info.setTag(null);
        this.amountView.setTag(null);
        this.cause.setTag(null);
        this.remark.setTag(null);
        this.btSave.setTag(null);
        setRootTag(root);
        // Schedules a first full bind, so the amount and remark views are written even if no
        // setter is ever called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, because the full-bind bit already makes every block run.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Amount and remark visibility can only be set through their typed setters; every variable
        // id is rejected.
        return false;
    }

    @Override
    public void setAmount(String Amount) {
        this.mAmount = Amount;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    public void setRemarkVisible(Boolean RemarkVisible) {
        this.mRemarkVisible = RemarkVisible;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String amount = mAmount;
        // safeUnbox turns a null mRemarkVisible into false, so the remark stays hidden until
        // setRemarkVisible(true) is called.
        boolean remarkVisible = ViewDataBinding.safeUnbox(mRemarkVisible);
        // 0x5 is the amount bit plus the full-bind bit. After only setRemarkVisible, the flags are
        // 0x2, and 0x2 & 0x5 is 0, so the amount view is left untouched.
        if ((dirtyFlags & 0x5L) != 0) {
            this.amountView.setDescription(StringUtils.orDefault(amount, "0"));
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // Uses GONE rather than INVISIBLE, so the hidden remark takes up no space in the
            // footer.
            this.remark.setVisibility(remarkVisible ? View.VISIBLE : View.GONE);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
