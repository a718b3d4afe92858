/*
 * Concrete binding for one department search result. setBean and setName store the department and
 * the search keyword, each raising its own dirty bit, and executeBindings builds a colored span
 * from the department name and the keyword and writes it to nameText. The views come from a
 * two-slot mapped array passed to the base constructor. setVariable accepts no id, so the values
 * reach this class only through the two direct setters.
 */
package unnamed;

import android.text.SpannableString;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.veltario.projectmanagement.entity.DepartmentEntity;

/**
 * Binds one department search row. The bits are 0x1 bean, 0x2 name (the keyword) and 0x4 full
 * rebind.
 */
public class ItemDepartmentSearchBinding extends DepartmentBindingBase {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    public final android.widget.LinearLayout mboundView0;

    public ItemDepartmentSearchBinding(DataBindingComponent bindingComponent, View root) {
        // Two slots: the root layout at 0 and the name TextView at 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    public ItemDepartmentSearchBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.nameText.setTag(null);
        setRootTag(root);
        // The first bind runs with neither bean nor keyword set, so the span is built from two
        // nulls.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
    public boolean setVariable(int variableId, Object variable) {
        // No id is handled, so generic variable setting always returns false here.
        return false;
    }

    @Override
    public void setBean(DepartmentEntity Bean) {
        this.mBean = Bean;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // requestRebind batches its work: several setter calls before the next pass still lead to
        // a single executeBindings.
        super.requestRebind();
    }
    @Override
    public void setName(String Name) {
        this.mName = Name;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DepartmentEntity Bean = mBean;
        String keyword = mName;
        String beanName = null;
        SpannableString nameSpan = null;

        // 0x7 lets any of the three bits trigger a rebuild, so changing only the keyword
        // re-highlights the same name.
        if ((dirtyFlags & 0x7L) != 0) {
            if (Bean != null) {
                // A null bean leaves beanName null, and the span helper receives it as it is.
                beanName = Bean.getName();
            }
            // The keyword is shown red inside the department name (-65536 = Color.RED).
            nameSpan = SpanHelper.createColorSpan(-65536, beanName, keyword);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            TextViewBindingAdapter.setText(this.nameText, nameSpan);
        }
    }
    // dirty flag
    public long mDirtyFlags = -1L;
}
