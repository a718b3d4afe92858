/*
 * Data binding for the project-locating form: it fills a name field, a number field and a status
 * selector from the view model's entity, and attaches the view model's text-change and delete
 * listeners to those views. Bit 0x1 marks an entity change reported through observed slot 0, bit
 * 0x2 marks a new view model, and bit 0x4 marks invalidate all. executeBindings reads and clears
 * the flags under the lock and rebinds content for any bit, but rebinds listeners only for 0x2 or
 * 0x4.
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

/**
 * ProjectLocatingBinding：立项定位中项目名称、项目编号与状态的数据绑定实现。
 */
public class ProjectLocatingBinding extends ApproveProjectLocatingBinding {

  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  public static final SparseIntArray sViewsWithIds = null;

  public final LinearLayout rootLayout;

  /**
   * Starts with every bit set, so a binding is pending before invalidateAll runs.
   */
  public long mDirtyFlags = -1L;

  public ProjectLocatingBinding(DataBindingComponent component, View rootView) {
    this(component, rootView, ViewDataBinding.mapBindings(component, rootView, 4, sIncludes, sViewsWithIds));
  }

  public ProjectLocatingBinding(
    DataBindingComponent component,
    View rootView,
    Object[] boundViews
  ) {
    super(component, rootView, 1, (MyEditText) boundViews[1], (MyEditText) boundViews[2], (MySelectView) boundViews[3]);
    rootLayout = (LinearLayout) boundViews[0];
    rootLayout.setTag(null);
    nameView.setTag(null);
    numberView.setTag(null);
    status.setTag(null);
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
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Only slot 0 is observed, and it holds the entity registered in executeBindings; other slots
    // are ignored.
    if (localFieldId != 0) {
      return false;
    }
    return onChangeEntity((PopupApproveAndInitiateAProjectLocatingEntity) object, fieldId);
  }

  @Override
  public void setViewModel(ProjectLocatingViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized (this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(65);
    super.requestRebind();
  }

  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  public final boolean onChangeEntity(
    PopupApproveAndInitiateAProjectLocatingEntity entity,
    int fieldId
  ) {
    // Only field id 0 marks the entity dirty; any other property id returns false and requests
    // nothing.
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirty;
    synchronized (this) {
      dirty = mDirtyFlags;
      mDirtyFlags = 0;
    }

    TextViewBindingAdapter.OnTextChanged nameListener = null;
    TextViewBindingAdapter.OnTextChanged numberListener = null;
    Function1<View, Unit> deleteListener = null;
    String name = null;
    String number = null;
    String status = null;
    ProjectLocatingViewModel viewModel = this.viewModel;
    // Worked case: an entity change alone gives dirty 0x1, so 0x1 & 0x7 rebinds the content while
    // 0x1 & 0x6 is zero and leaves the listeners as they were.
    boolean hasDirty = (dirty & 0x7L) != 0L;
    if (hasDirty) {
      // Listeners are read only when the view model changed or everything was invalidated.
      if ((dirty & 0x6L) != 0L) {
        if (viewModel != null) {
          nameListener = viewModel.getNameListener();
          numberListener = viewModel.getNumberListener();
          deleteListener = viewModel.getDeleteListener();
        }
      }
      PopupApproveAndInitiateAProjectLocatingEntity entity =
        viewModel != null ? viewModel.getEntity() : null;
      // Re-registers slot 0 on every content rebind, even with a null entity, so that change
      // notifications follow the view model's current entity.
      updateRegistration(0, entity);
      if (entity != null) {
        number = entity.getProjectsNewNumber();
        name = entity.getName();
        status = entity.getStatusName();
      }
      // Status passes through StringUtils.toDisplayText even when there is no entity.
      status = StringUtils.toDisplayText(status);
    }

    if (hasDirty) {
      BindingAdapters.setMyEditTextContent(this.nameView, name);
      BindingAdapters.setMyEditTextContent(this.numberView, number);
      BindingAdapters.setMySelectViewContent(this.status, status);
    }

    // With a null view model the listeners stay null and are passed to the adapters as null.
    if ((dirty & 0x6L) != 0L) {
      BindingAdapters.setMyEditTextTextChanged(this.nameView, null, nameListener, null, null);
      BindingAdapters.setMyEditTextTextChanged(this.numberView, null, numberListener, null, null);
      BindingAdapters.setMySelectViewDelete(this.status, deleteListener);
    }
  }
}
