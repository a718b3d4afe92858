/*
 * Data binding for an employee view: it copies the gender, the name and a combined duty and type
 * label into three bound views. Setting an employee sets dirty bit 0x1 and requests a rebind, and
 * invalidateAll sets bit 0x2. executeBindings later reads and clears the flag word under the
 * instance lock, so a setter running at the same time is not lost, and either bit triggers the
 * same full rebind.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import cn.veltario.projectmanagement.entity.EmployeeEntity;
import androidx.databinding.DataBindingComponent;

/**
 * 员工信息的数据绑定实现：绑定性别图标、姓名以及“职务 + 员工类型”文本。
 */
public class EmployeeDetailBinding extends BaseDataBinding2 {

  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  public static final SparseIntArray sViewsWithIds = null;

  public final ConstraintLayout rootLayout;

  /**
   * Starts with every bit set, so a binding is pending even before invalidateAll runs.
   */
  public long mDirtyFlags = -1L;

  public EmployeeDetailBinding(DataBindingComponent component, View rootView) {
    // Four views are mapped from the root; index 0 is the root layout.
    this(component, rootView, ViewDataBinding.mapBindings(component, rootView, 4, sIncludes, sViewsWithIds));
  }

  public EmployeeDetailBinding(
    DataBindingComponent component,
    View rootView,
    Object[] boundViews
  ) {
    super(
      component,
      rootView,
      0,
      (ImageView) boundViews[1],
      (TextView) boundViews[3],
      (TextView) boundViews[2]
    );
    // Clears the layout tags that were used to locate these views once they have been captured.
    genderImage.setTag(null);
    rootLayout = (ConstraintLayout) boundViews[0];
    rootLayout.setTag(null);
    dutyAndTypeText.setTag(null);
    nameText.setTag(null);
    setRootTag(rootView);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public void setEmployee(EmployeeEntity employee) {
    this.employee = employee;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(24);
    super.requestRebind();
  }

  public void invalidateAll() {
    synchronized (this) {
      // Assigns rather than ORs, but since executeBindings tests mask 0x3, any bit 0x1 already set
      // is covered by the same rebind.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    long dirty;
    synchronized (this) {
      dirty = mDirtyFlags;
      mDirtyFlags = 0;
    }

    String duty = null;
    Integer gender = null;
    String name = null;
    String type = null;
    String dhText = null;
    EmployeeEntity entity = employee;
    // Mask 0x3 covers both the employee bit and the invalidate bit.
    boolean hasDhText = (dirty & 0x3L) != 0L;
    if (hasDhText) {
      if (entity != null) {
        duty = entity.getDuty();
        name = entity.getName();
        type = entity.getEmployeeType();
        gender = entity.getGender();
      }
      // Duty and type pass through StringUtils.orDefault with "无" as the fallback, even when the
      // entity is null, and are then joined with three spaces, e.g. duty "Lead" and type "Staff"
      // give "Lead   Staff".
      duty = StringUtils.orDefault(duty, "无");
      type = StringUtils.orDefault(type, "无");
      dhText = duty + "   " + type;
    }
    if (hasDhText) {
      BindingAdapters.setGender(this.genderImage, gender);
      TextViewBindingAdapter.setText(this.dutyAndTypeText, dhText);
      TextViewBindingAdapter.setText(this.nameText, name);
    }
  }
}
