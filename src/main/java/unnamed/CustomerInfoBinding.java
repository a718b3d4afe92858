/*
 * Binds a CustomerEntity to eight info views inside a LinearLayout root, using the same dirty-bit
 * scheme. setCustomer and onChangeEntity set bits under the lock, and executeBindings snapshots
 * and clears them before it reads the entity and writes the views. Bit 0x1 stands for the whole
 * entity, 0x2 comes from property id 3 and 0x4 is the full refresh set by invalidateAll.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import cn.veltario.projectmanagement.entity.customer_information.CustomerEntity;
import androidx.databinding.DataBindingComponent;

public class CustomerInfoBinding extends CustomerBindingBase {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null here, so no extra views are mapped by id alone.
     */
    public static final SparseIntArray sViewsWithIds = null;

    /**
     * Starts with all bits set, but the constructor's invalidateAll replaces the mask with 0x4.
     */
    public long dirtyFlags = -1L;

    public CustomerInfoBinding(DataBindingComponent component, View root) {
        // Nine slots, matching indices 0 to 8 that the three-argument constructor reads.
        this(component, root, ViewDataBinding.mapBindings(component, root, 9, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int index, Object object, int type) {
        // Slot 0 is where setCustomer registers the entity; other slots are ignored.
        switch (index) {
            case 0:
                return onChangeEntity((CustomerEntity) object, type);
        }
        return false;
    }

    @Override
    public void setCustomer(CustomerEntity entity) {
        updateRegistration(0, entity);
        mEntity = entity;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigning 0x4 drops other pending bits, but 0x4 lies in both masks, so every view is
            // still refreshed.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * Id 0 marks the whole entity. Id 3 sets 0x2, which only the 0x7 mask tests, so it refreshes
     * just the area name view. Any other id returns false.
     */
    public final boolean onChangeEntity(CustomerEntity versionChangeEntity, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 3) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlagsOrigin = 0;
        // Taking and zeroing the mask under the lock keeps bits set during this pass for the next
        // one.
        synchronized (this) {
            dirtyFlagsOrigin = dirtyFlags;
            dirtyFlags = 0;
        }
        java.lang.String areaName = null;
        java.lang.String bankName = null;
        java.lang.String bankAcount = null;
        java.lang.String name = null;
        java.lang.String unitPhone = null;
        java.lang.String bankAddress = null;
        java.lang.String trn = null;
        java.lang.String address = null;
        cn.veltario.projectmanagement.entity.customer_information.CustomerEntity entity = mEntity;

        // areaName is read for any of the three bits, but the other seven properties only for 0x1
        // or 0x4, so a 0x2 change skips them.
        if ((dirtyFlagsOrigin & 0x7L) != 0) {


                // With no entity every value stays null and is passed to the adapter unchanged;
                // this binding applies no fallback text.
                if (entity != null) {
                    // read entity.areaName
                    areaName = entity.getAreaName();
                }


            if ((dirtyFlagsOrigin & 0x5L) != 0) {


                    if (entity != null) {
                        // read entity.bankName
                        bankName = entity.getBankName();
                        // read entity.bankAcount
                        bankAcount = entity.getBankAcount();
                        // read entity.name
                        name = entity.getName();
                        // read entity.unitPhone
                        unitPhone = entity.getUnitPhone();
                        // read entity.bankAddress
                        bankAddress = entity.getBankAddress();
                        // read entity.trn
                        trn = entity.getTrn();
                        // read entity.address
                        address = entity.getAddress();
                    }
            }
        }
        if ((dirtyFlagsOrigin & 0x5L) != 0) {

            BindingAdapters.setTextInfoViewViewContent(this.trnView, trn);
            BindingAdapters.setTextInfoViewViewContent(this.bankAddressView, bankAddress);
            BindingAdapters.setTextInfoViewViewContent(this.addressView, address);
            BindingAdapters.setTextInfoViewViewContent(this.unitPhoneView, unitPhone);
            BindingAdapters.setTextInfoViewViewContent(this.bankAcountView, bankAcount);
            BindingAdapters.setTextInfoViewViewContent(this.bankNameView, bankName);
            BindingAdapters.setTextInfoViewViewContent(this.nameView, name);
        }
        if ((dirtyFlagsOrigin & 0x7L) != 0) {

            BindingAdapters.setTextInfoViewViewContent(this.areaNameView, areaName);
        }
    }
    public CustomerInfoBinding(DataBindingComponent component, View root, Object[] bindings) {
        // Slot 0 is the root LinearLayout and slots 1 to 8 are TextInfoViews, passed in the base
        // constructor's order; the count 1 matches the single observed slot 0.
        super(component, root, 1
            , (cn.veltario.projectmanagement.widget.text.TextInfoView) bindings[4]
            , (cn.veltario.projectmanagement.widget.text.TextInfoView) bindings[8]
            , (android.widget.LinearLayout) bindings[0]
            , (cn.veltario.projectmanagement.widget.text.TextInfoView) bindings[3]
            , (cn.veltario.projectmanagement.widget.text.TextInfoView) bindings[5]
            , (cn.veltario.projectmanagement.widget.text.TextInfoView) bindings[2]
            , (cn.veltario.projectmanagement.widget.text.TextInfoView) bindings[6]
            , (cn.veltario.projectmanagement.widget.text.TextInfoView) bindings[7]
            , (cn.veltario.projectmanagement.widget.text.TextInfoView) bindings[1]
            );
        this.trnView.setTag(null);
        this.bankAddressView.setTag(null);
        this.rootLayout.setTag(null);
        this.addressView.setTag(null);
        this.unitPhoneView.setTag(null);
        this.areaNameView.setTag(null);
        this.bankAcountView.setTag(null);
        this.bankNameView.setTag(null);
        this.nameView.setTag(null);
        setRootTag(root);//绑定到视图上
        // Leaves 0x4 pending, so the first executeBindings writes every view, with null values if
        // no customer was set.
        invalidateAll();
    }
}
