/*
 * Binds an observable task entity to a row with a name, an info line and a stepper for weight. The
 * entity is registered as observed field 0. Its property changes arrive through onFieldChange and
 * onChangeEntity, which set one dirty bit per property, while setEntity and invalidateAll set
 * broader bits. executeBindings takes and clears the bits under the lock, then recomputes and
 * updates only the views whose bit mask intersects the pending flags.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.veltario.projectmanagement.entity.project_management.TaskManagementEntity;
import cn.veltario.projectmanagement.widget.stepper_view.StepperView;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class TaskManagementItemBinding2 extends TaskManagementItemBaseBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;

    public final ConstraintLayout mRootView;
    public long mDirtyFlags = -1L;

    public TaskManagementItemBinding2(
            DataBindingComponent bindingComponent,
            View root
    ) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public TaskManagementItemBinding2(
            DataBindingComponent bindingComponent,
            View root,
            Object[] bindings
    ) {
        // The 1 declares one observable field, the entity. bindings[2] is the info text,
        // bindings[3] the stepper, bindings[1] the name, and bindings[0] the root.
        super(
                bindingComponent, root, 1,
                (TextView) bindings[2],
                (StepperView) bindings[3],
                (TextView) bindings[1]
        );

        tvInfo.setTag(null);
        stepperWeight.setTag(null);
        mRootView = (ConstraintLayout) bindings[0];
        mRootView.setTag(null);
        tvName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int bindingId) {
        switch (localFieldId) {
            // Id 0 is the slot that setEntity registers the entity under, so only that object's
            // changes are handled here.
            case 0:
                return onChangeEntity((TaskManagementEntity) object, bindingId);
        }
        return false;
    }

    public void invalidateAll() {
        synchronized (this) {
            // 0x20 is the invalidate-all bit, and it is part of every mask tested in
            // executeBindings.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    // Maps the changed property id of the entity to its dirty flag bit.
    public final boolean onChangeEntity(TaskManagementEntity Entity, int fieldId) {
        // The property ids map to bits 0x2 through 0x10 for the matched ids, and id 0 maps to bit
        // 0x1. Returning false for any other id means that change causes no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 41) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 20) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == 18) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == 66) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    public void setEntity(TaskManagementEntity Entity) {
        // Registering before the assignment moves observation from the old entity to the new one
        // under id 0, so later property changes reach onChangeEntity.
        updateRegistration(0, Entity);
        mEntity = Entity;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // The flags are taken and cleared in one step under the lock, so changes raised while
            // views update set fresh bits for the next pass.
            mDirtyFlags = 0;
        }
        TaskManagementEntity Entity = mEntity;
        String javaLangStringEntityWeight = null;
        String javaLangStringEntityName = null;
        String leaderNameAndDates = null;

        if ((dirtyFlags & 0x3fL) != 0) {

            // 0x2f is the entity, invalidate-all and the 0x2, 0x4 and 0x8 property bits, which are
            // what the info line depends on.
            if (((dirtyFlags & 0x2fL) != 0)) {
                String entityLeaderName = null;
                Long entityDateEnd = null;
                Long entityDateStart = null;

                if (Entity != null) {
                    // read entity.leaderName
                    entityLeaderName = Entity.getLeaderName();
                    // read entity.dateEnd
                    entityDateEnd = Entity.getDateEnd();
                    // read entity.dateStart
                    entityDateStart = Entity.getDateStart();
                }

                // A null leader name becomes the text "null" through Java string concatenation.
                // For example, leader Wang with start text S and no end text yields "Wang\tS ~ 无",
                // using the literal 无 fallback.
                String leaderNameAndTab = entityLeaderName + "\t";
                CharSequence dateEndText = HttpUtils.formatDate(entityDateEnd, "yyyy-MM-dd");
                CharSequence dateStartText = HttpUtils.formatDate(entityDateStart, "yyyy-MM-dd");
                String dateEndOrNone = ObjectUtils.orDefault(dateEndText, "无");
                String leaderNameAndDateStart = leaderNameAndTab + ObjectUtils.orDefault(dateStartText, "无");
                String leaderNameAndDateStartWithSeparator = leaderNameAndDateStart + " ~ ";
                leaderNameAndDates = leaderNameAndDateStartWithSeparator + dateEndOrNone;
            }


            // 0x21 covers only the entity and invalidate-all bits, so the name is not re-read on
            // property-only changes.
            if (((dirtyFlags & 0x21L) != 0)) {


                if (Entity != null) {
                    // read entity.name
                    javaLangStringEntityName = Entity.getName();
                }
            }

            // 0x31 adds bit 0x10, the property that onChangeEntity maps from id 66.
            if (((dirtyFlags & 0x31L) != 0)) {


                if (Entity != null) {
                    // read entity.weight
                    javaLangStringEntityWeight = Entity.getWeight();
                }
            }
        }
        // Each view is written only when its own mask matches, so a change to one property leaves
        // the other views untouched.
        if ((dirtyFlags & 0x2fL) != 0) {

            TextViewBindingAdapter.setText(this.tvInfo, leaderNameAndDates);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            BindingAdapters.setStepperViewValue(this.stepperWeight, javaLangStringEntityWeight);
        }
        if ((dirtyFlags & 0x21L) != 0) {

            TextViewBindingAdapter.setText(this.tvName, javaLangStringEntityName);
        }
    }
}
