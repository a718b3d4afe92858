/*
 * Binds an approval-project entity onto a scrolling detail screen of info views, two progress bars
 * and two percentage labels. setBean stores the entity, registers it for change callbacks under
 * local id 0 and marks it dirty. onFieldChange then turns each later property change into one bit
 * of mDirtyFlags through onEntityFieldChanged. executeBindings takes and clears those bits under
 * the lock and writes only the views whose bits are set, so one property change rewrites one view
 * while a new entity or invalidateAll rewrites them all. Missing percentages are labelled as 0.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import cn.veltario.projectmanagement.entity.ApproveAndInitiateAProjectEntity;
import cn.veltario.projectmanagement.widget.text.TextInfoView;

import com.qmuiteam.qmui.widget.QMUIProgressBar;
import androidx.databinding.DataBindingComponent;

public class ApproveProjectBinding2 extends ProjectBindingBase2 {

    /**
     * No included sub-layouts, so mapBindings receives null for them.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps one view that is known only by its id to slot 21 of the bindings array; that slot is
     * the LinearLayout handed to the base class.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(2131231303, 21);
    }
    // views
    public final NestedScrollView scrollView;
    /**
     * Shows the label built in executeBindings, for example '项目进度：45%'.
     */
    public final TextView progressTextView;
    /**
     * Shows the collection label, for example '收款进度：0%' when getCollectionPercent returns null.
     */
    public final TextView collectionTextView;
    /**
     * Bound from getAreaUserName and rewritten when bit 0x20 (property id 4), 0x1 or 0x1000 is
     * set.
     */
    public final TextInfoView areaUserInfo;

    /**
     * mapBindings walks the view tree and fills a 22-slot array, slots 0 to 21, placing each view
     * by its binding tag or through sViewsWithIds.
     */
    public ApproveProjectBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    public ApproveProjectBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable slots, and setBean uses the only one, id 0. Each cast
        // must match the view type at that slot in the layout, or construction fails with
        // ClassCastException.
        super(bindingComponent, root, 1
            , (QMUIProgressBar) bindings[16]
            , (QMUIProgressBar) bindings[18]
            , (LinearLayout) bindings[21]
            , (TextInfoView) bindings[1]
            , (TextInfoView) bindings[10]
            , (TextInfoView) bindings[11]
            , (TextInfoView) bindings[12]
            , (TextInfoView) bindings[13]
            , (TextInfoView) bindings[14]
            , (TextInfoView) bindings[15]
            , (TextInfoView) bindings[20]
            , (TextInfoView) bindings[4]
            , (TextInfoView) bindings[2]
            , (TextInfoView) bindings[3]
            , (TextInfoView) bindings[5]
            , (TextInfoView) bindings[6]
            , (TextInfoView) bindings[7]
            , (TextInfoView) bindings[9]
            );
        // Clearing each tag removes the marker that mapBindings used to find the view, so the tag
        // is free again.
        this.projectProgress.setTag(null);
        this.collectionProgress.setTag(null);
        this.scrollView = (NestedScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.progressTextView = (TextView) bindings[17];
        this.progressTextView.setTag(null);
        this.collectionTextView = (TextView) bindings[19];
        this.collectionTextView.setTag(null);
        this.areaUserInfo = (TextInfoView) bindings[8];
        this.areaUserInfo.setTag(null);
        this.nameView.setTag(null);
        this.linkerNameView.setTag(null);
        this.linkerPhoneView.setTag(null);
        this.organizationView.setTag(null);
        this.deptView.setTag(null);
        this.startDateView.setTag(null);
        this.endDateView.setTag(null);
        this.summaryView.setTag(null);
        this.amountView.setTag(null);
        this.projectNumberView.setTag(null);
        this.createTimeView.setTag(null);
        this.leaderView.setTag(null);
        this.createUserView.setTag(null);
        this.regionView.setTag(null);
        this.customerView.setTag(null);
        // setRootTag links the root view back to this binding, and invalidateAll then queues the
        // first full bind.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Any set bit means some view may still show old data. The read is under the same lock that
     * every writer of mDirtyFlags uses.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    /**
     * Local id 0 is the entity registered in setBean. Any other id is ignored and reported as
     * unchanged, so no rebind follows.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onEntityFieldChanged((ApproveAndInitiateAProjectEntity) object, fieldId);
        }
        return false;
    }
    /**
     * Moves the observer to the new entity before storing it, then sets bit 0x1, which every mask
     * in executeBindings includes, so the next pass rereads all getters. A null entity is
     * accepted, and executeBindings then binds with a null entity.
     */
    @Override
    public void setBean(ApproveAndInitiateAProjectEntity Entity) {
        updateRegistration(0, Entity);
        this.entity = Entity;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    /**
     * Assigns 0x1000 instead of ORing it. That bit is in every mask of executeBindings, so the
     * next pass rebinds all views even before an entity is set.
     */
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1000L;
        }
        requestRebind();
    }

    // maps each changed property id of the entity to the dirty bit of the view it feeds
    public final boolean onEntityFieldChanged(ApproveAndInitiateAProjectEntity Entity, int fieldId) {
        // Property id 0 stands for the whole object and sets 0x1, which refreshes every view. Each
        // other listed id sets one bit: for example, 43 sets 0x2, and only the nameView mask
        // 0x1003 tests that bit. Unlisted ids return false.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case 43: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
            case 2: {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
            case 41: {
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
            case 56: {
                synchronized(this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
            case 4: {
                synchronized(this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            }
            case 17: {
                synchronized(this) {
                    mDirtyFlags |= 0x40L;
                }
                return true;
            }
            case 15: {
                synchronized(this) {
                    mDirtyFlags |= 0x80L;
                }
                return true;
            }
            case 16: {
                synchronized(this) {
                    mDirtyFlags |= 0x100L;
                }
                return true;
            }
            case 21: {
                synchronized(this) {
                    mDirtyFlags |= 0x200L;
                }
                return true;
            }
            case 20: {
                synchronized(this) {
                    mDirtyFlags |= 0x400L;
                }
                return true;
            }
            case 18: {
                synchronized(this) {
                    mDirtyFlags |= 0x800L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * In the snapshot, 0x1 (new or wholly changed entity) and 0x1000 (invalidateAll) appear in
     * every mask, while bits 0x2 to 0x800 each select a single view.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared together under the lock, so a change that arrives
        // mid-pass sets fresh bits and requests another pass instead of being wiped out.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reading the field once means every getter call in this pass uses the same entity object.
        ApproveAndInitiateAProjectEntity entity = this.entity;
        boolean progressIsNull = false;
        boolean collectionPercentIsNull;
        String createTimeText;
        String endDateText;
        String amountText;
        String areaUserNameText;
        String regionNameText;
        String nameText;
        String customerNameText;
        String createUserNameText;
        String summaryText;
        String organizationNameText;
        String projectsNewNumberText;
        String collectionPercent;
        String progress;
        String leaderNameText;
        String startDateText;
        String customerLinkerPhoneText;
        String deptNameText;
        String customerLinkerNameText;

        // 0x1fff covers all thirteen bits. With none set, every value stays null and none of the
        // view writes below passes its mask check.
        if ((dirtyFlags & 0x1fffL) != 0L) {
            // Region uses bit 0x10 (property id 56) and customer uses 0x40 (property id 17); a
            // null entity reads as a null name.
            regionNameText = (dirtyFlags & 0x1011L) != 0L ? ViewContentUtils.defaultIfNull(entity != null ? entity.getRegionName() : null, "无") : null;
            customerNameText = (dirtyFlags & 0x1041L) != 0L ? ViewContentUtils.defaultIfNull(entity != null ? entity.getCustomerName() : null, "无") : null;
            // These seven getters have no bit of their own, so they are reread only when the
            // entity is replaced, changes as a whole, or is invalidated.
            long entityFlags = dirtyFlags & 0x1001L;
            if (entityFlags != 0L) {
                String projectsNewNumber;
                String summary;
                Long createTime;
                String createUserName;
                String organizationName;
                if (entity != null) {
                    // read entity.getProjectsNewNumber()
                    projectsNewNumber = entity.getProjectsNewNumber();
                    // read entity.getSummary()
                    summary = entity.getSummary();
                    // read entity.getCreateTime()
                    createTime = entity.getCreateTime();
                    // read entity.getCreateUserName()
                    createUserName = entity.getCreateUserName();
                    // read entity.getOrganizationName()
                    organizationName = entity.getOrganizationName();
                    // read entity.getCollectionPercent()
                    collectionPercent = entity.getCollectionPercent();
                    // read entity.getProgress()
                    progress = entity.getProgress();
                } else {
                    createTime = null;
                    createUserName = null;
                    organizationName = null;
                    collectionPercent = null;
                    projectsNewNumber = null;
                    summary = null;
                    progress = null;
                }
                projectsNewNumberText = ViewContentUtils.defaultIfNull(projectsNewNumber, "无");
                summaryText = ViewContentUtils.defaultIfNull(summary, "无");
                // Create time is formatted with the pattern yyyy-MM-dd and only then converted to
                // a String.
                CharSequence createTimeFormatted = HttpUtils.formatDate(createTime, "yyyy-MM-dd");
                createUserNameText = ViewContentUtils.defaultIfNull(createUserName, "无");
                organizationNameText = ViewContentUtils.defaultIfNull(organizationName, "无");
                // Keeping the null checks apart lets the labels show '0' while the progress bars
                // still receive the raw value.
                collectionPercentIsNull = collectionPercent == null;
                if (progress == null) {
                    progressIsNull = true;
                }
                if (entityFlags != 0L) {
                    if (collectionPercentIsNull) {
                        dirtyFlags |= 0x10000L;
                    }
                    else {
                        dirtyFlags |= 0x8000L;
                    }
                }
                if ((dirtyFlags & 0x1001L) != 0L) {
                    if (progressIsNull) {
                        dirtyFlags |= 0x4000L;
                    }
                    else {
                        dirtyFlags |= 0x2000L;
                    }
                }
                createTimeText = ViewContentUtils.toStr(createTimeFormatted);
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
            if ((dirtyFlags & 0x1021L) != 0L) {
                areaUserNameText = ViewContentUtils.defaultIfNull(entity != null ? entity.getAreaUserName() : null, "无");
            } else {
                areaUserNameText = null;
            }
            // End date follows bit 0x800 (property id 18) and uses the same yyyy-MM-dd pattern as
            // the start date.
            endDateText = (dirtyFlags & 0x1801L) != 0L ? ViewContentUtils.toStr(HttpUtils.formatDate(entity != null ? entity.getDateEnd() : null, "yyyy-MM-dd")) : null;
            if ((dirtyFlags & 0x1081L) != 0L) {
                // read entity.getCustomerLinkerName()
                customerLinkerNameText = ViewContentUtils.defaultIfNull(entity != null ? entity.getCustomerLinkerName() : null, "无");
            } else {
                customerLinkerNameText = null;
            }
            // Leader name follows bit 0x8, which is set by property id 41.
            if ((dirtyFlags & 0x1009L) != 0L) {
                // read entity.getLeaderName()
                leaderNameText = ViewContentUtils.defaultIfNull(entity != null ? entity.getLeaderName() : null, "无");
            } else {
                leaderNameText = null;
            }
            if ((dirtyFlags & 0x1101L) != 0L) {
                // read entity.getCustomerLinkerPhone()
                customerLinkerPhoneText = ViewContentUtils.defaultIfNull(entity != null ? entity.getCustomerLinkerPhone() : null, "无");
            } else {
                customerLinkerPhoneText = null;
            }
            // Start date follows bit 0x400, which is set by property id 20.
            if ((dirtyFlags & 0x1401L) != 0L) {
                // read entity.getDateStart()
                Long dateStart = entity != null ? entity.getDateStart() : null;
                startDateText = ViewContentUtils.toStr(HttpUtils.formatDate(dateStart, "yyyy-MM-dd"));
            } else {
                startDateText = null;
            }
            if ((dirtyFlags & 0x1003L) != 0L) {
                // read entity.getName()
                nameText = ViewContentUtils.defaultIfNull(entity != null ? entity.getName() : null, "无");
            } else {
                nameText = null;
            }
            // Amount follows bit 0x4, which is set by property id 2.
            if ((dirtyFlags & 0x1005L) != 0L) {
                // read entity.getAmount()
                amountText = ViewContentUtils.defaultIfNull(entity != null ? entity.getAmount() : null, "无");
            } else {
                amountText = null;
            }
            if ((dirtyFlags & 0x1201L) != 0L) {
                // read entity.getDeptName()
                deptNameText = ViewContentUtils.defaultIfNull(entity != null ? entity.getDeptName() : null, "无");
            } else {
                deptNameText = null;
            }
        } else {
            deptNameText = null;
            areaUserNameText = null;
            customerLinkerNameText = null;
            nameText = null;
            customerLinkerPhoneText = null;
            startDateText = null;
            summaryText = null;
            projectsNewNumberText = null;
            progress = null;
            collectionPercent = null;
            organizationNameText = null;
            createTimeText = null;
            createUserNameText = null;
            customerNameText = null;
            regionNameText = null;
            leaderNameText = null;
            amountText = null;
            endDateText = null;
            progressIsNull = false;
            collectionPercentIsNull = false;
        }
        // Recomputed after the branch so that the labels and bars are written under the same
        // 0x1001 condition that was used when their values were read.
        long entityFlags = dirtyFlags & 0x1001L;
        String progressText;
        String collectionText;
        if (entityFlags != 0L) {
            // Worked case: progress '45' gives '项目进度：45%', and a null progress gives '项目进度：0%'.
            // The collection label follows the same rule with its own prefix.
            String progressValue = progressIsNull ? "0" : progress;
            String collectionValue = collectionPercentIsNull ? "0" : collectionPercent;
            String progressLabel = "项目进度：" + progressValue;
            String collectionLabel = "收款进度：" + collectionValue;
            progressText = progressLabel + "%";
            collectionText = collectionLabel + "%";
        } else {
            progressText = null;
            collectionText = null;
        }
        if (entityFlags != 0L) {
            // The bars receive the raw strings, null included, not the '0' used in the labels.
            BindingAdapters.seQMUIProgressBarProgress(this.projectProgress, progress);
            BindingAdapters.seQMUIProgressBarProgress(this.collectionProgress, collectionPercent);
            TextViewBindingAdapter.setText(this.progressTextView, progressText);
            TextViewBindingAdapter.setText(this.collectionTextView, collectionText);
            BindingAdapters.setTextInfoViewViewContent(this.organizationView, organizationNameText);
            BindingAdapters.setTextInfoViewViewContent(this.summaryView, summaryText);
            BindingAdapters.setTextInfoViewViewContent(this.projectNumberView, projectsNewNumberText);
            BindingAdapters.setTextInfoViewViewContent(this.createTimeView, createTimeText);
            BindingAdapters.setTextInfoViewViewContent(this.createUserView, createUserNameText);
        }
        // Each remaining view is written only when its own bit, 0x1 or 0x1000 is set. For example,
        // a change to property 4 sets 0x20 and rewrites areaUserInfo alone.
        if ((dirtyFlags & 0x1021L) != 0L) {
            BindingAdapters.setTextInfoViewViewContent(this.areaUserInfo, areaUserNameText);
        }
        if ((dirtyFlags & 0x1003L) != 0L) {
            BindingAdapters.setTextInfoViewViewContent(this.nameView, nameText);
        }
        if ((dirtyFlags & 0x1081L) != 0L) {
            BindingAdapters.setTextInfoViewViewContent(this.linkerNameView, customerLinkerNameText);
        }
        if ((dirtyFlags & 0x1101L) != 0L) {
            BindingAdapters.setTextInfoViewViewContent(this.linkerPhoneView, customerLinkerPhoneText);
        }
        if ((dirtyFlags & 0x1201L) != 0L) {
            BindingAdapters.setTextInfoViewViewContent(this.deptView, deptNameText);
        }
        if ((dirtyFlags & 0x1401L) != 0L) {
            BindingAdapters.setTextInfoViewViewContent(this.startDateView, startDateText);
        }
        if ((dirtyFlags & 0x1801L) != 0L) {
            BindingAdapters.setTextInfoViewViewContent(this.endDateView, endDateText);
        }
        if ((dirtyFlags & 0x1005L) != 0L) {
            BindingAdapters.setTextInfoViewViewContent(this.amountView, amountText);
        }
        if ((dirtyFlags & 0x1009L) != 0L) {
            BindingAdapters.setTextInfoViewViewContent(this.leaderView, leaderNameText);
        }
        if ((dirtyFlags & 0x1011L) != 0L) {
            BindingAdapters.setTextInfoViewViewContent(this.regionView, regionNameText);
        }
        if ((dirtyFlags & 0x1041L) != 0L) {
            BindingAdapters.setTextInfoViewViewContent(this.customerView, customerNameText);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
