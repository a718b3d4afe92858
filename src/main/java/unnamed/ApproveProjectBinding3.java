/*
 * Fills a project-approval screen's TextInfoView rows from one observable
 * ApproveAndInitiateAProjectEntity. It keeps a 64-bit dirty mask. setEntity and invalidateAll set
 * whole-screen bits, onFieldChange and markDirtyForField set one bit per changed entity property,
 * and each call asks the library to rebind. executeBindings then takes and clears the mask under
 * the instance lock and rebuilds only the texts whose bits are set. Those texts go through
 * TextInfoViewBindings into the views. Absent strings get the default placeholder, dates are
 * formatted as yyyy-MM-dd, and progress and collection percentage get a percent suffix.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import cn.veltario.projectmanagement.entity.ApproveAndInitiateAProjectEntity;
import cn.veltario.projectmanagement.widget.text.TextInfoView;
import androidx.databinding.DataBindingComponent;

public class ApproveProjectBinding3 extends ApproveProjectBindingBase  {

    /**
     * Both lookup tables are null, so mapBindings builds the 19-slot array without any included
     * layouts or views located by id alone.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    /**
     * Views held here rather than in the base class: mboundView0 is the root scroll view,
     * mboundView1 shows progress, mboundView10 the collection percentage and mboundView11 the area
     * user name.
     */
    @NonNull
    public final NestedScrollView mboundView0;
    @NonNull
    public final TextInfoView mboundView1;
    @NonNull
    public final TextInfoView mboundView10;
    @NonNull
    public final TextInfoView mboundView11;
    /**
     * Bit 0x1 means the entity was replaced, bits 0x2 to 0x800 each mean one entity property
     * changed, and 0x1000 forces a full rebind; -1 only lasts until the constructor's
     * invalidateAll sets the mask to 0x1000.
     */
    public long mDirtyFlags = -1L;

    public ApproveProjectBinding3(DataBindingComponent androiddatabindingComponent, @NonNull View root) {
        // mapBindings collects the 19 bound views of the inflated tree into an array indexed by
        // view slot, and the other constructor casts those slots.
        this(androiddatabindingComponent, root, mapBindings(androiddatabindingComponent, root, 19, sIncludes, sViewsWithIds));
    }

    public ApproveProjectBinding3(DataBindingComponent androiddatabindingComponent, View root, Object[] bindings) {
        // The 1 tells the library that one observed local field exists, the slot 0 that setEntity
        // registers; the base class takes the fifteen TextInfoView slots listed here in this exact
        // order.
        super(androiddatabindingComponent, root, 1
                , (TextInfoView) bindings[1]
                , (TextInfoView) bindings[10]
                , (TextInfoView) bindings[11]
                , (TextInfoView) bindings[12]
                , (TextInfoView) bindings[13]
                , (TextInfoView) bindings[14]
                , (TextInfoView) bindings[15]
                , (TextInfoView) bindings[18]
                , (TextInfoView) bindings[4]
                , (TextInfoView) bindings[2]
                , (TextInfoView) bindings[3]
                , (TextInfoView) bindings[5]
                , (TextInfoView) bindings[6]
                , (TextInfoView) bindings[7]
                , (TextInfoView) bindings[9]
                );
        // Field name suffixes do not match slot indexes (mboundView1 comes from slot 16,
        // mboundView11 from slot 8), so check the slot numbers, not the names, when the layout
        // changes.
        this.mboundView0 = (NestedScrollView) bindings[0];
        // Each bound view's tag is cleared once its slot has been read, so the tag no longer holds
        // binding data.
        this.mboundView0.setTag((Object) null);
        this.mboundView1 = (TextInfoView) bindings[16];
        this.mboundView1.setTag((Object) null);
        this.mboundView10 = (TextInfoView) bindings[17];
        this.mboundView10.setTag((Object) null);
        this.mboundView11 = (TextInfoView) bindings[8];
        this.mboundView11.setTag((Object) null);
        this.nameView.setTag((Object) null);
        this.customerLinkerNameView.setTag((Object) null);
        this.customerLinkerPhoneView.setTag((Object) null);
        this.organizationNameView.setTag((Object) null);
        this.deptNameView.setTag((Object) null);
        this.dateStartView.setTag((Object) null);
        this.dateEndView.setTag((Object) null);
        this.summaryView.setTag((Object) null);
        this.amountView.setTag((Object) null);
        this.projectsNewNumberView.setTag((Object) null);
        this.createTimeView.setTag((Object) null);
        this.leaderNameView.setTag((Object) null);
        this.createUserNameView.setTag((Object) null);
        this.regionNameView.setTag((Object) null);
        this.customerNameView.setTag((Object) null);
        // Tagging the root first and then calling invalidateAll ensures the first executeBindings
        // pass fills every view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, whether for the entity, a property or a full rebind, counts as pending
            // work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the entity registered by setEntity, is observed; any other id is
        // ignored and returns false.
        switch (localFieldId) {
            case 0 :
                return markDirtyForField((ApproveAndInitiateAProjectEntity) object, fieldId);
        }
        return false;
    }

    // Maps a changed property id of the entity to its dirty bit.
    public final boolean markDirtyForField(ApproveAndInitiateAProjectEntity object, int fieldId) {
        // Each property id sets exactly one bit, and executeBindings refreshes that property's
        // view. For example, fieldId 41 sets 0x8, mask 0x1009 matches it, and leaderNameView is
        // rebound. Unknown ids return false and leave the mask unchanged.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
                return true;
            }
        }
        else if (fieldId == 43) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
                return true;
            }
        }
        else if (fieldId == 2) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
                return true;
            }
        }
        else if (fieldId == 41) {
            synchronized (this) {
                    mDirtyFlags |= 0x8L;
                return true;
            }
        }
        else if (fieldId == 56) {
            synchronized (this) {
                    mDirtyFlags |= 0x10L;
                return true;
            }
        }
        else if (fieldId == 4) {
            synchronized (this) {
                    mDirtyFlags |= 0x20L;
                return true;
            }
        }
        else if (fieldId == 17) {
            synchronized (this) {
                    mDirtyFlags |= 0x40L;
                return true;
            }
        }
        else if (fieldId == 15) {
            synchronized (this) {
                    mDirtyFlags |= 0x80L;
                return true;
            }
        }
        else if (fieldId == 16) {
            synchronized (this) {
                    mDirtyFlags |= 0x100L;
                return true;
            }
        }
        else if (fieldId == 21) {
            synchronized (this) {
                    mDirtyFlags |= 0x200L;
                return true;
            }
        }
        else if (fieldId == 20) {
            synchronized (this) {
                    mDirtyFlags |= 0x400L;
                return true;
            }
        }
        else if (fieldId == 18) {
            synchronized (this) {
                    mDirtyFlags |= 0x800L;
                return true;
            }
        }
        return false;
    }

    @Override
    public void setEntity(@Nullable ApproveAndInitiateAProjectEntity mv) {
        // Registering under local id 0 routes the new entity's property change events to
        // onFieldChange; passing null removes the observer from the previous entity.
        updateRegistration(0, mv);
        super.mEntity = mv;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // The dirty bit is set before the property notification and the rebind request, so the
        // scheduled pass is sure to see the entity change.
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // The mask is copied and zeroed under the lock, so a change that arrives during this pass
        // sets fresh bits and causes another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        ApproveAndInitiateAProjectEntity mv = mEntity;
        boolean progressIsNull = false;
        String projectsNewNumberText;
        String deptNameText;
        String createTimeText;
        String progress;
        String regionNameText;
        String nameText;
        String areaUserNameText;
        String collectionPercent;
        String customerLinkerNameText;
        String leaderNameText;
        String customerNameText;
        String customerLinkerPhoneText;
        boolean collectionPercentIsNull;
        String createUserNameText;
        String organizationNameText;
        String summaryText;
        String amountText;
        String dateEndText;
        String dateStartText;

        // Missing values are shown as "\u65e0".
        if ((dirtyFlags & 0x1fffL) != 0L) {
            // Each per-view mask combines 0x1000, 0x1 and that view's own property bit. Here
            // 0x1011 rebuilds the region text on a full rebind, a new entity or fieldId 56, which
            // sets 0x10.
            regionNameText = (dirtyFlags & 0x1011L) != 0L ? StringUtils.orDefault(mv != null ? mv.getRegionName() : null, "\u65e0") : null;
            customerNameText = (dirtyFlags & 0x1041L) != 0L ? StringUtils.orDefault(mv != null ? mv.getCustomerName() : null, "\u65e0") : null;
            // This group has no property bit of its own, so organization, summary, number,
            // creation time, creator, progress and collection percentage are refreshed only when
            // the entity is replaced or everything is invalidated.
            long allFlag = dirtyFlags & 0x1001L;
            if (allFlag != 0L) {
                String projectsNewNumber;
                String summary;
                Long createTime;
                String createUserName;
                String organizationName;
                if (mv != null) {
                    projectsNewNumber = mv.getProjectsNewNumber();
                    summary = mv.getSummary();
                    createTime = mv.getCreateTime();
                    createUserName = mv.getCreateUserName();
                    organizationName = mv.getOrganizationName();
                    collectionPercent = mv.getCollectionPercent();
                    progress = mv.getProgress();
                } else {
                    createTime = null;
                    createUserName = null;
                    organizationName = null;
                    collectionPercent = null;
                    projectsNewNumber = null;
                    summary = null;
                    progress = null;
                }
                projectsNewNumberText = StringUtils.orDefault(projectsNewNumber, "\u65e0");
                summaryText = StringUtils.orDefault(summary, "\u65e0");
                // The creation time is a Long, formatted with the yyyy-MM-dd pattern and then
                // converted with StringUtils.asString; a null entity passes null in.
                CharSequence createTimeFormatted = DateUtils.format(createTime, "yyyy-MM-dd");
                createUserNameText = StringUtils.orDefault(createUserName, "\u65e0");
                organizationNameText = StringUtils.orDefault(organizationName, "\u65e0");
                // Null progress or collection percentage is recorded here and turned into "0" when
                // the percent texts are built further down.
                collectionPercentIsNull = collectionPercent == null;
                progressIsNull = progress == null;
                if (allFlag != 0L) {
                    dirtyFlags |= collectionPercentIsNull ? 0x10000L : 0x8000L;
                }
                if ((dirtyFlags & 0x1001L) != 0L) {
                    dirtyFlags |= progressIsNull ? 0x4000L : 0x2000L;
                }
                createTimeText = StringUtils.asString(createTimeFormatted);
            } else {
                createTimeText = null;
                createUserNameText = null;
                organizationNameText = null;
                collectionPercent = null;
                projectsNewNumberText = null;
                summaryText = null;
                progress = null;
                collectionPercentIsNull = false;
            }
            // Area user name is rebuilt for mask 0x1021, which contains bit 0x20 from fieldId 4,
            // and ends up in mboundView11.
            if ((dirtyFlags & 0x1021L) != 0L) {
                areaUserNameText = StringUtils.orDefault(mv != null ? mv.getAreaUserName() : null, "\u65e0");
            } else {
                areaUserNameText = null;
            }
            // The end date uses bit 0x800 from fieldId 18 and the same yyyy-MM-dd formatting as
            // the creation time.
            dateEndText = (dirtyFlags & 0x1801L) != 0L ? StringUtils.asString(DateUtils.format(mv != null ? mv.getDateEnd() : null, "yyyy-MM-dd")) : null;
            if ((dirtyFlags & 0x1081L) != 0L) {
                String customerLinkerName;
                if (mv != null) {
                    customerLinkerName = mv.getCustomerLinkerName();
                } else {
                    customerLinkerName = null;
                }
                customerLinkerNameText = StringUtils.orDefault(customerLinkerName, "\u65e0");
            } else {
                customerLinkerNameText = null;
            }
            if ((dirtyFlags & 0x1009L) != 0L) {
                String leaderName;
                if (mv != null) {
                    leaderName = mv.getLeaderName();
                } else {
                    leaderName = null;
                }
                leaderNameText = StringUtils.orDefault(leaderName, "\u65e0");
            } else {
                leaderNameText = null;
            }
            if ((dirtyFlags & 0x1101L) != 0L) {
                String customerLinkerPhone;
                if (mv != null) {
                    customerLinkerPhone = mv.getCustomerLinkerPhone();
                } else {
                    customerLinkerPhone = null;
                }
                customerLinkerPhoneText = StringUtils.orDefault(customerLinkerPhone, "\u65e0");
            } else {
                customerLinkerPhoneText = null;
            }
            if ((dirtyFlags & 0x1401L) != 0L) {
                Long dateStart;
                if (mv != null) {
                    dateStart = mv.getDateStart();
                } else {
                    dateStart = null;
                }
                dateStartText = StringUtils.asString(DateUtils.format(dateStart, "yyyy-MM-dd"));
            } else {
                dateStartText = null;
            }
            // Mask 0x1003 rebuilds the name text; fieldId 43 sets 0x2 and so refreshes nameView
            // without touching any other row.
            if ((dirtyFlags & 0x1003L) != 0L) {
                String name;
                if (mv != null) {
                    name = mv.getName();
                } else {
                    name = null;
                }
                nameText = StringUtils.orDefault(name, "\u65e0");
            } else {
                nameText = null;
            }
            // Amount is taken as a String and only gets the placeholder default, with no number
            // formatting; its bit 0x4 comes from fieldId 2.
            if ((dirtyFlags & 0x1005L) != 0L) {
                String amount;
                if (mv != null) {
                    amount = mv.getAmount();
                } else {
                    amount = null;
                }
                amountText = StringUtils.orDefault(amount, "\u65e0");
            } else {
                amountText = null;
            }
            if ((dirtyFlags & 0x1201L) != 0L) {
                deptNameText = StringUtils.orDefault(mv != null ? mv.getDeptName() : null, "\u65e0");
            } else {
                deptNameText = null;
            }
        } else {
            deptNameText = null;
            areaUserNameText = null;
            customerLinkerNameText = null;
            nameText = null;
            customerLinkerPhoneText = null;
            dateStartText = null;
            amountText = null;
            summaryText = null;
            dateEndText = null;
            projectsNewNumberText = null;
            organizationNameText = null;
            createTimeText = null;
            createUserNameText = null;
            customerNameText = null;
            collectionPercent = null;
            regionNameText = null;
            leaderNameText = null;
            progress = null;
            progressIsNull = false;
            collectionPercentIsNull = false;
        }
        // A null value becomes "0 %" and a value such as "35" becomes "35 %"; the suffix is added
        // to the raw string as it is, without any parsing.
        long rebindAll = dirtyFlags & 0x1001L;
        String strCollectionPercent1;
        String strProgress1;
        if (rebindAll != 0L) {
            String strCollectionPercent = collectionPercentIsNull ? "0" : collectionPercent;
            strProgress1 = (progressIsNull ? "0" : progress) + " %";
            strCollectionPercent1 = strCollectionPercent + " %";
        } else {
            strProgress1 = null;
            strCollectionPercent1 = null;
        }
        // Views are written only for the groups whose bits were set, so an unrelated property
        // change does not reset other rows.
        if (rebindAll != 0L) {
            TextInfoViewBindings.setTextInfoViewViewContent(this.mboundView1, strProgress1);
            TextInfoViewBindings.setTextInfoViewViewContent(this.mboundView10, strCollectionPercent1);
            TextInfoViewBindings.setTextInfoViewViewContent(this.organizationNameView, organizationNameText);
            TextInfoViewBindings.setTextInfoViewViewContent(this.summaryView, summaryText);
            TextInfoViewBindings.setTextInfoViewViewContent(this.projectsNewNumberView, projectsNewNumberText);
            TextInfoViewBindings.setTextInfoViewViewContent(this.createTimeView, createTimeText);
            TextInfoViewBindings.setTextInfoViewViewContent(this.createUserNameView, createUserNameText);
        }
        if ((dirtyFlags & 0x1021L) != 0) {
            TextInfoViewBindings.setTextInfoViewViewContent(this.mboundView11, areaUserNameText);
        }
        if ((dirtyFlags & 0x1003L) != 0) {
            TextInfoViewBindings.setTextInfoViewViewContent(this.nameView, nameText);
        }
        if ((dirtyFlags & 0x1081L) != 0) {
            TextInfoViewBindings.setTextInfoViewViewContent(this.customerLinkerNameView, customerLinkerNameText);
        }
        if ((dirtyFlags & 0x1101L) != 0) {
            TextInfoViewBindings.setTextInfoViewViewContent(this.customerLinkerPhoneView, customerLinkerPhoneText);
        }
        if ((dirtyFlags & 0x1201L) != 0) {
            TextInfoViewBindings.setTextInfoViewViewContent(this.deptNameView, deptNameText);
        }
        if ((dirtyFlags & 0x1401L) != 0) {
            TextInfoViewBindings.setTextInfoViewViewContent(this.dateStartView, dateStartText);
        }
        if ((dirtyFlags & 0x1801L) != 0) {
            TextInfoViewBindings.setTextInfoViewViewContent(this.dateEndView, dateEndText);
        }
        if ((dirtyFlags & 0x1005L) != 0) {
            TextInfoViewBindings.setTextInfoViewViewContent(this.amountView, amountText);
        }
        if ((dirtyFlags & 0x1009L) != 0) {
            TextInfoViewBindings.setTextInfoViewViewContent(this.leaderNameView, leaderNameText);
        }
        if ((dirtyFlags & 0x1011L) != 0) {
            TextInfoViewBindings.setTextInfoViewViewContent(this.regionNameView, regionNameText);
        }
        if ((dirtyFlags & 0x1041L) != 0) {
            TextInfoViewBindings.setTextInfoViewViewContent(this.customerNameView, customerNameText);
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            // The mask is overwritten rather than OR-ed, which is enough because 0x1000 alone
            // matches every view's guard in executeBindings.
            mDirtyFlags = 0x1000L;
        }
        requestRebind();
    }
}
