/*
 * Binds an ApproveAndInitiateAProjectEntity and its nested CollectionNoteVoEntity to the text rows
 * of a scrolling detail view. Change notices from either observed object, and calls to setEntity
 * or invalidateAll, only set bits in mDirtyFlags and request a rebind. executeBindings later takes
 * and clears those bits and refreshes only the views whose mask overlaps them. Bits 0x1 and 0x4 to
 * 0x20 stand for the entity and four of its properties, 0x2 and 0x40 for the nested object and one
 * of its properties, and 0x80 forces everything. Every read or write of mDirtyFlags happens under
 * the instance lock.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import cn.veltario.projectmanagement.entity.ApproveAndInitiateAProjectEntity;
import cn.veltario.projectmanagement.entity.CollectionNoteVoEntity;
import cn.veltario.projectmanagement.widget.text.TextInfoView;
import androidx.databinding.DataBindingComponent;

/**
 * 收款Detail
 */
public class CollectionDetailBinding2 extends BaseDetailBinding {

  public static final ViewDataBinding.IncludedLayouts sIncludes = null;
  public static final SparseIntArray sViewsWithIds = null;
  public final NestedScrollView scrollView;
  public final LinearLayout containerLayout;
  public final TextInfoView industryView;
  /**
   * Starts at -1 so hasPendingBindings reports pending work even before the constructor's
   * invalidateAll narrows the value to 0x80.
   */
  public long mDirtyFlags = -1;

  public CollectionDetailBinding2(DataBindingComponent bindingComponent, View root) {
    // mapBindings gathers the layout's views into an array of 18 slots; the slot index of each
    // view is the index the other constructor reads.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
  }

  public CollectionDetailBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 2 matches the two local field ids that onFieldChange dispatches on, 0 for the entity and
    // 1 for the nested object. The fifteen TextInfoView slots go to the base class in the order of
    // its parameters, which is not index order.
    super(bindingComponent, root, 2,
        (TextInfoView) bindings[1], (TextInfoView) bindings[8], (TextInfoView) bindings[9],
        (TextInfoView) bindings[11], (TextInfoView) bindings[10], (TextInfoView) bindings[12], (TextInfoView) bindings[13],
        (TextInfoView) bindings[2], (TextInfoView) bindings[15], (TextInfoView) bindings[16], (TextInfoView) bindings[17],
        (TextInfoView) bindings[3], (TextInfoView) bindings[4], (TextInfoView) bindings[5], (TextInfoView) bindings[7]);
    // Only indexes 0, 14 and 6 are kept here; every other index from 1 to 17 was passed to the
    // base class above. Each tag is cleared once the views have been mapped.
    this.scrollView = (NestedScrollView) bindings[0];
    this.scrollView.setTag(null);
    this.containerLayout = (LinearLayout) bindings[14];
    this.containerLayout.setTag(null);
    this.industryView = (TextInfoView) bindings[6];
    this.industryView.setTag(null);
    this.nameView.setTag(null);
    this.customerPhoneView.setTag(null);
    this.createTimeView.setTag(null);
    this.receiptNumberView.setTag(null);
    this.amountView.setTag(null);
    this.reportDateView.setTag(null);
    this.remarkView.setTag(null);
    this.projectsDateView.setTag(null);
    this.abolishTypeView.setTag(null);
    this.abolishReasonView.setTag(null);
    this.abolishTimeView.setTag(null);
    this.leaderNameView.setTag(null);
    this.collectionAgentView.setTag(null);
    this.firstCategoryView.setTag(null);
    this.customerNameView.setTag(null);
    // invalidateAll runs after every view is assigned and sets 0x80, so the first executeBindings
    // fills every view.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }

  public void invalidateAll() {
    synchronized (this) {
      // Assigning rather than OR-ing replaces any earlier bits; 0x80 alone is enough because every
      // mask checked in executeBindings contains it.
      mDirtyFlags = 0x80L;
    }
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Dispatches by registration slot: slot 0 is registered in setEntity, slot 1 during
    // executeBindings. Returning true signals that a rebind is needed; unknown slots or field ids
    // return false.
    switch (localFieldId) {
      case 0:
        return onChangeEntity((ApproveAndInitiateAProjectEntity) object, fieldId);
      case 1:
        return onChangeCollectionNoteVo((CollectionNoteVoEntity) object, fieldId);
    }
    return false;
  }

  public final boolean onChangeEntity(ApproveAndInitiateAProjectEntity Entity, int fieldId) {
    // Field id 0 means the whole entity changed and marks 0x1, as setEntity does; ids 43, 53, 41
    // and 17 each mark their own bit so one row refreshes. For example id 41 sets 0x10, which of
    // all the masks in executeBindings only 0x91 contains, so only leaderNameView is set again.
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    } else if (fieldId == 43) {
      synchronized (this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    } else if (fieldId == 53) {
      synchronized (this) {
        mDirtyFlags |= 0x8L;
      }
      return true;
    } else if (fieldId == 41) {
      synchronized (this) {
        mDirtyFlags |= 0x10L;
      }
      return true;
    } else if (fieldId == 17) {
      synchronized (this) {
        mDirtyFlags |= 0x20L;
      }
      return true;
    }
    return false;
  }

