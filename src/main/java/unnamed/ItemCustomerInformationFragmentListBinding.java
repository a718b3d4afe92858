/*
 * Concrete binding for one customer row. The constructor resolves six views from a seven-slot
 * array, setBean records a dirty bit and schedules a rebind, and executeBindings turns the entity
 * into five display strings, each passed through orDefault with "无" as the fallback. The contact
 * list is flattened into one string by joining the contact names with "、". The edit TextView is
 * found by id rather than by binding tag and has no expression bound to it, so any click handling
 * is attached by the caller through tvEdit.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import cn.veltario.projectmanagement.R;
import cn.veltario.projectmanagement.entity.customer_information.Contacts;
import cn.veltario.projectmanagement.entity.customer_information.CustomerEntity;
import cn.veltario.projectmanagement.widget.text.TextInfoView;

/**
 * Binding of item_customer_information_fragment_list, one customer of the 客户信息 list with its
 * 修改 button. Dirty bits: 0x1 bean replaced, 0x2 full invalidate.
 */
public class ItemCustomerInformationFragmentListBinding extends ViewDataBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * tv_edit has no binding expression and so no binding tag; this map tells mapBindings to find
     * it by id and put it in slot 6.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tv_edit, 6);
    }

    public final LinearLayout mRootView;
    public final TextInfoView nameView;
    public final TextInfoView areaNameView;
    public final TextInfoView unitPhoneView;
    public final TextInfoView linkersView;
    public final TextInfoView noteStatusView;
    public final TextView tvEdit;

    @Bindable
    protected CustomerEntity mBean;

    public long mDirtyFlags = -1L;

    public ItemCustomerInformationFragmentListBinding(DataBindingComponent bindingComponent, View root) {
        // Seven slots: the root at 0, the five info views at 1 to 5, and tv_edit at 6.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    public ItemCustomerInformationFragmentListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        mRootView = (LinearLayout) bindings[0];
        mRootView.setTag(null);
        nameView = (TextInfoView) bindings[1];
        nameView.setTag(null);
        areaNameView = (TextInfoView) bindings[2];
        areaNameView.setTag(null);
        unitPhoneView = (TextInfoView) bindings[3];
        unitPhoneView.setTag(null);
        linkersView = (TextInfoView) bindings[4];
        linkersView.setTag(null);
        noteStatusView = (TextInfoView) bindings[5];
        noteStatusView.setTag(null);
        // Unlike the other views, its tag is not cleared, because it was found by id rather than
        // through a binding tag.
        tvEdit = (TextView) bindings[6];
        setRootTag(root);
        // Forces the first bind, so each info view shows "无" until a bean is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        // Id 9 is the bean; other ids return false, and an object of the wrong type fails at the
        // cast.
        if (9 == variableId) {
            setBean((CustomerEntity) variable);
            return true;
        }
        return false;
    }

    public void setBean(CustomerEntity bean) {
        mBean = bean;
        synchronized (this) {
            // The bit is set under the lock that executeBindings uses to read and clear the flags,
            // so it cannot be lost.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    public CustomerEntity getBean() {
        return mBean;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CustomerEntity bean = mBean;
        // 0x3 means a replaced bean or a full invalidate; both recompute all five views.
        if ((dirtyFlags & 0x3L) != 0) {
            String name = null, areaName = null, unitPhone = null, linkers = null, status = null;
            if (bean != null) {
                name = bean.getName();
                areaName = bean.getAreaName();
                unitPhone = bean.getUnitPhone();
                status = bean.getNoteStatusName();
                List<Contacts> contacts = bean.getLinkers();
                // A null or empty contact list leaves linkers null, so that view falls back to "无"
                // below instead of showing an empty string.
                if (contacts != null && !contacts.isEmpty()) {
                    List<String> names = new ArrayList<>();
                    for (Contacts c : contacts) {
                        // orDefault puts an empty string in place of a missing name, so the
                        // contact still takes a position and contacts A, unnamed, B give "A、、B".
                        names.add(StringUtils.orDefault(c.getName(), ""));
                    }
                    // Two contacts A and B give "A、B"; a single contact gives just its name, with
                    // no separator.
                    linkers = String.join("、", names);
                }
            }
            // Each view gets "无" instead of null, so a missing field is shown explicitly.
            BindingAdapters.setTextInfoViewViewContent(nameView, StringUtils.orDefault(name, "无"));
            BindingAdapters.setTextInfoViewViewContent(areaNameView, StringUtils.orDefault(areaName, "无"));
            BindingAdapters.setTextInfoViewViewContent(unitPhoneView, StringUtils.orDefault(unitPhone, "无"));
            BindingAdapters.setTextInfoViewViewContent(linkersView, StringUtils.orDefault(linkers, "无"));
            BindingAdapters.setTextInfoViewViewContent(noteStatusView, StringUtils.orDefault(status, "无"));
        }
    }

    /**
     * Inflates the customer row with the default binding component; this class has no bind method,
     * so rows come only from inflation.
     */
    public static ItemCustomerInformationFragmentListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_customer_information_fragment_list, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
