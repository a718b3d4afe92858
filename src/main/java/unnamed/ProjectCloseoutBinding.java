/*
 * Binds a ProjectCloseoutEntity to a ConstraintLayout of TextInfoView rows and an action button.
 * setBean stores the entity and sets dirty bit 1, invalidateAll sets bit 2, and executeBindings
 * takes and clears the bits under the lock. If either bit is set it reads every entity field,
 * formats three dates as "yyyy-MM-dd", falls back to "无" for missing text and writes all the rows.
 * The button is shown only for one audit status. No entity fields are observed, so values refresh
 * only after setBean or invalidateAll.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import cn.veltario.projectmanagement.entity.project_closeout.InfoCompleteAudit;
import cn.veltario.projectmanagement.entity.project_closeout.ProjectCloseoutEntity;
import cn.veltario.projectmanagement.widget.text.TextInfoView;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import androidx.databinding.DataBindingComponent;

public class ProjectCloseoutBinding extends DataBindingBase{
    /**
     * Pending-rebind bits: 1 for a new entity, 2 for full invalidation. It starts at -1 until the
     * constructor's invalidateAll sets it to 2.
     */
    public long dirtyFlags;
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    public final ConstraintLayout rootLayout;
    public final TextInfoView dateStartView;
    public final TextInfoView dateEndView;

    public ProjectCloseoutBinding(DataBindingComponent bindingComponent, View view) {
        // Twelve slots, 0 to 11, are all used: the root at 0, the two dates at 6 and 7, and the
        // rest passed to the superclass; slots 10 and 11 are found through sViewsWithIds.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 12, sIncludes, sViewsWithIds));
    }

    public ProjectCloseoutBinding(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        super(bindingComponent, view, 0, (QMUIRoundButton)objArr[9], (QMUIRoundButton)objArr[11], (LinearLayout)objArr[10], (TextInfoView)objArr[1], (TextInfoView)objArr[2], (TextInfoView)objArr[3], (TextInfoView)objArr[4], (TextInfoView)objArr[5], (TextInfoView)objArr[8]);
        this.dirtyFlags = -1L;
        this.actionButton.setTag((Object)null);
        ConstraintLayout constraintLayout = (ConstraintLayout)objArr[0];
        this.rootLayout = constraintLayout;
        constraintLayout.setTag((Object)null);
        this.dateStartView = (TextInfoView)objArr[6];
        this.dateStartView.setTag((Object)null);
        this.dateEndView = (TextInfoView)objArr[7];
        this.dateEndView.setTag((Object)null);
        this.nameView.setTag((Object)null);
        this.projectsNewNumberView.setTag((Object)null);
        this.deptNameView.setTag((Object)null);
        this.leaderNameView.setTag((Object)null);
        this.createTimeView.setTag((Object)null);
        this.auditStatusView.setTag((Object)null);
        setRootTag(view);
        // Queues the first bind; with no entity every getter result is null, so each row receives
        // orDefault's "无" fallback.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void setBean(ProjectCloseoutEntity projectCloseoutEntity) {
        this.entity = projectCloseoutEntity;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        // notifyPropertyChanged(24) informs observers of that property id; requestRebind then
        // schedules executeBindings.
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 alone passes the mask 3 in executeBindings, so a full refresh takes the same
            // path as a new entity.
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int i, Object obj, int i1) {
        // Nothing is registered for observation, so changes inside the entity never arrive here;
        // calling setBean again is what refreshes the rows.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reads and clears the flags in one locked step, so bits set while binding are kept
            // for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ProjectCloseoutEntity entity = this.entity;
        // Bits 1 and 2 both lead to a full recompute; with neither set, nothing is written.
        long entityFlags = dirtyFlags & 3L;
        String text;
        String text2;
        String text3;
        String text4;
        String text5;
        String text6;
        String text7;
        String text8;
        int visibility;
        if (entityFlags != 0L) {
            String leaderName;
            InfoCompleteAudit infoCompleteAudit;
            Long dateStart;
            String projectsNewNumber;
            String name;
            Long dateEnd;
            Long createTime;
            String deptName;
            if (entity != null) {
                leaderName = entity.getLeaderName();
                infoCompleteAudit = entity.getInfoCompleteAudit();
                dateStart = entity.getDateStart();
                projectsNewNumber = entity.getProjectsNewNumber();
                name = entity.getName();
                dateEnd = entity.getDateEnd();
                createTime = entity.getCreateTime();
                deptName = entity.getDeptName();
            } else {
                leaderName = null;
                infoCompleteAudit = null;
                dateStart = null;
                projectsNewNumber = null;
                name = null;
                dateEnd = null;
                createTime = null;
                deptName = null;
            }
            text2 = TextFormatter.orDefault(leaderName,"无");
            // Each date is formatted first and its text is defaulted separately below, so an
            // absent date goes through orDefault too.
            CharSequence dateStartText = HttpUtils.formatDate(dateStart,"yyyy-MM-dd");
            text4 = TextFormatter.orDefault(projectsNewNumber,"无");
            text3 = TextFormatter.orDefault(name,"无");
            CharSequence dateEndText = HttpUtils.formatDate(dateEnd,"yyyy-MM-dd");
            CharSequence createTimeText = HttpUtils.formatDate(createTime,"yyyy-MM-dd");
            text5 = TextFormatter.orDefault(deptName,"无");
            String auditStatusName;
            Long auditStatus;
            // A missing audit block leaves both status values null: the status row falls back to
            // its default and the button ends up hidden.
            if (infoCompleteAudit != null) {
                auditStatusName = infoCompleteAudit.getAuditStatusName();
                auditStatus = infoCompleteAudit.getAuditStatus();
            } else {
                auditStatusName = null;
                auditStatus = null;
            }
            text6 = TextFormatter.orDefault(dateStartText,"无");
            text8 = TextFormatter.orDefault(dateEndText,"无");
            text7 = TextFormatter.orDefault(createTimeText,"无");
            text = TextFormatter.orDefault(auditStatusName, "无");
            // the action button is only shown for audit status 10
            boolean isApproved = ViewDataBinding.safeUnbox(auditStatus) == 10L;
            if (entityFlags != 0L) {
                dirtyFlags |= isApproved ? 8L : 4L;
            }
            // 0 and 8 are View.VISIBLE and View.GONE.
            visibility = isApproved ? 0 : 8;
        } else {
            text5 = null;
            text2 = null;
            text7 = null;
            text4 = null;
            text8 = null;
            // These defaults are never applied, because the write block below tests the same bits.
            visibility = 0;
            text6 = null;
            text = null;
            text3 = null;
        }
        if ((3L & dirtyFlags) != 0L) {
            this.actionButton.setVisibility(visibility);
            FunExtensionsKt.setTextInfoViewViewContent(this.dateStartView, text6);
            FunExtensionsKt.setTextInfoViewViewContent(this.dateEndView, text8);
            FunExtensionsKt.setTextInfoViewViewContent(this.nameView, text3);
            FunExtensionsKt.setTextInfoViewViewContent(this.projectsNewNumberView, text4);
            FunExtensionsKt.setTextInfoViewViewContent(this.deptNameView, text5);
            FunExtensionsKt.setTextInfoViewViewContent(this.leaderNameView, text2);
            FunExtensionsKt.setTextInfoViewViewContent(this.createTimeView, text7);
            FunExtensionsKt.setTextInfoViewViewContent(this.auditStatusView, text);
        }
    }

    static {
        sIncludes = null;
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Views found by id rather than by binding tag are placed in slots 10 and 11 of the mapped
        // array; the two ids come from different modules' R classes.
        sparseIntArray.put(cn.veltario.extensionlib.R.id.info, 10);
        sparseIntArray.put(cn.veltario.projectmanagement.R.id.tv_approved_memo, 11);
    }

}
