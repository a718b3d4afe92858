/*
 * Binds a `TaskManagementEntity` and a boolean flag to a task list item. `setEntity` registers the
 * entity in observable slot 0 and sets bit 1, and `setFlag` sets bit 2. Entity field notifications
 * set one bit each from 4 to 256, and `invalidateAll` sets 512 (0x200). `executeBindings` takes
 * and clears the bits, computes each view group's values only when its mask matches, then applies
 * each group under the same mask. Each entity mask combines 0x201 (entity replaced or full
 * invalidation) with the bit of the field that group depends on.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import cn.veltario.projectmanagement.entity.project_management.TaskManagementEntity;
import cn.veltario.projectmanagement.widget.text.TextInfoView;

import com.qmuiteam.qmui.widget.QMUIProgressBar;
import androidx.databinding.DataBindingComponent;

public class TaskManagementItemBinding extends BaseDataBinding {

    /*
        DataBinding
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No views are registered by id alone, so all 18 slots come from tagged views.
     */
    public static final SparseIntArray sViewsWithIds = null;

    // views
    public final LinearLayout rootLayout;
    public final TextInfoView distributableAmountView;
    public final TextInfoView needQaView;
    public final TextInfoView qaTypeView;
    public final TextInfoView qaUserView;
    public final TextInfoView qaResultView;
    public final TextView progressTextView;
    public final TextInfoView categoryView;
    public final TextInfoView industryView;
    public final TextInfoView contractAmountView;

    /**
     * Pending-change bits, as listed in `onEntityFieldChange`; the constructor replaces the
     * initial -1 with 512.
     */
    public long mDirtyFlags = -1;


    /*
        Constructor
     */
    public TaskManagementItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    public TaskManagementItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 16 is the progress bar and slots 1, 2, 3, 6, 7, 8 and 15 are the seven info views
        // the base class holds; their tags are cleared below.
        super(bindingComponent, root, 1,
                (QMUIProgressBar) bindings[16],
                (TextInfoView) bindings[1],
                (TextInfoView) bindings[2],
                (TextInfoView) bindings[3],
                (TextInfoView) bindings[6],
                (TextInfoView) bindings[7],
                (TextInfoView) bindings[8],
                (TextInfoView) bindings[15]
                );
        this.progressBar.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.distributableAmountView = (TextInfoView) bindings[10];
        this.distributableAmountView.setTag(null);
        this.needQaView = (TextInfoView) bindings[11];
        this.needQaView.setTag(null);
        this.qaTypeView = (TextInfoView) bindings[12];
        this.qaTypeView.setTag(null);
        this.qaUserView = (TextInfoView) bindings[13];
        this.qaUserView.setTag(null);
        this.qaResultView = (TextInfoView) bindings[14];
        this.qaResultView.setTag(null);
        this.progressTextView = (TextView) bindings[17];
        this.progressTextView.setTag(null);
        this.categoryView = (TextInfoView) bindings[4];
        this.categoryView.setTag(null);
        this.industryView = (TextInfoView) bindings[5];
        this.industryView.setTag(null);
        this.contractAmountView = (TextInfoView) bindings[9];
        this.contractAmountView.setTag(null);
        this.nameView.setTag(null);
        this.leafNodeView.setTag(null);
        this.dateRangeView.setTag(null);
        this.deptNameView.setTag(null);
        this.leaderNameView.setTag(null);
        this.weightView.setTag(null);
        this.summaryView.setTag(null);
        setRootTag(root);
        // Runs last so the first pass binds every view with bit 512.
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
        switch (localFieldId) {
            case 0:
                return onEntityFieldChange((TaskManagementEntity) object, fieldId);
        }
        return false;
    }

    @Override
    public void setEntity(TaskManagementEntity entity) {
        // Redirects change observation to the new entity so its field notifications reach
        // `onEntityFieldChange` through slot 0.
        updateRegistration(0, entity);
        mEntity = entity;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    public void setFlag(boolean flag) {
        mFlag = flag;
        synchronized (this) {
            mDirtyFlags = (mDirtyFlags | 2);
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }


    public void invalidateAll() {
        synchronized (this) {
            // 512 (0x200) is contained in each apply mask, including the flag mask 0x202, so the
            // next pass rewrites everything.
            mDirtyFlags = 512L;
        }
        this.requestRebind();
    }

    /**
     * Field 0 means the whole entity changed and reuses bit 1. Fields 20 and 18 set bits 4 and 8
     * (date range), 21 sets 16 (department), 41 sets 32 (leader), 66 sets 64 (weight), 45 sets 128
     * (needQa) and 55 sets 256 (QA user). Any other field is ignored.
     */
    public final boolean onEntityFieldChange(TaskManagementEntity mEntity, int fieldId) {
        if(fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        } else if (fieldId == 20) {
            synchronized (this) {
                mDirtyFlags |= 4L;
            }
            return true;
        } else if (fieldId == 18) {
            synchronized (this) {
                mDirtyFlags |= 8L;
            }
            return true;
        } else if (fieldId == 21) {
            synchronized (this) {
                mDirtyFlags |= 16L;
            }
            return true;
        } else if (fieldId == 41) {
            synchronized (this) {
                mDirtyFlags |= 32L;
            }
            return true;
        } else if (fieldId == 66) {
            synchronized (this) {
                mDirtyFlags |= 64L;
            }
            return true;
        } else if (fieldId == 45) {
            synchronized (this) {
                mDirtyFlags |= 128L;
            }
            return true;
        } else if (fieldId == 55) {
            synchronized (this) {
                mDirtyFlags |= 256L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and clear under the lock so changes arriving mid-pass trigger another pass
            // rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // 实体
        TaskManagementEntity entity = mEntity;
        boolean flag = mFlag;
        // 进度百分比
        Integer progress;
        // 合同金额
        String contractAmount;
        // 可派分
        String distributableAmount;
        // 分类
        String categoryName;
        // 行业
        String industryName;
        // 是否是末级
        String leafNodeText;
        // 质检类型
        String qaType;
        // 质检结果
        String qaResult;
        // 质检人
        String qaUser;
        // 名称
        String name;
        // 摘要
        String summary;
        // 权重
        String weightText;
        // 负责人
        String leaderName;
        // 部门
        String deptName;
        // 起止日期
        String dateRange;

        // 1 when progress is null
        int progressNull;
        // 1 when needQa is null
        int needQaNull;
        int needQaInt;
        int qaVisibility;

        // Mask 0x3fd is every bit except 2, so a pass triggered only by the flag skips all entity
        // reads and takes the final else branch.
        if ((dirtyFlags & 0x3fdL) != 0L) {
            // Mask 0x201: most fields are re-read only on entity replacement or full invalidation.
            // For example, a field-20 notification (bit 4) skips this block, and the views fed
            // from it are not written either, because they are applied under the same mask.
            if ((dirtyFlags & 0x201L) != 0L) {
                Boolean isLeafNode;
                if (entity != null) {
                    contractAmount = entity.getContractAmount();
                    distributableAmount = entity.getDistributableAmount();
                    categoryName = entity.getCategoryName();
                    industryName = entity.getIndustryName();
                    isLeafNode = entity.isLeafNode();
                    qaResult = entity.getQaResultName();
                    name = entity.getName();
                    progress = entity.getProgress();
                    qaType = entity.getQaTypeName();
                    summary = entity.getSummary();
                } else {
                    name = null;
                    isLeafNode = null;
                    progress = null;
                    distributableAmount = null;
                    industryName = null;
                    categoryName = null;
                    contractAmount = null;
                    qaResult = null;
                    qaType = null;
                    summary = null;
                }
                categoryName = StringUtil.orDefault(categoryName, "无");
                qaType = StringUtil.displayText(qaType);
                industryName = StringUtil.orDefault(industryName, "无");
                // A null `isLeafNode` unboxes to false, giving "否".
                boolean isLeafNodeVal = ViewDataBinding.safeUnbox(isLeafNode);
                qaResult = StringUtil.displayText(qaResult);
                name = StringUtil.orDefault(name, "无");
                // `progressNull` decides the label text later: null progress shows "进度：0%", while
                // progress 45 shows "进度：45%".
                if (progress == null) {
                    progressNull = 1;
                } else {
                    progressNull = 0;
                }
                if ((dirtyFlags & 0x201L) != 0L) {
                    if(isLeafNodeVal)  dirtyFlags |= 0x200000L;
                    else  dirtyFlags |= 0x100000L;
                }
                if ((dirtyFlags & 0x201L) != 0L) {
                    if(progressNull != 0) dirtyFlags |= 0x800L;
                    else dirtyFlags |= 0x400L;
                }
                if (isLeafNodeVal) {
                    leafNodeText = "是";
                } else {
                    leafNodeText = "否";
                }
            } else{
                // These values stay null here, but the views they feed are applied only under
                // 0x201, which is clear in this branch.
                name = null;
                leafNodeText = null;
                progress = null;
                distributableAmount = null;
                industryName = null;
                categoryName = null;
                contractAmount = null;
                qaResult = null;
                qaType = null;
                summary = null;
                progressNull = 0;
            }
            // Mask 0x281: needQa is re-read on entity replacement, full invalidation or a field-45
            // notification.
            if((dirtyFlags & 0x281L) != 0L) {
                Boolean needQa;
                if (entity != null) {
                    needQa = entity.getNeedQa();
                } else {
                    needQa = null;
                }
                // A null `needQa` yields a null yes/no text and hides the QA views, because it
                // unboxes to false below.
                if (needQa == null) {
                    needQaNull = 1;
                } else {
                    needQaNull = 0;
                }
                boolean needQaVal = ViewDataBinding.safeUnbox(needQa);
                if((dirtyFlags & 0x281L) != 0L) {
                    if(needQaNull != 0){
                       dirtyFlags |= 0x2000L;
                    }else{
                        dirtyFlags |= 0x1000L;
                    }
                }
                needQaInt = needQaVal ? 1 : 0;
                // Bit 0x1000 is set just above only for a non-null `needQa`; the text step later
                // requires it before writing "是" or "否".
                if((dirtyFlags & 0x1000) != 0L) {
                    if(needQaInt != 0){
                        dirtyFlags |= 0x8000L;
                    }else{
                        dirtyFlags |= 0x4000L;
                    }
                }

                if((dirtyFlags & 0x281L) != 0L) {
                    if(needQaInt != 0){
                        dirtyFlags |= 0x20000L;
                    }else{
                        dirtyFlags |= 0x10000L;
                    }
                }
                // The QA type, user and result views are shown (0) only when `needQa` is true;
                // otherwise they are set to `GONE` (8).
                qaVisibility = needQaInt != 0 ? 0 : 8;
            } else {
                needQaInt = 0;
                qaVisibility = 0;
                needQaNull = 0;
            }
            if ((dirtyFlags & 0x241L) != 0L) {
                String weight;
                if (entity != null) {
                    weight = entity.getWeight();
                } else {
                    weight = null;
                }
                // The weight is shown with a percent sign, using "0" as the `orDefault` default;
                // for example, a weight of "30" becomes "30%".
                weightText = StringUtil.orDefault(weight, "0") + "%";
            } else {
                weightText = null;
            }
            // Mask 0x20d: the date range is rebuilt on entity replacement, invalidation or a
            // change of either date field (bits 4 and 8).
            if ((dirtyFlags & 0x20dL) != 0L) {
                Long dateStartVal;
                Long dateEndVal;
                if (entity != null) {
                    dateEndVal = entity.getDateEnd();
                    dateStartVal = entity.getDateStart();
                } else {
                    dateEndVal = null;
                    dateStartVal = null;
                }
                CharSequence dateEndText = HttpUtils.formatDate(dateEndVal, "yyyy-MM-dd");
                CharSequence dateStartText = HttpUtils.formatDate(dateStartVal, "yyyy-MM-dd");
                String dateEnd = StringUtil.orDefault(dateEndText, "无");
                // The range text is the start text, then " ~ ", then the end text; each side is
                // formatted as yyyy-MM-dd and defaults to "无".
                String dateStart = StringUtil.orDefault(dateStartText, "无") + " ~ ";
                dateRange = dateStart + dateEnd;
            } else {
                dateRange = null;
            }

            if ((dirtyFlags & 0x221L) != 0L) {
                if (entity != null) {
                    leaderName = entity.getLeaderName();
                } else {
                    leaderName = null;
                }
                leaderName = StringUtil.orDefault(leaderName, "无");
            } else {
                leaderName = null;
            }
            if ((dirtyFlags & 0x301L) != 0L) {
                if (entity != null) {
                    qaUser = entity.getQaUserName();
                } else {
                    qaUser = null;
                }
                qaUser = StringUtil.displayText(qaUser);
            } else {
                qaUser = null;
            }
            if ((dirtyFlags & 0x211L) != 0L) {
                if (entity != null) {
                    deptName = entity.getDeptName();
                } else {
                    deptName = null;
                }
                deptName = StringUtil.orDefault(deptName, "无");
            } else {
                deptName = null;
            }
        } else {
            qaType = null;
            name = null;
            distributableAmount = null;
            progress = null;
            categoryName = null;
            summary = null;
            contractAmount = null;
            industryName = null;
            leafNodeText = null;
            qaResult = null;
            weightText = null;
            leaderName = null;
            deptName = null;
            dateRange = null;
            qaUser = null;
            qaVisibility = 0;
            needQaInt = 0;
            needQaNull = 0;
            progressNull = 0;
        }
        int distributableVisibility = 0;

        // Mask 0x202: the flag or a full invalidation. The distributable amount is shown only
        // while the flag is true.
        if ((dirtyFlags & 0x202L) != 0) {
            if ((dirtyFlags & 0x202L) != 0L) {
                if (flag) dirtyFlags |= 0x80000L;
                else dirtyFlags |= 0x40000L;
            }
            distributableVisibility = flag ? 0 : 8;
        }
        String progressBy = null;
        if((dirtyFlags & 0x201L ) != 0L ){
                progressBy = "进度：";
                // The Integer progress is appended through string conversion, so only a null value
                // is replaced, by "0".
                progressBy += progressNull != 0 ? "0" : progress;
                progressBy += "%";
        }
        String needQaIntBool = null;
        // The yes/no text is produced only when needQa was re-read and was non-null; in every
        // other case the view receives null.
        if(((dirtyFlags & 0x281L) != 0L) && needQaNull == 0){
            if((dirtyFlags & 0x1000L) != 0L)
            {
              if(needQaInt != 0) {
                  needQaIntBool = "是";
              }else{
                  needQaIntBool = "否";
              }
            }

        }
        // The distributable amount's text is written here under 0x201, while its visibility is
        // handled separately under 0x202.
        if ((dirtyFlags & 0x201L) != 0L) {
            ViewBindingAdapters.seQMUIProgressBarProgress(this.progressBar, progress);
            ViewBindingAdapters.setTextInfoViewViewContent(this.distributableAmountView, distributableAmount);
            ViewBindingAdapters.setTextInfoViewViewContent(this.qaTypeView, qaType);
            ViewBindingAdapters.setTextInfoViewViewContent(this.qaResultView, qaResult);
            TextViewBindingAdapter.setText(this.progressTextView, progressBy);
            ViewBindingAdapters.setTextInfoViewViewContent(this.categoryView, categoryName);
            ViewBindingAdapters.setTextInfoViewViewContent(this.industryView, industryName);
            ViewBindingAdapters.setTextInfoViewViewContent(this.contractAmountView, contractAmount);
            ViewBindingAdapters.setTextInfoViewViewContent(this.nameView, name);
            ViewBindingAdapters.setTextInfoViewViewContent(this.leafNodeView, leafNodeText);
            ViewBindingAdapters.setTextInfoViewViewContent(this.summaryView, summary);
        }
        if ((dirtyFlags & 0x202L) != 0) {
            this.distributableAmountView.setVisibility(distributableVisibility);
        }
        // The needQa text and the visibility of the three QA views are updated together, so they
        // stay consistent after a field-45 change.
        if ((dirtyFlags & 0x281) != 0) {
            ViewBindingAdapters.setTextInfoViewViewContent(this.needQaView, needQaIntBool);
            this.qaTypeView.setVisibility(qaVisibility);
            this.qaUserView.setVisibility(qaVisibility);
            this.qaResultView.setVisibility(qaVisibility);
        }
        if ((dirtyFlags & 0x301) != 0) {
            ViewBindingAdapters.setTextInfoViewViewContent(this.qaUserView, qaUser);
        }
        if ((dirtyFlags & 0x20d) != 0) {
            ViewBindingAdapters.setTextInfoViewViewContent(this.dateRangeView, dateRange);
        }
        if ((dirtyFlags & 0x211) != 0) {
            ViewBindingAdapters.setTextInfoViewViewContent(this.deptNameView, deptName);

        }
        if ((dirtyFlags & 0x221) != 0) {
            ViewBindingAdapters.setTextInfoViewViewContent(this.leaderNameView, leaderName);
        }
        if ((dirtyFlags & 0x241) != 0) {
            ViewBindingAdapters.setTextInfoViewViewContent(this.weightView, weightText);
        }
    }
}
