/*
 * Binds one employee row: the department and duty line, the name with the search keyword, and a
 * marker shown only for the selected employee. Each setter stores its value, ORs a dirty bit
 * (entity 0x1, employeeId 0x2, keyword 0x4) and asks for a rebind; invalidateAll sets 0x8 for a
 * full refresh. executeBindings takes and clears the bits under the lock, then updates each view
 * only when one of its inputs changed: mask 0x9 for the department line, 0xd for the name, 0xb for
 * the marker.
 */
package unnamed;

import android.text.SpannableString;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import cn.veltario.projectmanagement.entity.EmployeeEntity;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class EmployeeItemBinding extends EmployeeItemBindingBase {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    public final android.widget.ImageView mboundView3;

    public EmployeeItemBinding(DataBindingComponent bindingComponent, View root) {
        // Four views are bound by index: 0 root, 1 name text, 2 department text, 3 marker image.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public EmployeeItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots: no observable object is registered, so onFieldChange never
        // triggers a rebind.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.project.setTag(null);
        this.zghb.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than ORed, because 0x8 alone passes every mask in
                // executeBindings.
                mDirtyFlags = 0x8L;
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
    public void setEmployeeId(long EmployeeId) {
        this.mEmployeeId = EmployeeId;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(58);
        super.requestRebind();
    }
    @Override
    public void setEntity(cn.veltario.projectmanagement.entity.EmployeeEntity Entity) {
        this.mEntity = Entity;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    @Override
    public void setSearchKeyword(java.lang.String SearchKeyword) {
        this.mSearchKeyword = SearchKeyword;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under the lock keeps setter calls made during binding for the
            // next pass instead of losing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        EmployeeEntity Entity = mEntity;
        long employeeId = mEmployeeId;
        String searchKeyword = mSearchKeyword;
        String deptDutyText = null;
        String name = null;
        long entityId = 0L;
        int checkVisibility = 0;

        if ((dirtyFlags & 0xfL) != 0) {
            if ((dirtyFlags & 0x9L) != 0) {
                String duty = null;
                String deptName = null;
                if (Entity != null) {
                    duty = Entity.getDuty();
                    deptName = Entity.getDeptName();
                }
                // Missing values read "无", e.g. deptName null and duty "经理" give "无   经理".
                String dutyText = StringUtils.nullToDefault(duty, "无");
                String deptNameText = StringUtils.nullToDefault(deptName, "无") + "   ";
                deptDutyText = deptNameText + dutyText;
            }
            if ((dirtyFlags & 0xdL) != 0 && Entity != null) {
                name = Entity.getName();
            }
            if ((dirtyFlags & 0xbL) != 0) {
                // A null entity or id unboxes to 0, so with employeeId 0 and no entity the marker
                // counts as selected and stays visible.
                entityId = ViewDataBinding.safeUnbox(Entity != null ? Entity.getId() : null);
            }
        }
        if ((dirtyFlags & 0xbL) != 0) {
            boolean selected = employeeId == entityId;
            dirtyFlags |= selected ? 0x20L : 0x10L;
            if (!selected) {
                // marker is invisible for employees other than the selected one
                checkVisibility = 4;
            }
        }
        SpannableString nameSpan = null;
        // The name span is rebuilt when the entity or the keyword changes, so typing a new keyword
        // re-highlights without a new entity.
        if ((dirtyFlags & 0xdL) != 0) {
            nameSpan = SpanHelper.createColorSpan(-65536, name, searchKeyword);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            this.mboundView3.setVisibility(checkVisibility);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            TextViewBindingAdapter.setText(this.project, deptDutyText);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            TextViewBindingAdapter.setText(this.zghb, nameSpan);
        }
    }
    // dirty flag
    public long mDirtyFlags = -1L;
}
