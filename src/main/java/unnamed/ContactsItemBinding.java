/*
 * Binds one contact row: a Contacts bean fills three TextInfoView rows, and a Boolean decides
 * whether the two action buttons are shown. setBean sets bit 0x1, setHasData sets 0x2 and
 * invalidateAll sets 0x4, each followed by a rebind request. executeBindings snapshots and clears
 * the bits, then refreshes the text rows when 0x5 matches and the buttons when 0x6 matches. No
 * observable fields are registered, so updates arrive only through the setters.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import cn.veltario.extensionlib.R;
import cn.veltario.projectmanagement.entity.customer_information.Contacts;
import cn.veltario.projectmanagement.widget.text.TextInfoView;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import androidx.databinding.DataBindingComponent;

/**
 * 联系人布置管理
 */

public class ContactsItemBinding extends ContactsBindingBase {

    // 布局
    public final ConstraintLayout rootLayout;

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public static final ViewDataBinding.IncludedLayouts sIncludesUnused = null;
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The info layout is found by its id and lands in slot 6 of the bindings array.
        sViewsWithIds.put(R.id.info, 6);
    }

    /**
     * -1 sets every bit, so the first pass refreshes both the text rows and the buttons.
     */
    public long mDirtyFlags = -1;

    public ContactsItemBinding(DataBindingComponent bindingComponent, View view) {
        this(
                bindingComponent,
                view,
                ViewDataBinding.mapBindings(bindingComponent, view, 7, sIncludesUnused, sViewsWithIds));
    }

    public ContactsItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing is observed, which matches onFieldChange
        // returning false.
        super(
                bindingComponent,
                root,
                0,
                (QMUIRoundButton) bindings[5],
                (QMUIRoundButton) bindings[4],
                (LinearLayout) bindings[6],
                (TextInfoView) bindings[1],
                (TextInfoView) bindings[2],
                (TextInfoView) bindings[3]);
        this.secondActionButton.setTag(null);
        this.firstActionButton.setTag(null);
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        this.nameView.setTag(null);
        this.mobileView.setTag(null);
        this.addressView.setTag((Object)null);
        setRootTag(root);
        invalidateAll();
    }


    @Override
    public void setBean(Contacts contacts) {
        // No registration is made for the bean, so later changes inside it appear only on the next
        // setBean or invalidateAll.
        this.contacts = contacts;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    public void setHasData(Boolean showCheckBox) {
        // The value is kept in showActions, where executeBindings reads it.
        this.showActions = showCheckBox;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Contacts contacts = this.contacts;
        Boolean showCheckBoxValue = this.showActions;

        if ((dirtyFlags & 0x5L) != 0) {
            String name = null;
            String mobile = null;
            String address = null;
            if (contacts != null) {
                name = contacts.getName();
                mobile = contacts.getMobile();
                address = contacts.getAddress();
            }

            // The text fields go through defaultIfEmpty with "无" even when contacts is null and
            // all three are still null.
            name = StringUtils.defaultIfEmpty(name, "无");
            mobile = StringUtils.defaultIfEmpty(mobile, "无");
            address = StringUtils.defaultIfEmpty(address, "无");

            BindingAdapters.setTextInfoViewViewContent(this.nameView, name);
            BindingAdapters.setTextInfoViewViewContent(this.mobileView, mobile);
            BindingAdapters.setTextInfoViewViewContent(this.addressView, address);

        }
        // 值为 true 时两个按钮设为 GONE
        if ((dirtyFlags & 0x6L) != 0) {
            int hideCheckBoxAdapter = 0;
            boolean hideCheckBoxValue = false;
            if ((dirtyFlags & 0x6L) != 0) {
                // safeUnbox turns a null Boolean into false, so a null or never-set flag leaves
                // both buttons visible.
                hideCheckBoxValue = ViewDataBinding.safeUnbox(showCheckBoxValue);
                if ((dirtyFlags & 0x6L) != 0) {
                    if (hideCheckBoxValue) {
                        dirtyFlags |= 0x10L;
                    } else {
                        dirtyFlags |= 0x8L;
                    }
                }
            }
            // 8 is View.GONE and 0 is View.VISIBLE. Example: setHasData(true) sets 0x2, 0x2 & 0x6
            // is nonzero, and both buttons get 8.
            hideCheckBoxAdapter = hideCheckBoxValue ? 8 : 0;
            this.secondActionButton.setVisibility(hideCheckBoxAdapter);
            this.firstActionButton.setVisibility(hideCheckBoxAdapter);
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields registered, there is never a field change to handle.
        return false;
    }
}
