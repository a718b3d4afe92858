/*
 * Binds a contract edit form to two sources: a ContractInfoEntity shown in three read-only info
 * views, and a ContractEditViewModel whose ContractVo fills the editable fields and whose watchers
 * and click handlers are attached to them. Setters and observed ContractVo changes only set bits
 * in mDirtyFlags and request a rebind. executeBindings later takes and clears those bits and
 * updates only the view groups whose masks match. Bits below 0x80 record what changed, while
 * higher bits are set on a local copy to record which null or zero branch was taken. Three
 * reusable listener classes forward clicks to the current view model.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import cn.veltario.projectmanagement.entity.contract_review.ContractInfoEntity;
import cn.veltario.projectmanagement.entity.contract_review.ContractVo;
import cn.veltario.projectmanagement.widget.button.SelectAccessoryView;
import cn.veltario.projectmanagement.widget.button.SubmitButton;
import cn.veltario.projectmanagement.widget.edit.MyEditText;
import cn.veltario.projectmanagement.widget.edit.MySelectView;
import cn.veltario.projectmanagement.widget.text.TextInfoView;
import androidx.databinding.DataBindingComponent;

public class ContractReviewBinding extends FragmentAddContractBinding {
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * The three views with ids take slots 13 to 15 of the 16-slot array built by mapBindings;
   * mapBindings fills slots 0 to 12 from the layout itself.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(cn.veltario.projectmanagement.R.id.editViewGroup, 13);
    sViewsWithIds.put(cn.veltario.projectmanagement.R.id.btReported, 14);
    sViewsWithIds.put(cn.veltario.projectmanagement.R.id.btSave, 15);
  }
  // views
  public final ConstraintLayout constraintLayout;
  public final TextInfoView nameInfoView;
  public final TextInfoView projectNumberView;
  public final TextInfoView customerNameView;
  public final MySelectView fictitiousView;
  // listeners
  public PickEstimateSignDateListener mCallback;
  public FictitiousClickListener mCallbackA;
  public UnitPriceClickListener mCallbackB;
  // update flag
  public long mDirtyFlags = -1L;

  public ContractReviewBinding(DataBindingComponent bindingComponent, View root) {
    // 16 is the size of the view array, and it has to cover the highest slot index, 15.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
  }
  public ContractReviewBinding(DataBindingComponent __bindable, View __root, Object[] __associatedViews) {
    // Slot indices must match the layout: slots 5 to 15 go to the superclass's fields, and slots 0
    // to 4 go to the fields of this class.
    super(__bindable, __root, 1
      , (SubmitButton) __associatedViews[15]
      , (SubmitButton) __associatedViews[14]
      , (LinearLayout) __associatedViews[13]
      , (MyEditText) __associatedViews[5]
      , (MyEditText) __associatedViews[12]
      , (MyEditText) __associatedViews[6]
      , (MyEditText) __associatedViews[8]
      , (MyEditText) __associatedViews[10]
      , (SelectAccessoryView) __associatedViews[11]
      , (MySelectView) __associatedViews[7]
      , (MySelectView) __associatedViews[9]
      );
    this.nameView.setTag(null);
    this.remarksView.setTag(null);
    this.partyaNameView.setTag(null);
    this.amountView.setTag(null);
    this.unitPriceView.setTag(null);
    this.constraintLayout = (ConstraintLayout) __associatedViews[0];
    this.constraintLayout.setTag(null);
    this.nameInfoView = (TextInfoView) __associatedViews[1];
    this.nameInfoView.setTag(null);
    this.projectNumberView = (TextInfoView) __associatedViews[2];
    this.projectNumberView.setTag(null);
    this.customerNameView = (TextInfoView) __associatedViews[3];
    this.customerNameView.setTag(null);
    this.fictitiousView = (MySelectView) __associatedViews[4];
    this.fictitiousView.setTag(null);
    this.selectAccessory.setTag(null);
    this.estimateSignDateView.setTag(null);
    this.unitPriceSelectView.setTag(null);
    setRootTag(__root);
    // Sets bit 0x40 so the first executeBindings fills every view.
    invalidateAll();
  }

  /**
   * Any set bit means a pass is due; the value is read under the same lock the setters use.
   */
  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  /**
   * Bit 0x2 appears only in mask 0x42, so a new entity refreshes just the three info views.
   */
  @Override
  public void setContractInfo(@Nullable ContractInfoEntity entity) {
    this.entity = entity;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(24);
    super.requestRebind();
  }
  /**
   * Bit 0x4 is in every mask except 0x42, so a new view model refreshes the editable fields, the
   * listeners and the ContractVo registration, but not the info views.
   */
  @Override
  public void setViewModel(@Nullable ContractEditViewModel handler) {
    this.handler = handler;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(65);
    super.requestRebind();
  }

  /**
   * All pending bits are replaced by 0x40, and every mask in executeBindings contains 0x40, so the
   * next pass rebinds every view.
   */
  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x40L;
    }
    requestRebind();
  }

  /**
   * Local field 0 is the ContractVo registered in executeBindings; changes on any other local
   * field are ignored.
   */
  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeVo((ContractVo) object, fieldId);
    }
    return false;
  }
  /**
   * Id 0, which data binding sends when all properties change, sets 0x1, and ids 26, 25 and 42 set
   * 0x8, 0x10 and 0x20. Returning true requests a rebind; any other id returns false and sets
   * nothing.
   */
  public final boolean onChangeVo(ContractVo Vo, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
              mDirtyFlags |= 0x1L;
          }
      return true;
    }
    else if (fieldId == 26) {
      synchronized(this) {
        mDirtyFlags |= 0x8L;
      }
      return true;
    }
    else if (fieldId == 25) {
      synchronized(this) {
        mDirtyFlags |= 0x10L;
      }
      return true;
    }
    else if (fieldId == 42) {
      synchronized(this) {
        mDirtyFlags |= 0x20L;
      }
      return true;
    }
    return false;
  }

  /**
   * Bits: 0x1 whole ContractVo, 0x2 entity, 0x4 handler, 0x8 / 0x10 / 0x20 ContractVo properties
   * 26 / 25 / 42, 0x40 invalidateAll. Each view group below runs only when its mask meets these
   * bits.
   */
  @Override
  public void executeBindings() {
    long dirtyFlags;
    // Taking and clearing the bits under the lock means a change made during binding sets fresh
    // bits for the next pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    ContractInfoEntity entity = this.entity;
    ContractEditViewModel handler = this.handler;
    String customerNameJavaLangStringNo;
    String entityNameJavaLangStringNo;
    String projectNumberJavaLangStringNo;
    // Runs for 0x2 or 0x40; a null entity leads to the same fallback strings as null getters.
    if ((dirtyFlags & 0x42L) != 0) {
      String entityProjectNumber;
      String entityCustomerName;
      String entityName;
      if (entity != null) {
        entityProjectNumber = entity.getProjectNumber();
        entityCustomerName = entity.getCustomerName();
        entityName = entity.getName();
      } else {
        entityName = null;
        entityProjectNumber = null;
        entityCustomerName = null;
      }
      // missing values are shown as "无"
      projectNumberJavaLangStringNo = StringUtils.orDefault(entityProjectNumber, "无");
      customerNameJavaLangStringNo = StringUtils.orDefault(entityCustomerName, "无");
      entityNameJavaLangStringNo = StringUtils.orDefault(entityName, "无");
    } else {
      entityNameJavaLangStringNo = null;
      projectNumberJavaLangStringNo = null;
      customerNameJavaLangStringNo = null;
    }
    TextViewBindingAdapter.OnTextChanged handlerNameWatcher;
    Integer voMyIsUnitPrice;
    boolean myIsUnitPriceIsNull;
    boolean myIsUnitPriceNotNull;
    boolean fictitiousIsNull;
    boolean fictitiousIsZero;
    TextViewBindingAdapter.OnTextChanged handlerPartyaNameWatcher;
    boolean fictitiousIsOne;
    String estimateSignDateText;
    TextViewBindingAdapter.OnTextChanged handlerRemarksWatcher;
    String voUnitPrice;
    String voRemarks;
    UnitPriceClickListener handlerOnUnitPriceClick;
    String voFileName;
    PickEstimateSignDateListener handlerPickEstimateSignDate;
    String voPartyaName;
    FictitiousClickListener handlerOnFictitiousClick;
    String voAmount;
    TextViewBindingAdapter.OnTextChanged handlerUnitPriceWatcher;
    String voUrl;
    TextViewBindingAdapter.OnTextChanged handlerAmountWatcher;
    String voName;
    // 0x7d covers every bit except 0x2, so a change to the entity alone skips all view-model work.
    if ((dirtyFlags & 0x7dL) != 0) {
      // The three click listeners are created once and reused, with setViewModel pointing them at
      // the current handler. With no handler, every listener and watcher is null, which detaches
      // them from the views.
      if ((dirtyFlags & 0x44L) != 0 && handler != null) {
        handlerUnitPriceWatcher = handler.getUnitPriceWatcher();
        if (mCallback == null) {
          mCallback = new PickEstimateSignDateListener();
        }
        handlerPickEstimateSignDate = mCallback.setViewModel(handler);
        if (mCallbackA == null) {
          mCallbackA = new FictitiousClickListener();
        }
        handlerOnFictitiousClick = mCallbackA.setViewModel(handler);
        if (mCallbackB == null) {
          mCallbackB = new UnitPriceClickListener();
        }
        handlerOnUnitPriceClick = mCallbackB.setViewModel(handler);
        handlerNameWatcher = handler.getNameWatcher();
        handlerPartyaNameWatcher = handler.getPartyaNameWatcher();
        handlerRemarksWatcher = handler.getRemarksWatcher();
        handlerAmountWatcher = handler.getAmountWatcher();
      } else {
        handlerOnFictitiousClick = null;
        handlerUnitPriceWatcher = null;
        handlerPickEstimateSignDate = null;
        handlerOnUnitPriceClick = null;
        handlerNameWatcher = null;
        handlerPartyaNameWatcher = null;
        handlerRemarksWatcher = null;
        handlerAmountWatcher = null;
      }
      ContractVo handlerEntity;
      if (handler != null) {
        handlerEntity = handler.getContractInfo();
      } else {
        handlerEntity = null;
      }
      // Runs on every pass through this branch, so the observed object follows what the handler
      // returns now; with a null handler, null is registered.
      this.updateRegistration(0, handlerEntity);
      // 0x45 is whole object, handler or invalidate, so property changes 0x8, 0x10 and 0x20 leave
      // the plain text fields as they are.
      if ((dirtyFlags & 0x45L) != 0 && handlerEntity != null) {
        voName = handlerEntity.getName();
        voRemarks = handlerEntity.getRemarks();
        voFileName = handlerEntity.getFileName();
        voPartyaName = handlerEntity.getPartyaName();
        voAmount = handlerEntity.getAmount();
        voUrl = handlerEntity.getUrl();
        voUnitPrice = handlerEntity.getUnitPrice();
      } else {
        voName = null;
        voRemarks = null;
        voFileName = null;
        voPartyaName = null;
        voAmount = null;
        voUrl = null;
        voUnitPrice = null;
      }
      // 0x65 adds ContractVo property 42 (bit 0x20). Example: myIsUnitPrice 0 sets local bits
      // 0x200 and 0x10000, while null sets 0x400 and 0x8000; these bits steer the text and
      // visibility below.
      long unitPriceDirtyFlags = dirtyFlags & 0x65L;
      if (unitPriceDirtyFlags != 0) {
        if (handlerEntity != null) {
          voMyIsUnitPrice = handlerEntity.getMyIsUnitPrice();
        } else {
          voMyIsUnitPrice = null;
        }
        myIsUnitPriceIsNull = voMyIsUnitPrice == null;
        myIsUnitPriceNotNull = voMyIsUnitPrice != null;
        if (unitPriceDirtyFlags != 0) {
          if (myIsUnitPriceIsNull) {
            dirtyFlags |= 0x400L;
          } else {
            dirtyFlags |= 0x200L;
          }
        }
        if ((dirtyFlags & 0x65L) != 0) {
          dirtyFlags |= myIsUnitPriceNotNull ? 0x10000L : 0x8000L;
        }
      } else {
        voMyIsUnitPrice = null;
        myIsUnitPriceIsNull = false;
        myIsUnitPriceNotNull = false;
      }
      // 0x4d adds ContractVo property 26 (bit 0x8). safeUnbox turns a null fictitious into 0, so
      // null gives fictitiousIsZero true and fictitiousIsOne false, while bit 0x1000 instead of
      // 0x800 keeps the select text null.
      long fictitiousDirtyFlags = dirtyFlags & 0x4dL;
      if (fictitiousDirtyFlags != 0) {
        Integer voFictitious;
        if (handlerEntity != null) {
          voFictitious = handlerEntity.getFictitious();
        } else {
          voFictitious = null;
        }
        fictitiousIsNull = voFictitious == null;
        int fictitiousValue = ViewDataBinding.safeUnbox(voFictitious);
        if (fictitiousDirtyFlags != 0) {
          if (fictitiousIsNull) {
            dirtyFlags |= 0x1000L;
          } else {
            dirtyFlags |= 0x800L;
          }
        }
        fictitiousIsOne = fictitiousValue == 1;
        fictitiousIsZero = fictitiousValue == 0;
        if ((dirtyFlags & 0x800L) != 0) {
          dirtyFlags |= fictitiousIsZero ? 0x100L : 0x80L;
        }
      } else {
        fictitiousIsZero = false;
        fictitiousIsOne = false;
        fictitiousIsNull = false;
      }
      // 0x55 adds ContractVo property 25 (bit 0x10); the date is formatted with the pattern
      // yyyy-MM-dd, and a null ContractVo passes null.
      if ((dirtyFlags & 0x55L) != 0) {
        estimateSignDateText = StringUtils.toDisplayText(HTTPUtils.formatDate(handlerEntity != null ? handlerEntity.getEstimateSignDate() : null, "yyyy-MM-dd"));
      } else {
        estimateSignDateText = null;
      }
    } else {
      // Only bit 0x2 can be set here, so every view-model value is reset and only the 0x42 group
      // runs below.
      voRemarks = null;
      handlerRemarksWatcher = null;
      handlerPartyaNameWatcher = null;
      fictitiousIsZero = false;
      voName = null;
      voUnitPrice = null;
      voAmount = null;
      voUrl = null;
      voPartyaName = null;
      voFileName = null;
      handlerNameWatcher = null;
      estimateSignDateText = null;
      handlerOnUnitPriceClick = null;
      handlerPickEstimateSignDate = null;
      handlerOnFictitiousClick = null;
      handlerUnitPriceWatcher = null;
      handlerAmountWatcher = null;
      voMyIsUnitPrice = null;
      myIsUnitPriceIsNull = false;
      myIsUnitPriceNotNull = false;
      fictitiousIsNull = false;
      fictitiousIsOne = false;
    }
    // fictitious == 0 is shown as "是"
    String fictitiousBoolean = (dirtyFlags & 0x800L) != 0 ? (fictitiousIsZero ? "是" : "否") : null;
    boolean unitPriceIsZero;
    String unitPriceText;
    // Runs only when myIsUnitPrice was non-null, which set both 0x200 and 0x10000. Example: 0
    // gives unitPriceIsZero true and the first string, while 1 gives false and the second.
    if ((dirtyFlags & 0x10200L) != 0) {
      unitPriceIsZero = ViewDataBinding.safeUnbox(voMyIsUnitPrice) == 0;
      if ((dirtyFlags & 0x200L) != 0) {
        dirtyFlags |= unitPriceIsZero ? 0x4000L : 0x2000L;
      }
      unitPriceText = (dirtyFlags & 0x200L) != 0 ? (unitPriceIsZero ? "是" : "否") : null;
    } else {
      unitPriceText = null;
      unitPriceIsZero = false;
    }
    // A null value clears the text and forces unitPriceIsZero false. Example: myIsUnitPrice 0
    // makes unitPriceView VISIBLE, while 1 or null makes it GONE.
    long unitPriceFlags = dirtyFlags & 0x65L;
    int unitPriceVisibility;
    if (unitPriceFlags != 0) {
      if (myIsUnitPriceIsNull) {
        unitPriceText = null;
      }
      if (!myIsUnitPriceNotNull) {
        unitPriceIsZero = false;
      }
      if (unitPriceFlags != 0) {
        dirtyFlags |= unitPriceIsZero ? 0x40000L : 0x20000L;
      }
      unitPriceVisibility = unitPriceIsZero ? View.VISIBLE : View.GONE;
    } else {
      unitPriceVisibility = 0;
      unitPriceText = null;
    }
    long fictitiousFlags = dirtyFlags & 0x4dL;
    // fictitiousBoolean is non-null only when 0x800 was set, so a null fictitious or a group that
    // isn't dirty yields null text.
    String fictitiousText = fictitiousFlags != 0 ? (fictitiousIsNull ? null : fictitiousBoolean) : null;
    // selectAccessory takes both the file name and the URL from the same ContractVo.
    if ((dirtyFlags & 0x45L) != 0) {
      BindingAdapters.setMyEditTextContent(this.nameView,
          voName);
      BindingAdapters.setMyEditTextContent(this.remarksView,
          voRemarks);
      BindingAdapters.setMyEditTextContent(this.partyaNameView,
          voPartyaName);
      BindingAdapters.setMyEditTextContent(this.amountView,
          voAmount);
      BindingAdapters.setMyEditTextContent(this.unitPriceView,
          voUnitPrice);
      BindingAdapters.setFileInfo(this.selectAccessory,
          voFileName,
          voUrl);
    }
    // Each edit text gets its watcher in the second of four slots, and the other three stay null.
    if ((dirtyFlags & 0x44L) != 0) {
      BindingAdapters.setMyEditTextTextChanged(this.nameView,
          null,
          handlerNameWatcher,
          null,
          null);
      BindingAdapters.setMyEditTextTextChanged(this.remarksView,
          null,
          handlerRemarksWatcher,
          null,
          null);
      BindingAdapters.setMyEditTextTextChanged(this.partyaNameView,
          null,
          handlerPartyaNameWatcher,
          null,
          null);
      BindingAdapters.setMyEditTextTextChanged(this.amountView,
          null,
          handlerAmountWatcher,
          null,
          null);
      BindingAdapters.setMyEditTextTextChanged(this.unitPriceView,
          null,
          handlerUnitPriceWatcher,
          null,
          null);
      this.fictitiousView.setOnClickListener(handlerOnFictitiousClick);
      this.estimateSignDateView.setOnClickListener(handlerPickEstimateSignDate);
      this.unitPriceSelectView.setOnClickListener(handlerOnUnitPriceClick);
    }
    // Example: fictitious 1 passes false for the remarks asterisk, the second string for
    // fictitiousView and true for selectAccessory; a null fictitious passes true for the asterisk,
    // since it unboxed to 0, but null text.
    if (fictitiousFlags != 0) {
      BindingAdapters.setAsteriskVisibility(this.remarksView,
          fictitiousIsZero);
      BindingAdapters.setMySelectViewContent(this.fictitiousView,
          fictitiousText);
      BindingAdapters.setSelectAccessoryViewVisibility(this.selectAccessory,
          fictitiousIsOne);
    }
    if ((dirtyFlags & 0x65L) != 0) {
      this.unitPriceView.setVisibility(unitPriceVisibility);
      BindingAdapters.setMySelectViewContent(this.unitPriceSelectView,
          unitPriceText);
    }
    // The strings here already hold the fallback for missing entity values.
    if ((dirtyFlags & 0x42L) != 0) {
      BindingAdapters.setTextInfoViewViewContent(this.nameInfoView, entityNameJavaLangStringNo);
      BindingAdapters.setTextInfoViewViewContent(this.projectNumberView, projectNumberJavaLangStringNo);
      BindingAdapters.setTextInfoViewViewContent(this.customerNameView, customerNameJavaLangStringNo);
    }
    // Refreshed on 0x55, so a change to ContractVo property 25 updates only this view and leaves
    // the other fields alone.
    if ((dirtyFlags & 0x55L) != 0) {
      BindingAdapters.setMySelectViewContent(this.estimateSignDateView,
          estimateSignDateText);
    }
  }
  // Listener Stub Implementations
  public static class FictitiousClickListener implements View.OnClickListener {
    public ContractEditViewModel handler;
    /**
     * Returning null for a null view model means the view gets no listener, instead of one whose
     * handler is null.
     */
    public FictitiousClickListener setViewModel(ContractEditViewModel value) {
      this.handler = value;
      return value == null ? null : this;
    }

    @Override
    public void onClick(View view) {
      // setViewModel is called only inside the handler != null branch of executeBindings, so handler
      // is set whenever this listener is attached.
      this.handler.onFictitiousClick(view);
    }
  }
  /**
   * Forwards clicks to pickEstimateSignDate on the handler last passed to setViewModel.
   */
  public static class PickEstimateSignDateListener implements View.OnClickListener {
    public ContractEditViewModel handler;
    public PickEstimateSignDateListener setViewModel(ContractEditViewModel value) {
      this.handler = value;
      return value == null ? null : this;
    }

    @Override
    public void onClick(View view) {
      this.handler.pickEstimateSignDate(view);
    }
  }
  /**
   * Forwards clicks to onUnitPriceClick on the handler last passed to setViewModel.
   */
  public static class UnitPriceClickListener implements View.OnClickListener {
    public ContractEditViewModel handler;
    public UnitPriceClickListener setViewModel(ContractEditViewModel value) {
      this.handler = value;
      return value == null ? null : this;
    }

    @Override
    public void onClick(View view) {
      this.handler.onUnitPriceClick(view);
    }
  }
}
