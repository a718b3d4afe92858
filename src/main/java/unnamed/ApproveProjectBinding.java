/*
 * Binds one ApproveAndInitiateAProjectEntity to a set of info views and an action button, and
 * tracks what needs refreshing in a bit mask. setBean and onChangeEntity set bits under the
 * instance lock and request a rebind. executeBindings then takes and clears the mask, reads only
 * the entity properties whose bits are set and writes the matching views. Bit 0x1 stands for the
 * whole entity, 0x2 to 0x10 come from single property ids and 0x20 forces a full refresh; bits
 * from 0x40 up live only inside one executeBindings pass and pick the status branches.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import cn.veltario.projectmanagement.entity.ApproveAndInitiateAProjectEntity;
import androidx.databinding.DataBindingComponent;

public class ApproveProjectBinding extends ProjectBindingBase {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // mapBindings places the view with this id at index 9, where the three-argument
        // constructor casts it to a LinearLayout.
        sViewsWithIds.put(cn.veltario.extensionlib.R.id.info,9);
    }
    /**
     * Starts with every bit set, but the constructor's invalidateAll overwrites it with 0x20, so a
     * new binding has only the full-refresh bit pending.
     */
    public long dirtyFlags = -1L;
    public final ConstraintLayout rootLayout;

    public ApproveProjectBinding(DataBindingComponent component, View root) {
        // Collects the ten views under root into an array indexed by slot; the three-argument
        // constructor reads them by those indices.
        this(component, root, ViewDataBinding.mapBindings(component, root, 10, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work while any bit is set, including the 0x20 the constructor leaves
        // until the first executeBindings.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int index, Object object, int type) {
        // Index 0 is the slot setBean registers the entity under, so only that entity's changes
        // reach onChangeEntity; any other index returns false.
        switch (index) {
            case 0:
                return onChangeEntity((ApproveAndInitiateAProjectEntity) object, type);
        }
        return false;
    }

    @Override
    public void setBean(ApproveAndInitiateAProjectEntity entity) {
        // Moves the observed slot 0 to the new entity and sets bit 0x1. Every mask tested in
        // executeBindings contains 0x1, so the next pass rewrites all views.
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
            // This assigns instead of ORing, which drops other pending bits. Nothing is lost,
            // because 0x20 is part of every mask executeBindings tests.
            dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    /**
     * Maps a property id to a dirty bit and returns true when it handles the id. Traced through
     * the masks: 43 (0x2) reaches only the name view, 41 (0x4) only the leader view, and 20 (0x8)
     * and 18 (0x10) only the period view, while 0 (0x1) refreshes everything. Other ids return
     * false and change nothing.
     */
    public final boolean onChangeEntity(ApproveAndInitiateAProjectEntity versionChangeEntity, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 43) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 41) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == 20) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == 18) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlagsOrigin = 0;
        // Copying and zeroing the mask in one locked step means a change that arrives while views
        // are being written sets fresh bits for the next pass instead of being wiped out.
        synchronized (this) {
            dirtyFlagsOrigin = dirtyFlags;
            dirtyFlags = 0;
        }
        java.lang.String tvNew = null;
        java.lang.String tvStatus = null;
        java.lang.String tvName = null;
        java.lang.String tvTime = null;
        java.lang.String tvPeople = null;
        java.lang.String tvArea = null;
        java.lang.Long entityDateEnd = null;
        java.lang.Long entityDateStart = null;
        java.lang.String tvFinshTime = null;
        java.lang.String tvPeriod = null;
        java.lang.Long entityCreateTime = null;
        java.lang.Integer entityNoteStatus = null;
        int noteStatus = 0;
        boolean statusIs50 = false;
        boolean statusIs70 = false;
        boolean statusIs50Or70 = false;
        boolean statusIs90 = false;
        boolean hideButton = false;
        int buttonVisibility = 0;
        cn.veltario.projectmanagement.entity.ApproveAndInitiateAProjectEntity entity = mEntity;

        if ((dirtyFlagsOrigin & 0x3fL) != 0) {


            // Number, status, organization and creation time depend only on the whole-entity and
            // full-refresh bits.
            if ((dirtyFlagsOrigin & 0x21L) != 0) {

                    if (entity != null) {
                        // read entity.projectsNewNumber
                        tvNew = entity.getProjectsNewNumber();
                        // read entity.createTime
                        entityCreateTime = entity.getCreateTime();
                        // read entity.noteStatus
                        entityNoteStatus = entity.getNoteStatus();
                        // read entity.organizationName
                        tvArea = entity.getOrganizationName();
                        // read entity.noteStatusName
                        tvStatus = entity.getNoteStatusName();
                    }


                tvNew = StringUtils.orDefault(tvNew, "无");
                java.lang.CharSequence createTimeText = HttpUtils.formatDate(entityCreateTime, "yyyy-MM-dd");
                // safeUnbox turns a missing noteStatus into 0, which matches none of 50, 70 or 90,
                // so the button stays visible.
                noteStatus = ViewDataBinding.safeUnbox(entityNoteStatus);
                tvArea = StringUtils.orDefault(tvArea, "无");
                tvStatus = StringUtils.orDefault(tvStatus, "无");
                tvTime = StringUtils.orDefault(createTimeText, "无");
                statusIs50 = noteStatus == 50;
                // Records the branch in the local copy only: 0x80 when the status is 50, otherwise
                // 0x40. Only 0x40 lets the 70 test below run.
                if((dirtyFlagsOrigin & 0x21L) != 0) {
                    if(statusIs50) {
                            dirtyFlagsOrigin |= 0x80L;
                    }
                    else {
                            dirtyFlagsOrigin |= 0x40L;
                    }
                }
            }


            // The name is also refreshed on bit 0x2, which only this mask and its write below
            // test.
            if ((dirtyFlagsOrigin & 0x23L) != 0) {

                    if (entity != null) {
                        // read entity.name
                        tvName = entity.getName();
                    }


                    tvName = StringUtils.orDefault(tvName, "无");
            }
            if ((dirtyFlagsOrigin & 0x25L) != 0) {


                    if (entity != null) {
                        // read entity.leaderName
                        tvPeople = entity.getLeaderName();
                    }
                    tvPeople = StringUtils.orDefault(tvPeople, "无");

            }
            // Both dates are read together on 0x8 or 0x10 because the period text joins them, and
            // the end-date text is reused inside it.
            if ((dirtyFlagsOrigin & 0x39L) != 0) {


                    if (entity != null) {
                        // read entity.dateEnd
                        entityDateEnd = entity.getDateEnd();
                        // read entity.dateStart
                        entityDateStart = entity.getDateStart();
                    }
                    java.lang.CharSequence dateEndText = HttpUtils.formatDate(entityDateEnd, "yyyy-MM-dd");
                    java.lang.CharSequence dateStartText = HttpUtils.formatDate(entityDateStart, "yyyy-MM-dd");


                    tvFinshTime = StringUtils.orDefault(dateEndText, "无");
                    java.lang.String dateStartPrefix = StringUtils.orDefault(dateStartText, "无") + " ~ ";
                    // "start ~ end"
                    tvPeriod = (dateStartPrefix) + (tvFinshTime);
            }
        }
        // noteStatus == 70 is only checked when it is not 50
        if ((dirtyFlagsOrigin & 0x40L) != 0) {
            statusIs70 = noteStatus == 70;
        }
        if ((dirtyFlagsOrigin & 0x21L) != 0) {
            // Example with noteStatus 70: statusIs50 is false, so 0x40 is set and statusIs70
            // becomes true. That makes statusIs50Or70 true and sets 0x800, so 0x400 stays clear
            // and the 90 test is skipped.
            statusIs50Or70 = statusIs50 ? true : statusIs70;
            if ((dirtyFlagsOrigin & 0x21L) != 0) {
                if (statusIs50Or70) {
                        dirtyFlagsOrigin |= 0x800L;
                }
                else {
                        dirtyFlagsOrigin |= 0x400L;
                }
            }
        }
        // noteStatus == 90 is only checked when it is neither 50 nor 70
        if ((dirtyFlagsOrigin & 0x400L) != 0) {
            statusIs90 = noteStatus == 90;
        }
        if ((dirtyFlagsOrigin & 0x21L) != 0) {
            // Example with noteStatus 10: all three tests are false, so hideButton is false and
            // the button is shown.
            hideButton = statusIs50Or70 ? true : statusIs90;
            if ((dirtyFlagsOrigin & 0x21L) != 0) {
                if (hideButton) {
                        dirtyFlagsOrigin |= 0x200L;
                }
                else {
                        dirtyFlagsOrigin |= 0x100L;
                }
            }
            // the button is hidden for noteStatus 50, 70 and 90
            buttonVisibility = hideButton ? View.GONE : View.VISIBLE;
        }
        // Only the button and the four whole-entity views are written here, so a change signalled
        // by id 43, 41, 20 or 18 leaves them untouched.
        if ((dirtyFlagsOrigin & 0x21L) != 0) {
            this.actionButton.setVisibility(buttonVisibility);

            BindingAdapters.setTextInfoViewViewContent(this.projectNumberView, tvNew);
            BindingAdapters.setTextInfoViewViewContent(this.organizationView, tvArea);
            BindingAdapters.setTextInfoViewViewContent(this.statusView, tvStatus);
            BindingAdapters.setTextInfoViewViewContent(this.createTimeView, tvTime);
        }
        if ((dirtyFlagsOrigin & 0x23L) != 0) {

            BindingAdapters.setTextInfoViewViewContent(this.nameView, tvName);
        }
        if ((dirtyFlagsOrigin & 0x25L) != 0) {

            BindingAdapters.setTextInfoViewViewContent(this.leaderView, tvPeople);
        }
        if ((dirtyFlagsOrigin & 0x39L) != 0) {

            BindingAdapters.setTextInfoViewViewContent(this.periodView, tvPeriod);
        }
    }
    public ApproveProjectBinding(DataBindingComponent component, View root, Object[] bindings) {
        // Hands the mapped views to the base constructor: slot 8 is the round button, slot 9 the
        // info layout and slots 1 to 7 the TextInfoViews in the order it expects. Slot 0, the root
        // ConstraintLayout, is kept in rootLayout, and the count 1 matches the single observed
        // slot 0.
        super(component, root, 1
            , (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (cn.veltario.projectmanagement.widget.text.TextInfoView) bindings[1]
            , (cn.veltario.projectmanagement.widget.text.TextInfoView) bindings[2]
            , (cn.veltario.projectmanagement.widget.text.TextInfoView) bindings[3]
            , (cn.veltario.projectmanagement.widget.text.TextInfoView) bindings[4]
            , (cn.veltario.projectmanagement.widget.text.TextInfoView) bindings[6]
            , (cn.veltario.projectmanagement.widget.text.TextInfoView) bindings[7]
            , (cn.veltario.projectmanagement.widget.text.TextInfoView) bindings[5]
            );
        this.actionButton.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameView.setTag(null);
        this.projectNumberView.setTag(null);
        this.organizationView.setTag(null);
        this.leaderView.setTag(null);
        this.periodView.setTag(null);
        this.statusView.setTag(null);
        this.createTimeView.setTag(null);
        setRootTag(root);//绑定到视图上
        // Leaves only the full-refresh bit pending, so the first executeBindings writes every view
        // even if setBean has not been called.
        invalidateAll();
    }
}
