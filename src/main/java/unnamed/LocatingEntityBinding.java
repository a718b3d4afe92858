/*
 * Binds a popup view model to a root LinearLayout that holds two MyEditText fields and a
 * MySelectView. Setting the view model sets dirty bit 2, a whole-entity change reported through
 * onFieldChange sets bit 1, and invalidateAll sets bit 4. executeBindings takes and clears these
 * bits under the lock. Entity text goes to all three widgets whenever any of the bits is set,
 * while the text-change and delete listeners are rebound only for bits 2 or 4.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import cn.veltario.projectmanagement.entity.approve_and_initiate_a_project.PopupApproveAndInitiateAProjectLocatingEntity;
import cn.veltario.projectmanagement.widget.edit.MyEditText;
import cn.veltario.projectmanagement.widget.edit.MySelectView;
import androidx.databinding.DataBindingComponent;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class LocatingEntityBinding extends DataBindingBase2{

    /**
     * Bit set of pending rebinds. It starts at -1 so every bit is pending until the constructor's
     * invalidateAll narrows it to 4, the full-refresh bit.
     */
    public long dirtyFlags;
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    public final LinearLayout rootLayout;

    public LocatingEntityBinding(DataBindingComponent bindingComponent, View view) {
        // Maps the inflated tree into four slots: slot 0 is the root LinearLayout and slots 1 to 3
        // are the widgets handed to the superclass.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds));
    }

    public LocatingEntityBinding(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        super(bindingComponent, view, 1, (MyEditText)objArr[1], (MyEditText)objArr[2], (MySelectView)objArr[3]);
        this.dirtyFlags = -1L;
        LinearLayout linearLayout = (LinearLayout)objArr[0];
        this.rootLayout = linearLayout;
        linearLayout.setTag((Object)null);
        this.nameEditText.setTag((Object)null);
        this.projectsNewNumberEditText.setTag((Object)null);
        this.statusSelectView.setTag((Object)null);
        setRootTag(view);
        // Schedules the first full bind so the widgets are filled, with nulls, even before any
        // view model is set.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void setViewModel(ProjectLocatingViewModel locatingPopupViewModel) {
        this.viewModel = locatingPopupViewModel;
        synchronized (this) {
            // Bit 2 marks a view-model change; notifyPropertyChanged(65) then informs observers of
            // that property id before a rebind is requested.
            this.dirtyFlags |= 2L;
        }
        notifyPropertyChanged(65);
        super.requestRebind();
    }

    
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs because bit 4 alone already passes both the content mask 7
            // and the listener mask 6 in executeBindings.
            this.dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int i, Object obj, int i1) {
        // Only observable slot 0, the entity registered in executeBindings, is handled; changes in
        // any other slot report no change.
        if (i != 0) {
            return false;
        }
        return onEntityChanged((PopupApproveAndInitiateAProjectLocatingEntity)obj, i1);
    }

    public final boolean onEntityChanged(PopupApproveAndInitiateAProjectLocatingEntity approveAndInitiateAProjectLocatingEntity, int i) {
        // Field id 0 means the entity object as a whole changed; only that case sets bit 1 and
        // returns true so the change counts.
        if (i == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Reads and clears the flags in one locked step, so a change that arrives while binding
        // sets fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ProjectLocatingViewModel locatingPopupViewModel = this.viewModel;
        long flags3 = dirtyFlags & 7L;
        TextViewBindingAdapter.OnTextChanged textChangeListener;
        TextViewBindingAdapter.OnTextChanged textChangeListener2;
        Function1<View, Unit> onStatusDelete;
        String projectsNewNumber;
        String name;
        String statusText;
        if (flags3 != 0L) {
            // With only bit 1 set, the listeners stay null here, but they are not applied either,
            // because the listener block below also tests mask 6.
            if (((6L & dirtyFlags) != 0L) && locatingPopupViewModel != null) {
                textChangeListener = locatingPopupViewModel.getNameListener();
                textChangeListener2 = locatingPopupViewModel.getNumberListener();
                onStatusDelete = locatingPopupViewModel.getDeleteListener();
            } else {
                textChangeListener = null;
                textChangeListener2 = null;
                onStatusDelete = null;
            }
            PopupApproveAndInitiateAProjectLocatingEntity entity = locatingPopupViewModel != null ? locatingPopupViewModel.getEntity() : null;
            // Registers whatever entity the view model holds now in slot 0, so later changes to
            // that entity reach onFieldChange.
            updateRegistration(0, entity);
            String statusName;
            if (entity != null) {
                statusName = entity.getStatusName();
                projectsNewNumber = entity.getProjectsNewNumber();
                name = entity.getName();
            } else {
                name = null;
                statusName = null;
                projectsNewNumber = null;
            }
            // The status text is derived through TextFormatter.toDisplayText from statusName,
            // which is null when there is no entity.
            statusText = TextFormatter.toDisplayText(statusName);
        } else {
            name = null;
            textChangeListener = null;
            textChangeListener2 = null;
            onStatusDelete = null;
            statusText = null;
            projectsNewNumber = null;
        }
        if (flags3 != 0L) {
            FunExtensionsKt.setMyEditTextContent(this.nameEditText, name);
            FunExtensionsKt.setMyEditTextContent(this.projectsNewNumberEditText, projectsNewNumber);
            FunExtensionsKt.setMySelectViewContent(this.statusSelectView, statusText);
        }
        if ((dirtyFlags & 6L) != 0L) {
            FunExtensionsKt.setMyEditTextTextChanged(this.nameEditText, null, textChangeListener, null, null);
            FunExtensionsKt.setMyEditTextTextChanged(this.projectsNewNumberEditText, null, textChangeListener2, null, null);
            FunExtensionsKt.setMySelectViewDelete(this.statusSelectView, onStatusDelete);
        }
    }

    static {
        // No included layouts and no id-only views, so every mapped slot is one of the four bound
        // views.
        sIncludes = null;
        sViewsWithIds = null;
    }

}
