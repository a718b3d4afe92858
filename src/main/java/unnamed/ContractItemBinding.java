/*
 * Binds a `ContractVo` and a locating flag to the views of a contract list item. The setters and
 * field-change callbacks only OR bits into `mDirtyFlags` and request a rebind. `executeBindings`
 * takes and clears those bits, derives display strings and visibilities, and writes only the views
 * whose bit group is set. Bit 1 means the contract was replaced or fully changed, bit 2 the
 * locating flag, bit 4 contract field 26, and bit 8 `invalidateAll`. Dirty-bit access is
 * synchronized on the binding, while the views are written outside the lock.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import cn.veltario.projectmanagement.entity.contract_review.ContractVo;
import cn.veltario.projectmanagement.widget.text.TextInfoView;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import androidx.databinding.DataBindingComponent;

public class ContractItemBinding extends BaseContractBinding {
    /*
        DataBinding
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives the audit-record view, which has no binding expression, slot 13 in the array that
     * `mapBindings` fills; the constructor passes that slot to the base class as the fourth
     * button.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {

        sViewsWithIds.put(cn.veltario.projectmanagement.R.id.stv_audit_record, 13);

    }

    // views
    public final TextInfoView contractNameView;
    public final TextInfoView codeView;
    public final TextInfoView partyaNameView;
    public final TextInfoView createTimeView;
    public final TextInfoView noteStatusView;
    public final TextInfoView fictitiousView;
    public final TextInfoView uploadStatusView;
    public final LinearLayout buttonLayout;

    /**
     * Pending-change bit set; the initial -1 is replaced by 0x8 when the constructor calls
     * `invalidateAll`.
     */
    public long mDirtyFlags = -1;

    public ContractItemBinding(DataBindingComponent bindingComponent, View root) {
        // Maps 14 slots (indices 0 to 13), one per tagged or id-registered view in the layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    public ContractItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 matches the single observable slot, index 0, that `setContract` registers; the
        // remaining arguments hand the buttons and root layout to the base class.
        super(bindingComponent, root, 1,
                (QMUIRoundButton) bindings[12],
                (QMUIRoundButton) bindings[11],
                (QMUIRoundButton) bindings[10],
                (QMUIRoundButton) bindings[13],
                (QMUIRoundButton) bindings[9],
                (LinearLayout) bindings[0]
                );
        // Tags used to locate the views during mapping are cleared now that each view is held in a
        // field.
        this.cancelButton.setTag(null);
        this.reportButton.setTag(null);
        this.reportDeleteButton.setTag(null);
        this.updateButton.setTag(null);
        this.rootLayout.setTag(null);
        this.contractNameView = (TextInfoView) bindings[1];
        this.contractNameView.setTag(null);
        this.codeView = (TextInfoView) bindings[2];
        this.codeView.setTag(null);
        this.partyaNameView = (TextInfoView) bindings[3];
        this.partyaNameView.setTag(null);
        this.createTimeView = (TextInfoView) bindings[4];
        this.createTimeView.setTag(null);
        this.noteStatusView = (TextInfoView) bindings[5];
        this.noteStatusView.setTag(null);
        this.fictitiousView = (TextInfoView) bindings[6];
        this.fictitiousView.setTag(null);
        this.uploadStatusView = (TextInfoView) bindings[7];
        this.uploadStatusView.setTag(null);
        this.buttonLayout = (LinearLayout) bindings[8];
        this.buttonLayout.setTag(null);
        // `invalidateAll` must come last so the first binding pass fills every view assigned
        // above.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including the 0x8 left by `invalidateAll`, means `executeBindings`
            // still has work to do.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0, the contract, is observed; callbacks for any other slot are ignored.
        switch (localFieldId) {
            case 0 :
                return onContractFieldChange((ContractVo) object, fieldId);
        }
        return false;
    }

    @Override
    public void setContract(ContractVo contract) {
        // Moves change observation from the previous contract to this one, so its notifications
        // arrive through `onFieldChange` slot 0.
        updateRegistration(0, contract);
        mContract = contract;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    public void setLocating(boolean flag) {
        this.mFlag = flag;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x8 is contained in each apply mask (0xd, 0x9, 0xa), so the next pass rewrites
            // every view.
            mDirtyFlags = 0x8L;
        }
        this.requestRebind();
    }

    public final boolean onContractFieldChange(ContractVo object, int fieldId) {
        // Field 0 signals a change of the whole object and reuses bit 1; field 26 sets bit 4,
        // which only the 0xd mask for the fictitious text includes.
        if(fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        } else if (fieldId == 26) {
            synchronized (this) {
                mDirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this){
            // Snapshot and clear under the lock, so a change arriving while the views are being
            // written sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ContractVo contract = mContract;
        boolean flagBoolean = mFlag;

        String name = null;
        int fictitiousInt = 0;
        boolean contractCancellation = false;
        boolean update = false;
        boolean reported = false;
        String signUrl = null;
        Long createTime = null;
        String createTimeText = null;
        String partyaName = null;
        String code = null;
        String noteStatusName = null;
        String uploadStatusName = null;
        String fictitiousString = null;

        // 8 is `View.GONE`, so buttons stay hidden unless a contract flag below turns them
        // visible.
        int reportBool = 8, cancelBool = 8, updateBool = 8;

        if ((dirtyFlags & 0xdL) != 0L) {
            // `safeUnbox` turns a null into 0, so a missing contract or a missing value also
            // yields "是"; a value of 0 gives "是" and any other value gives "否".
            if (ViewDataBinding.safeUnbox(contract != null ? contract.getFictitious() : null) == 0) {
                fictitiousInt = 1;
            }
            if((dirtyFlags & 0xdL) != 0L){
                if((fictitiousInt != 0)) dirtyFlags |= 0x2000L;
                else dirtyFlags |= 0x1000L;
            }
            if(fictitiousInt != 0){
                fictitiousString = "是";
            }else{
                fictitiousString = "否";
            }
        }

        // Mask 0x9 (bits 1 and 8): these fields are re-read only when the contract is replaced or
        // everything is invalidated, not when field 26 changes.
        if ((dirtyFlags & 0x9L) != 0L) {
            // With a null contract the booleans stay false and the strings null, so cancel and
            // update stay GONE, report is set GONE and the upload status becomes "待上传".
            if(contract != null){
                contractCancellation = contract.getContractCancellation();
                update = contract.getUpdate();
                name = contract.getName();
                reported = contract.getReported();
                signUrl = contract.getSignUrl();
                createTime = contract.getCreateTime();
                code = contract.getCode();
                partyaName = contract.getPartyaName();
                noteStatusName = contract.getNoteStatusName();
            }
            if((dirtyFlags & 0x9L) != 0L){
                if((contractCancellation)) dirtyFlags |= 0x800L;
                else dirtyFlags |= 0x400L;
            }
            if((dirtyFlags & 0x9L) != 0L){
                if((update)) dirtyFlags |= 0x8000L;
                else dirtyFlags |= 0x4000L;
            }
            if((dirtyFlags & 0x9L) != 0L){
                if((reported)) dirtyFlags |= 128L;
                else dirtyFlags |= 0x40L;
            }
            if((contractCancellation)) cancelBool = View.VISIBLE;
            if((update)) updateBool = View.VISIBLE;
            name = StringUtil.orDefault(name, "无");
            if(reported) {
                reportBool = View.VISIBLE;
            }else {
                reportBool = View.GONE;
            }

            // Upload status depends only on whether `signUrl` is null; an empty string still
            // counts as "已上传".
            if((signUrl == null)){
                uploadStatusName = "待上传";
            }else{
                uploadStatusName = "已上传";
            }
            if((dirtyFlags & 0x9L) != 0L){
                if((signUrl == null)) dirtyFlags |= 0x20L;
                else dirtyFlags |= 0x10L;
            }
            // The creation time is formatted as yyyy-MM-dd and passed through
            // `StringUtil.orDefault` with "无" as the default, like the other text fields.
            createTimeText = StringUtil.orDefault(HttpUtils.formatDate(createTime, "yyyy-MM-dd"), "无");
            code = StringUtil.orDefault(code, "无");
            partyaName = StringUtil.orDefault(partyaName, "无");
            noteStatusName = StringUtil.orDefault(noteStatusName, "无");

        }

        int buttonLayoutVisibility = 0;

        // Mask 0xa (bits 2 and 8): the locating flag or a full invalidation.
        if ((dirtyFlags & 0xaL) != 0L) {
            if((dirtyFlags & 0xaL) != 0L){
                if((flagBoolean)) dirtyFlags |= 0x200L;
                else dirtyFlags |= 0x100L;
            }
            // The button row is hidden while the locating flag is true and shown otherwise.
            buttonLayoutVisibility = flagBoolean ? View.GONE : View.VISIBLE;
        }
        if((dirtyFlags & 0x9L) != 0L){
            // The report and report-delete buttons always share one visibility value.
            reportDeleteButton.setVisibility(reportBool);
            reportButton.setVisibility(reportBool);

            ViewBindingAdapters.setTextInfoViewViewContent(contractNameView, name);
            ViewBindingAdapters.setTextInfoViewViewContent(codeView, code);
            ViewBindingAdapters.setTextInfoViewViewContent(partyaNameView, partyaName);
            ViewBindingAdapters.setTextInfoViewViewContent(createTimeView, createTimeText);
            ViewBindingAdapters.setTextInfoViewViewContent(noteStatusView, noteStatusName);
            ViewBindingAdapters.setTextInfoViewViewContent(uploadStatusView, uploadStatusName);
            cancelButton.setVisibility(cancelBool);
            updateButton.setVisibility(updateBool);
        }
        // The fictitious text is rewritten for bits 1, 4 or 8, so a field-26 notification
        // refreshes it without touching the other views.
        if((dirtyFlags & 0xdL) != 0L){
            ViewBindingAdapters.setTextInfoViewViewContent(fictitiousView, fictitiousString);
        }
        if((dirtyFlags & 0xaL) != 0L){
            this.buttonLayout.setVisibility(buttonLayoutVisibility);
        }
    }

}
