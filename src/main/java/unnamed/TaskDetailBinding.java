/*
 * Binds a task detail screen to a TaskManagementEntity plus editable and read-only flags: it fills
 * the name, leaf-node, date range, department, leader, weight and progress views and decides which
 * of seven buttons are visible. setEntity, setEditable and entity property callbacks only set bits
 * in mDirtyFlags under the lock and request a rebind. executeBindings then clears the flags,
 * derives text and visibility values and writes only the views whose mask matched. Inside
 * executeBindings, bits above 0x100 are added during the pass itself to record which branch of a
 * condition was taken, and some later steps test those bits.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.veltario.projectmanagement.entity.project_management.TaskManagementEntity;
import cn.veltario.projectmanagement.widget.text.TextInfoView;

import com.qmuiteam.qmui.widget.QMUIProgressBar;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import java.util.List;

public class TaskDetailBinding extends TaskDetailBindingBase {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * All bits set until the constructor's invalidateAll replaces them with 0x100.
     */
    public long mDirtyFlags = -1L;

    public final ConstraintLayout mRoot;

    public final TextView mProgressText;

    static {
        // The info LinearLayout carries no binding expression, so its id is listed here to make
        // mapBindings place it in slot 16, the last of 17.
        sViewsWithIds.put(cn.veltario.extensionlib.R.id.info, 16);
    }

    public TaskDetailBinding(DataBindingComponent bindingComponent, View root) {
        // Slot 0 is the root ConstraintLayout and slot 8 the progress TextView kept in this class;
        // slots 1 to 7 and 9 to 16 hold the views passed to the superclass.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    public TaskDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (QMUIRoundButton) bindings[9]
                , (QMUIRoundButton) bindings[10]
                , (QMUIRoundButton) bindings[11]
                , (QMUIRoundButton) bindings[12]
                , (QMUIRoundButton) bindings[13]
                , (QMUIRoundButton) bindings[15]
                , (QMUIRoundButton) bindings[14]
                , (QMUIProgressBar) bindings[7]
                , (LinearLayout) bindings[16]
                , (TextInfoView) bindings[1]
                , (TextInfoView) bindings[2]
                , (TextInfoView) bindings[3]
                , (TextInfoView) bindings[4]
                , (TextInfoView) bindings[5]
                , (TextInfoView) bindings[6]
        );
        // Clears each captured view's tag; the root tag then points at this binding and
        // invalidateAll schedules a full first pass.
        this.primaryEditButton.setTag(null);
        this.generateButton.setTag(null);
        this.secondaryEditButton.setTag(null);
        this.childTasksButton.setTag(null);
        this.personnelButton.setTag(null);
        this.nonLeafButton.setTag(null);
        this.leafActionButton.setTag(null);
        this.progressBar.setTag(null);
        this.mRoot = (ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        this.mProgressText = (TextView) bindings[8];
        this.mProgressText.setTag(null);
        this.nameInfo.setTag(null);
        this.leafNodeInfo.setTag(null);
        this.dateRangeInfo.setTag(null);
        this.deptInfo.setTag(null);
        this.leaderInfo.setTag(null);
        this.weightInfo.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any dirty bit remains; the lock matches the one used when flags are set.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object entity, int fieldId) {
        // Only slot 0, the entity registered by setEntity, is observed.
        switch (localFieldId) {
            case 0:return onChangeEntity((TaskManagementEntity) entity, fieldId);
        }return false;
    }

    @Override
    public void setEntity(TaskManagementEntity entity) {
        // Registering the new entity in slot 0 before storing it means property changes of this
        // entity, not of the previous one, arrive in onChangeEntity; bit 0x1 then refreshes every
        // entity-based view.
        updateRegistration(0, entity);
        this.mEntity = entity;
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    public void setEditable(boolean editable) {
        // Bit 0x4 feeds the personnel text, the personnel and non-leaf visibility, the edit
        // buttons and the generate and leaf-action buttons, but no entity text.
        this.mEditable = editable;
        synchronized (this) {
            this.mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(40);
        super.requestRebind();
    }

    // Dirty bits: 0x1 entity, 0x4 editable, 0x8-0x80 entity properties, 0x100 everything.
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    /**
     * Maps entity property ids to single bits, each covering one group of views: 20 and 18 (0x8,
     * 0x10) refresh the date range, 21 (0x20) the department, 41 (0x40) the leader and 66 (0x80)
     * the weight, while id 0 sets 0x1 like a new entity. Unknown ids return false.
     */
    public final boolean onChangeEntity(TaskManagementEntity Entity, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 20) {
            synchronized (this) {
                this.mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 18) {
            synchronized (this) {
                this.mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 21) {
            synchronized (this) {
                this.mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 41) {
            synchronized (this) {
                this.mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 66) {
            synchronized (this) {
                this.mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Snapshot and reset under the lock, so changes made while binding mark the next pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        TaskManagementEntity entity = this.mEntity;
        boolean readOnly = this.mReadOnly;
        boolean editable = this.mEditable;
        String leafNodeText;
        boolean leafNode;
        int childTasksVisibility;
        Boolean entityLeafNode;
        Integer entityProgress;
        boolean progressMissing;
        String nameText;
        String childTasksText;
        String weightText;
        String leaderNameText;
        String deptNameText;
        String dateRangeText;
        // 0x1fd covers every input bit except 0x2; when none is set, all derived values take the
        // null, false or 0 defaults of the else branch below.
        if ((dirtyFlags & 0x1fdL) != 0L) {
            if ((dirtyFlags & 0x181L) != 0L) {
                // Weight text is the weight with "0" passed as fallback plus a percent sign, so a
                // weight of 30 shows as 30%.
                weightText = StringUtils.orDefault(entity != null ? entity.getWeight() : null, "0") + "%";
            }
            else {
                weightText = null;
            }
            if ((dirtyFlags & 0x119L) != 0L) {
                Long dateEnd;
                Long dateStart;
                if (entity != null) {
                    dateEnd = entity.getDateEnd();
                    dateStart = entity.getDateStart();
                }
                else {
                    dateEnd = null;
                    dateStart = null;
                }
                // Both dates are formatted as yyyy-MM-dd, each with the same literal passed as
                // fallback, and joined as start ~ end.
                CharSequence dateEndText = HttpUtils.formatDate(dateEnd, "yyyy-MM-dd");
                CharSequence dateStartText = HttpUtils.formatDate(dateStart, "yyyy-MM-dd");
                String dateEndDisplay = StringUtils.orDefault(dateEndText, "无");
                dateRangeText = StringUtils.orDefault(dateStartText, "无") + " ~ " + dateEndDisplay;
            }
            else {
                dateRangeText = null;
            }
            if ((dirtyFlags & 0x105L) != 0L) {
                if (entity != null) {
                    entityLeafNode = entity.isLeafNode();
                }
                else {
                    entityLeafNode = null;
                }
                // safeUnbox turns a null entity or a null flag into false, so a missing value
                // counts as a non-leaf task.
                leafNode = ViewDataBinding.safeUnbox(entityLeafNode);
                if ((dirtyFlags & 0x101L) != 0L) {
                    if (leafNode) {
                        dirtyFlags = dirtyFlags | 0x4000L | 0x10000000L;
                    }
                    else {
                        dirtyFlags = dirtyFlags | 0x2000L | 0x8000000L;
                    }
                }
                if ((dirtyFlags & 0x105L) != 0L) {
                    dirtyFlags |= leafNode ? 0x40000L : 0x20000L;
                }
                if ((dirtyFlags & 0x101L) != 0L) {
                    // A leaf task hides the child-task button (8, View.GONE) and a non-leaf task
                    // shows it (0, View.VISIBLE); the info row shows one of two literals for the
                    // same condition.
                    if (leafNode) {
                        childTasksVisibility = 8;
                    }
                    else {
                        childTasksVisibility = 0;
                    }
                    if (leafNode) {
                        leafNodeText = "是";
                    }
                    else {
                        leafNodeText = "否";
                    }
                }
                else {
                    childTasksVisibility = 0;
                    leafNodeText = null;
                }
            }
            else {
                entityLeafNode = null;
                leafNode = false;
                childTasksVisibility = 0;
                leafNodeText = null;
            }
            if ((dirtyFlags & 0x141L) != 0L) {
                leaderNameText = StringUtils.orDefault(entity != null ? entity.getLeaderName() : null, "无");
            }
            else {
                leaderNameText = null;
            }
            // Name, progress and child list share the 0x101 mask with the progress bar, progress
            // text and child-task button written at the end.
            long entityFlags = dirtyFlags & 0x101L;
            if (entityFlags != 0L) {
                List<?> childList;
                String name;
                if (entity != null) {
                    name = entity.getName();
                    entityProgress = entity.getProgress();
                    childList = entity.getChildList();
                }
                else {
                    name = null;
                    entityProgress = null;
                    childList = null;
                }
                nameText = StringUtils.orDefault(name, "无");
                // progressMissing makes the progress text below use the literal "0" instead of a
                // null progress.
                progressMissing = entityProgress == null;
                if (entityFlags != 0L) {
                    dirtyFlags |= progressMissing ? 0x400L : 0x200L;
                }
                // The child count falls back to 0 for a null list; three children produce the
                // prefix followed by (3).
                String childTasksPrefix = "查看子任务(" + (childList != null ? childList.size() : 0);
                childTasksText = childTasksPrefix + ")";
            }
            else {
                childTasksText = null;
                nameText = null;
                progressMissing = false;
                entityProgress = null;
            }
            if ((dirtyFlags & 0x121L) != 0L) {
                String deptName;
                if (entity != null) {
                    deptName = entity.getDeptName();
                }
                else {
                    deptName = null;
                }
                deptNameText = StringUtils.orDefault(deptName, "无");
            }
            else {
                deptNameText = null;
            }
        }
        else {
            deptNameText = null;
            childTasksText = null;
            nameText = null;
            weightText = null;
            dateRangeText = null;
            progressMissing = false;
            entityProgress = null;
            childTasksVisibility = 0;
            leafNodeText = null;
            leaderNameText = null;
            entityLeafNode = null;
            leafNode = false;
        }
        // When read-only state or its inputs changed, bit 0x2000000 and bit 0x800000000 mark the
        // not-read-only branch; both are tested further down.
        long readOnlyFlags = dirtyFlags & 0x107L;
        if (readOnlyFlags != 0L) {
            if (readOnlyFlags != 0L) {
                if (readOnly) {
                    dirtyFlags = dirtyFlags | 0x4000000L | 0x1000000000L;
                }
                else {
                    dirtyFlags = dirtyFlags | 0x2000000L | 0x800000000L;
                }
            }
        }
        // The personnel button label depends only on editable, choosing between two literals.
        long editableFlags = dirtyFlags & 0x104L;
        String personnelText;
        if (editableFlags != 0L) {
            if (editableFlags != 0L) {
                if (editable) {
                    dirtyFlags |= 0x1000L;
                }
                else {
                    dirtyFlags |= 0x800L;
                }
            }
            personnelText = editable ? "查看人员" : "人员管理";
        }
        else {
            personnelText = null;
        }
        long progressFlags = dirtyFlags & 0x101L;
        String progressText;
        if (progressFlags != 0L) {
            // A progress of 45 gives the prefix followed by 45%; a missing progress gives the
            // prefix followed by 0%.
            String progressPrefix = "进度：" + String.valueOf(progressMissing ? "0" : (Object) entityProgress);
            progressText = progressPrefix + "%";
        }
        else {
            progressText = null;
        }
        boolean notLeafNode;
        // The leaf flag is re-read only in the not-read-only branch, so notLeafNode equals
        // !leafNode there; for a read-only task it is forced to true a few steps later.
        if ((dirtyFlags & 0x2000000L) != 0L) {
            leafNode = ViewDataBinding.safeUnbox(entity != null ? entity.isLeafNode() : entityLeafNode);
            if (progressFlags != 0L) {
                if (leafNode) {
                    dirtyFlags = dirtyFlags | 0x4000L | 0x10000000L;
                }
                else {
                    dirtyFlags = dirtyFlags | 0x2000L | 0x8000000L;
                }
            }
            if ((dirtyFlags & 0x105L) != 0L) {
                dirtyFlags |= leafNode ? 0x40000L : 0x20000L;
            }
            notLeafNode = !leafNode;
        }
        else {
            notLeafNode = false;
        }
        if ((dirtyFlags & 0x800000000L) != 0L && (dirtyFlags & 0x104L) != 0L) {
            if (editable) {
                dirtyFlags |= 0x1000L;
            }
            else {
                dirtyFlags |= 0x800L;
            }
        }
        long editActionFlags = dirtyFlags & 0x107L;
        boolean hideEditActions;
        int editActionsVisibility;
        // hideEditActions is readOnly or editable; it also sets the two edit buttons to GONE when
        // true and 0x106 is dirty, and to VISIBLE otherwise.
        if (editActionFlags != 0L) {
            if (readOnly) {
                notLeafNode = true;
            }
            if (readOnly) {
                hideEditActions = true;
            }
            else {
                hideEditActions = editable;
            }
            if (editActionFlags != 0L) {
                dirtyFlags |= notLeafNode ? 0x1000000L : 0x800000L;
            }
            if ((dirtyFlags & 0x106L) != 0L) {
                dirtyFlags |= hideEditActions ? 0x100000000L : 0x80000000L;
            }
            if ((dirtyFlags & 0x107L) != 0L) {
                if (hideEditActions) {
                    dirtyFlags |= 0x400000000L;
                }
                else {
                    dirtyFlags |= 0x200000000L;
                }
            }
            if ((dirtyFlags & 0x106L) != 0L && hideEditActions) {
                editActionsVisibility = 8;
            }
            else {
                editActionsVisibility = 0;
            }
        }
        else {
            hideEditActions = false;
            editActionsVisibility = 0;
            notLeafNode = false;
        }
        boolean hideGenerateButton;
        // The generate button is hidden on its own only when edit actions are not hidden (bit
        // 0x200000000) and the entity's generate value unboxes to 1; a null entity or value
        // unboxes to 0.
        if ((dirtyFlags & 0x200000000L) != 0L && ViewDataBinding.safeUnbox(entity != null ? entity.isGenerate() : null) == 1) {
            hideGenerateButton = true;
        }
        else {
            hideGenerateButton = false;
        }
        if ((dirtyFlags & 0x820000L) != 0L && (dirtyFlags & 0x104L) != 0L) {
            if (editable) {
                dirtyFlags |= 0x1000L;
            }
            else {
                dirtyFlags |= 0x800L;
            }
        }
        long personnelFlags = dirtyFlags & 0x105L;
        int personnelVisibility;
        int nonLeafVisibility;
        // leafOrEditable is leafNode or editable: when true the personnel button shows and the
        // non-leaf button hides, and the reverse otherwise, so exactly one of the two is visible.
        if (personnelFlags != 0L) {
            boolean leafOrEditable;
            if (leafNode) {
                leafOrEditable = true;
            }
            else {
                leafOrEditable = editable;
            }
            if (personnelFlags != 0L) {
                if (leafOrEditable) {
                    dirtyFlags = dirtyFlags | 0x10000L | 0x40000000L;
                }
                else {
                    dirtyFlags = dirtyFlags | 0x8000L | 0x20000000L;
                }
            }
            personnelVisibility = leafOrEditable ? 0 : 8;
            nonLeafVisibility = leafOrEditable ? 8 : 0;
        }
        else {
            nonLeafVisibility = 0;
            personnelVisibility = 0;
        }
        long actionFlags = dirtyFlags & 0x107L;
        int leafActionVisibility;
        int generateVisibility;
        if (actionFlags != 0L) {
            // The leaf action is hidden for read-only, non-leaf or editable tasks.
            if (notLeafNode) {
                // This overwrites the local editable with readOnly or !leafNode or editable; the
                // personnel label and visibility above read editable before this point, and moving
                // them below would change their result.
                editable = true;
            }
            // Hidden edit actions also hide the generate button, so it shows only for a task that
            // is neither read-only nor editable and whose generate value is not 1.
            if (hideEditActions) {
                hideGenerateButton = true;
            }
            if (actionFlags != 0L) {
                dirtyFlags |= editable ? 0x400000L : 0x200000L;
            }
            if ((dirtyFlags & 0x107L) != 0L) {
                dirtyFlags |= hideGenerateButton ? 0x100000L : 0x80000L;
            }
            leafActionVisibility = editable ? 8 : 0;
            generateVisibility = hideGenerateButton ? 8 : 0;
        }
        else {
            generateVisibility = 0;
            leafActionVisibility = 0;
        }
        // Writes use the same masks that computed each value, so a view is only touched in a pass
        // that also produced its value.
        if ((dirtyFlags & 0x106L) != 0L) {
            this.primaryEditButton.setVisibility(editActionsVisibility);
            this.secondaryEditButton.setVisibility(editActionsVisibility);
        }
        if ((dirtyFlags & 0x107L) != 0L) {
            this.generateButton.setVisibility(generateVisibility);
            this.leafActionButton.setVisibility(leafActionVisibility);
        }
        // The progress bar receives the raw, possibly null progress, while the text shows the 0
        // fallback.
        if ((dirtyFlags & 0x101L) != 0L) {
            TextViewBindingAdapter.setText(this.childTasksButton, childTasksText);
            this.childTasksButton.setVisibility(childTasksVisibility);
            BindingAdapters.seQMUIProgressBarProgress(this.progressBar, entityProgress);
            TextViewBindingAdapter.setText(this.mProgressText, progressText);
            BindingAdapters.setTextInfoViewViewContent(this.nameInfo, nameText);
            BindingAdapters.setTextInfoViewViewContent(this.leafNodeInfo, leafNodeText);
        }
        if ((dirtyFlags & 0x104L) != 0L) {
            TextViewBindingAdapter.setText(this.personnelButton, personnelText);
        }
        if ((dirtyFlags & 0x105L) != 0L) {
            this.personnelButton.setVisibility(personnelVisibility);
            this.nonLeafButton.setVisibility(nonLeafVisibility);
        }
        if ((dirtyFlags & 0x119L) != 0L) {
            BindingAdapters.setTextInfoViewViewContent(this.dateRangeInfo, dateRangeText);
        }
        if ((dirtyFlags & 0x121L) != 0L) {
            BindingAdapters.setTextInfoViewViewContent(this.deptInfo, deptNameText);
        }
        if ((dirtyFlags & 0x141L) != 0L) {
            BindingAdapters.setTextInfoViewViewContent(this.leaderInfo, leaderNameText);
        }
        if ((dirtyFlags & 0x181L) != 0L) {
            BindingAdapters.setTextInfoViewViewContent(this.weightInfo, weightText);
        }
    }
}