  public final boolean onChangeCollectionNoteVo(CollectionNoteVoEntity CollectionNoteVo, int fieldId) {
    // Id 0 marks the nested object as a whole (0x2), reaching the report date, receipt number,
    // amount and remark rows; id 57 marks 0x40, which only the 0xc3 mask contains, so only the
    // report date row is refreshed.
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    } else if (fieldId == 57) {
      synchronized (this) {
        mDirtyFlags |= 0x40L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void setEntity(ApproveAndInitiateAProjectEntity Entity) {
    // Registration in slot 0 comes before the assignment so change notices from the new entity
    // reach onChangeEntity; the 0x1 bit then makes every entity-dependent mask match on the next
    // pass.
    updateRegistration(0, Entity);
    this.entity = Entity;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(24);
    super.requestRebind();
  }

  @Override
  public void executeBindings() {
    // Copying and clearing the flags under the lock means a change that arrives while views are
    // being written sets a fresh bit and triggers another pass instead of being lost.
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    String collectionAgent = null;
    Long deadline = null;
    Integer collectionScale = null;
    String topic = null;
    String receiptNumber = null;
    String leadingDepartment = null;
    String from = null;
    String firstCategorySimple = null;
    String subjectItemName = null;
    String remarks = null;
    String reportDateText = null;
    String amount = null;
    String abolishReason = null;
    String client = null;
    String abolishTypeSimple = null;
    Long createTime = null;
    Long abolishTime = null;
    String firstIndustrySimple = null;
    Long abolishType = null;
    // Entity may be null; each read below is guarded, so a null entity leaves every value null
    // before the fallbacks apply and hides both abolish rows.
    ApproveAndInitiateAProjectEntity Entity = this.entity;
    CollectionNoteVoEntity CollectionNoteVo = null;
    String entityCollectionAgentUserName = null;
    String abolishReasonText = null;
    String abolishTypeText = null;
    String createTimeText = null;
    String abolishTimeText = null;
    int abolishTypeTextVisibility = 0;
    int containerLayoutVisibility = 0;

    if ((dirtyFlags & 0xffL) != 0) {


      // 0xa1 is the entity (0x1), its field 17 (0x20) and the full refresh (0x80); the same mask
      // gates the write to customerNameView below.
      if ((dirtyFlags & 0xa1L) != 0) {
        client = Entity != null ? Entity.getCustomerName() : null;
        client = StringUtils.orDefault(client, "\u65e0");
      }
      // 0x81 is set only by a new or wholly changed entity or by a full refresh; these nine
      // properties have no separate change bit, so they are reread together.
      if ((dirtyFlags & 0x81L) != 0) {
        if (Entity != null) {
          // read entity.abolishReason
          abolishReason = Entity.getAbolishReason();
          // read entity.abolishTypeName
          abolishTypeSimple = Entity.getAbolishTypeName();
          // read entity.createTime
          createTime = Entity.getCreateTime();
          // read entity.firstCategoryName
          firstCategorySimple = Entity.getFirstCategoryName();
          // read entity.customerPhone
          topic = Entity.getCustomerPhone();
          // read entity.firstIndustryName
          firstIndustrySimple = Entity.getFirstIndustryName();
          // read entity.abolishTime
          abolishTime = Entity.getAbolishTime();
          // read entity.abolishType
          abolishType = Entity.getAbolishType();
          // read entity.collectionAgentUserName
          entityCollectionAgentUserName = Entity.getCollectionAgentUserName();
        }

        abolishReasonText = StringUtils.orDefault(abolishReason, "\u65e0");
        // The abolish type row is shown only when its name is non-null, and the container only
        // when the numeric abolish type is non-null; the two tests are separate, so one can be
        // visible while the other is gone.
        abolishTypeTextVisibility = (abolishTypeSimple) != null ? View.VISIBLE : View.GONE;

        abolishTypeText = StringUtils.orDefault(abolishTypeSimple, "\u65e0");

        CharSequence createTimeString = HttpUtils.formatDate(createTime, "yyyy-MM-dd");

        topic = StringUtils.orDefault(topic, "\u65e0");

        CharSequence abolishTimeString = HttpUtils.formatDate(abolishTime, "yyyy-MM-dd");
        containerLayoutVisibility = (abolishType) != null ? View.VISIBLE : View.GONE;
        collectionAgent = StringUtils.orDefault(entityCollectionAgentUserName, "\u65e0");
        if ((dirtyFlags & 0x81L) != 0) {
          dirtyFlags |= abolishTypeTextVisibility == View.VISIBLE ? 0x800L : 0x400L;
        }
        if ((dirtyFlags & 0x81L) != 0) {
          dirtyFlags |= containerLayoutVisibility == View.VISIBLE ? 0x200L : 0x100L;
        }

        createTimeText = StringUtils.asString(createTimeString);
        abolishTimeText = StringUtils.asString(abolishTimeString);

      }
      if ((dirtyFlags & 0x91L) != 0) {
        leadingDepartment = Entity != null ? Entity.getLeaderName() : null;
        leadingDepartment = StringUtils.orDefault(leadingDepartment, "\u65e0");
      }
      if ((dirtyFlags & 0x85L) != 0) {
        subjectItemName = Entity != null ? Entity.getName() : null;
        subjectItemName = StringUtils.orDefault(subjectItemName, "\u65e0");
      }
      if ((dirtyFlags & 0x89L) != 0) {
        // The Integer becomes text by concatenation, so 5 becomes "5", while null stays null and
        // reaches orDefault as null rather than as the string "null".
        collectionScale = Entity != null ? Entity.getProjectsDate() : null;
        from = StringUtils.orDefault(collectionScale != null ? "" + collectionScale : null, "\u65e0");
      }
      // 0xc3 adds the nested object's own bits (0x2, 0x40) to the entity and full-refresh bits;
      // the nested object is fetched from the entity whenever any of them is set.
      if ((dirtyFlags & 0xc3L) != 0) {
        if (Entity != null) {
          // read entity.collectionNoteVoList
          CollectionNoteVo = Entity.getCollectionNoteVoList();
        }
        // Registering on each pass moves observation in slot 1 to whatever object the entity now
        // returns; with null, the previous object is no longer observed.
        updateRegistration(1, CollectionNoteVo);


        if (CollectionNoteVo != null) {
          // read entity.collectionNoteVoList.reportDate
          deadline = CollectionNoteVo.getReportDate();
        }
        CharSequence deadlineString = HttpUtils.formatDate(deadline, "yyyy-MM-dd");
        reportDateText = StringUtils.asString(deadlineString);

        // The narrower 0x83 leaves out 0x40, so a change to the nested object's field 57 refreshes
        // only the report date, leaving remark, amount and receipt number as they are.
        if ((dirtyFlags & 0x83L) != 0) {
          if (CollectionNoteVo != null) {
            // read entity.collectionNoteVoList.remark
            remarks = CollectionNoteVo.getRemark();
            // read entity.collectionNoteVoList.amount
            amount = CollectionNoteVo.getAmount();
            // read entity.collectionNoteVoList.receiptNumber
            receiptNumber = CollectionNoteVo.getReceiptNumber();
          }
          remarks = StringUtils.orDefault(remarks, "\u65e0");
          receiptNumber = StringUtils.orDefault(receiptNumber, "\u65e0");
        }
      }
    }
    // Views are written only after all values are computed, each group behind the same mask used
    // to compute it, so no view is set from a value that was skipped above.
    if ((dirtyFlags & 0x81L) != 0) {
      this.containerLayout.setVisibility(containerLayoutVisibility);
      BindingAdapters.setTextInfoViewViewContent(this.industryView, firstIndustrySimple);
      BindingAdapters.setTextInfoViewViewContent(this.customerPhoneView, topic);
      BindingAdapters.setTextInfoViewViewContent(this.createTimeView, createTimeText);
      this.abolishTypeView.setVisibility(abolishTypeTextVisibility);
      BindingAdapters.setTextInfoViewViewContent(this.abolishTypeView, abolishTypeText);
      BindingAdapters.setTextInfoViewViewContent(this.abolishReasonView, abolishReasonText);
      BindingAdapters.setTextInfoViewViewContent(this.abolishTimeView, abolishTimeText);
      BindingAdapters.setTextInfoViewViewContent(this.collectionAgentView, collectionAgent);
      BindingAdapters.setTextInfoViewViewContent(this.firstCategoryView, firstCategorySimple);
    }
    if ((dirtyFlags & 0x85L) != 0) {
      BindingAdapters.setTextInfoViewViewContent(this.nameView, subjectItemName);
    }
    if ((dirtyFlags & 0x83L) != 0) {
      BindingAdapters.setTextInfoViewViewContent(this.receiptNumberView, receiptNumber);
      BindingAdapters.setTextInfoViewViewContent(this.amountView, amount);
      BindingAdapters.setTextInfoViewViewContent(this.remarkView, remarks);
    }
    if ((dirtyFlags & 0xc3L) != 0) {
      BindingAdapters.setTextInfoViewViewContent(this.reportDateView, reportDateText);
    }
    if ((dirtyFlags & 0x89L) != 0) {
      BindingAdapters.setTextInfoViewViewContent(this.projectsDateView, from);
    }
    if ((dirtyFlags & 0x91L) != 0) {
      BindingAdapters.setTextInfoViewViewContent(this.leaderNameView, leadingDepartment);
    }
    if ((dirtyFlags & 0xa1L) != 0) {
      BindingAdapters.setTextInfoViewViewContent(this.customerNameView, client);
    }
  }
}
