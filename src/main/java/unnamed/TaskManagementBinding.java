/*
 * Binds one task card to a TaskManagementEntity and an admin flag. setBean registers the entity
 * for observation, so a property change arrives through onFieldChange and sets a per-field dirty
 * bit. executeBindings reads and clears the bits under the lock, then rebuilds only the affected
 * texts: 0x1 marks the whole entity, 0x4 the admin flag, 0x8 to 0x80 single properties, and 0x100
 * a full invalidate. Each view group is gated by a mask combining 0x1, 0x100 and its own property
 * bits.
 */
package unnamed;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import cn.veltario.projectmanagement.entity.project_management.TaskManagementEntity;

import java.util.List;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class TaskManagementBinding extends ItemTaskManagementBinding  {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The info layout has no binding expression but is still given index 12 so it appears in
        // the 13-slot bindings array.
        sViewsWithIds.put(cn.veltario.extensionlib.R.id.info, 12);
    }
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    public final android.widget.TextView mboundView8;

    public TaskManagementBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    public TaskManagementBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count 1 matches the single observed slot, index 0, in which setBean registers the
        // entity.
        super(bindingComponent, root, 1
            , (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton) bindings[9]
            , (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton) bindings[10]
            , (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton) bindings[11]
            , (com.qmuiteam.qmui.widget.QMUIProgressBar) bindings[7]
            , (android.widget.LinearLayout) bindings[12]
            , (cn.veltario.projectmanagement.widget.text.TextInfoView) bindings[1]
            , (cn.veltario.projectmanagement.widget.text.TextInfoView) bindings[2]
            , (cn.veltario.projectmanagement.widget.text.TextInfoView) bindings[3]
            , (cn.veltario.projectmanagement.widget.text.TextInfoView) bindings[4]
            , (cn.veltario.projectmanagement.widget.text.TextInfoView) bindings[5]
            , (cn.veltario.projectmanagement.widget.text.TextInfoView) bindings[6]
            );
        this.btnCheck.setTag(null);
        this.btnChild.setTag(null);
        this.btnDelete.setTag(null);
        this.progressBar.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.nameInfo.setTag(null);
        this.progressInfo.setTag(null);
        this.timeInfo.setTag(null);
        this.vgInfo.setTag(null);
        this.xmjlInfo.setTag(null);
        this.zzqzInfo.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // 0x100 is part of every mask below, so this forces every view to refresh.
                mDirtyFlags = 0x100L;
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
    public void setBean(cn.veltario.projectmanagement.entity.project_management.TaskManagementEntity Entity) {
        // Slot 0 now follows this entity, replacing any earlier one, so later property changes of
        // the new bean reach onChangeEntity.
        updateRegistration(0, Entity);
        this.mEntity = Entity;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    @Override
    public void setAdmin(boolean Admin) {
        // Sets bit 0x4, which only the member button text reads.
        this.mAdmin = Admin;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        super.requestRebind();
    }

    @Override
    public void setHasChildren(boolean HasChildren) {
        this.mHasChildren = HasChildren;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeEntity((cn.veltario.projectmanagement.entity.project_management.TaskManagementEntity) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeEntity(cn.veltario.projectmanagement.entity.project_management.TaskManagementEntity Entity, int fieldId) {
        // fieldId 0 signals a change to every property, so it sets 0x1, the bit every entity mask
        // contains.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 20) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 18) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 21) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 41) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 66) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        cn.veltario.projectmanagement.entity.project_management.TaskManagementEntity Entity = mEntity;
        boolean viewOnly = mAdmin;
        String weightText = null;
        String dateRangeText = null;
        String nameText = null;
        String leafNodeText = null;
        String childListText = null;
        String leaderNameText = null;
        String deptNameText = null;
        String memberButtonText = null;
        String progressText = null;
        Integer progress = null;
        int progressIsNull = 0;
        int leafNodeVisibility = 0;

        // 0x1f9 is the union of every entity-derived bit plus 0x100, so admin-only changes skip
        // this block.
        if ((dirtyFlags & 0x1f9L) != 0) {
            if ((dirtyFlags & 0x181L) != 0) {
                // A null weight shows as "0%".
                weightText = StringUtils.nullToDefault(Entity != null ? Entity.getWeight() : null, "0") + "%";
            }
            if ((dirtyFlags & 0x119L) != 0) {
                Long dateEnd = null;
                Long dateStart = null;
                if (Entity != null) {
                    dateEnd = Entity.getDateEnd();
                    dateStart = Entity.getDateStart();
                }
                CharSequence dateEndText = HttpUtils.formatDate(dateEnd, "yyyy-MM-dd");
                CharSequence dateStartText = HttpUtils.formatDate(dateStart, "yyyy-MM-dd");
                // Missing dates read "无", so an entity with neither date shows "无 ~ 无".
                String dateEndDefault = StringUtils.nullToDefault(dateEndText, "无");
                String dateStartDefault = StringUtils.nullToDefault(dateStartText, "无") + " ~ ";
                dateRangeText = dateStartDefault + dateEndDefault;
            }
            // Only bits 0x1 or 0x100 reach this block, so leaf status, name, progress and child
            // count refresh only on a new entity, an all-property change or an invalidate.
            if ((dirtyFlags & 0x101L) != 0) {
                Boolean leafNode = null;
                String name = null;
                List<TaskManagementEntity> childList = null;
                if (Entity != null) {
                    leafNode = Entity.isLeafNode();
                    name = Entity.getName();
                    progress = Entity.getProgress();
                    childList = Entity.getChildList();
                }
                boolean isLeafNode = ViewDataBinding.safeUnbox(leafNode);
                nameText = StringUtils.nullToDefault(name, "无");
                // progressIsNull is kept as an int so the progress text below can pick the default
                // even though progress is read only in the block above.
                progressIsNull = progress == null ? 1 : 0;
                if (isLeafNode) {
                    dirtyFlags |= 0x4000L | 0x10000L;
                } else {
                    dirtyFlags |= 0x2000L | 0x8000L;
                }
                dirtyFlags |= progressIsNull != 0 ? 0x400L : 0x200L;
                // A null child list counts as 0, giving "查看子任务(0)".
                int childCount = childList != null ? childList.size() : 0;
                if (isLeafNode) {
                    // leaf tasks hide the child list buttons
                    leafNodeVisibility = 8;
                }
                leafNodeText = isLeafNode ? "是" : "否";
                childListText = "查看子任务(" + childCount + ")";
            }
            if ((dirtyFlags & 0x141L) != 0) {
                leaderNameText = StringUtils.nullToDefault(Entity != null ? Entity.getLeaderName() : null, "无");
            }
            if ((dirtyFlags & 0x121L) != 0) {
                deptNameText = StringUtils.nullToDefault(Entity != null ? Entity.getDeptName() : null, "无");
            }
        }
        if ((dirtyFlags & 0x104L) != 0) {
            dirtyFlags |= viewOnly ? 0x1000L : 0x800L;
            // viewOnly true yields "查看人员", false yields "人员管理".
            memberButtonText = viewOnly ? "查看人员" : "人员管理";
        }
        if ((dirtyFlags & 0x101L) != 0) {
            // Same gate as the block that filled progress; null shows "进度：0%" and 45 shows
            // "进度：45%".
            progressText = "进度：" + (progressIsNull != 0 ? "0" : progress) + "%";
        }
        if ((dirtyFlags & 0x101L) != 0) {
            this.btnCheck.setVisibility(leafNodeVisibility);
            TextViewBindingAdapter.setText(this.btnChild, childListText);
            this.btnChild.setVisibility(leafNodeVisibility);
            // Receives progress as read, possibly null; only the text above substitutes 0.
            ProgressBindingAdapter.seQMUIProgressBarProgress(this.progressBar, progress);
            TextViewBindingAdapter.setText(this.mboundView8, progressText);
            ProgressBindingAdapter.setTextInfoViewViewContent(this.nameInfo, nameText);
            ProgressBindingAdapter.setTextInfoViewViewContent(this.progressInfo, leafNodeText);
        }
        if ((dirtyFlags & 0x104L) != 0) {
            TextViewBindingAdapter.setText(this.btnDelete, memberButtonText);
        }
        if ((dirtyFlags & 0x119L) != 0) {
            ProgressBindingAdapter.setTextInfoViewViewContent(this.timeInfo, dateRangeText);
        }
        if ((dirtyFlags & 0x121L) != 0) {
            ProgressBindingAdapter.setTextInfoViewViewContent(this.vgInfo, deptNameText);
        }
        if ((dirtyFlags & 0x141L) != 0) {
            ProgressBindingAdapter.setTextInfoViewViewContent(this.xmjlInfo, leaderNameText);
        }
        if ((dirtyFlags & 0x181L) != 0) {
            ProgressBindingAdapter.setTextInfoViewViewContent(this.zzqzInfo, weightText);
        }
    }
    // dirty flag
    public long mDirtyFlags = -1L;
}
