/*
 * Abstract base for a task-management row binding with three round buttons, a progress bar, an
 * info container and six info views. It carries three bindable values: the task entity, an admin
 * flag and a has-children flag, each with an abstract setter for the concrete subclass. It
 * implements setVariable itself and routes a single variable id to setBean. inflate and bind tie
 * it to one layout through the default binding component.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import cn.veltario.projectmanagement.entity.project_management.TaskManagementEntity;
import java.util.List;

/**
 * Binding of layout item_project_management_my_respponsible_task_management_list_fragment.
 */
public abstract class ItemTaskManagementBinding extends ViewDataBinding {

    public final com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton btnCheck;
    public final com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton btnChild;
    public final com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton btnDelete;
    public final com.qmuiteam.qmui.widget.QMUIProgressBar progressBar;
    public final android.widget.LinearLayout info;
    public final cn.veltario.projectmanagement.widget.text.TextInfoView nameInfo;
    public final cn.veltario.projectmanagement.widget.text.TextInfoView progressInfo;
    public final cn.veltario.projectmanagement.widget.text.TextInfoView timeInfo;
    public final cn.veltario.projectmanagement.widget.text.TextInfoView vgInfo;
    public final cn.veltario.projectmanagement.widget.text.TextInfoView xmjlInfo;
    public final cn.veltario.projectmanagement.widget.text.TextInfoView zzqzInfo;

    /**
     * Named mEntity, yet it is exposed through setBean and getBean.
     */
    @Bindable
    protected cn.veltario.projectmanagement.entity.project_management.TaskManagementEntity mEntity;

    /**
     * A primitive boolean, so it reads false until a setter writes it.
     */
    @Bindable
    protected boolean mAdmin;

    /**
     * Each view arrives as a separate argument, in declaration order from btnCheck to zzqzInfo,
     * and is stored unchanged.
     */
    protected ItemTaskManagementBinding(Object bindingComponent, View root, int localFieldCount, com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton btnCheck, com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton btnChild, com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton btnDelete, com.qmuiteam.qmui.widget.QMUIProgressBar progressBar, android.widget.LinearLayout info, cn.veltario.projectmanagement.widget.text.TextInfoView nameInfo, cn.veltario.projectmanagement.widget.text.TextInfoView progressInfo, cn.veltario.projectmanagement.widget.text.TextInfoView timeInfo, cn.veltario.projectmanagement.widget.text.TextInfoView vgInfo, cn.veltario.projectmanagement.widget.text.TextInfoView xmjlInfo, cn.veltario.projectmanagement.widget.text.TextInfoView zzqzInfo) {
        super(bindingComponent, root, localFieldCount);
        this.btnCheck = btnCheck;
        this.btnChild = btnChild;
        this.btnDelete = btnDelete;
        this.progressBar = progressBar;
        this.info = info;
        this.nameInfo = nameInfo;
        this.progressInfo = progressInfo;
        this.timeInfo = timeInfo;
        this.vgInfo = vgInfo;
        this.xmjlInfo = xmjlInfo;
        this.zzqzInfo = zzqzInfo;
    }

    public abstract void setBean(cn.veltario.projectmanagement.entity.project_management.TaskManagementEntity entity);

    public cn.veltario.projectmanagement.entity.project_management.TaskManagementEntity getBean() {
        return mEntity;
    }

    /**
     * setAdmin and setHasChildren can be reached only by calling them directly, because
     * setVariable here recognises one id.
     */
    public abstract void setAdmin(boolean admin);

    public boolean isAdmin() {
        return mAdmin;
    }

    /**
     * Declared after the methods but bindable like the others; it is false until setHasChildren
     * writes it.
     */
    @Bindable
    protected boolean mHasChildren;

    public abstract void setHasChildren(boolean hasChildren);

    public boolean getHasChildren() {
        return mHasChildren;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 24 maps to setBean through a cast, so a value of another type under id 24 fails with
        // ClassCastException. Any other id returns false.
        if (variableId == 24) {
            setBean((cn.veltario.projectmanagement.entity.project_management.TaskManagementEntity) variable);
            return true;
        }
        return false;
    }

    /**
     * Inflates through the default component; bind below attaches to a view of the same layout
     * that is already inflated.
     */
    public static ItemTaskManagementBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, cn.veltario.projectmanagement.R.layout.item_project_management_my_respponsible_task_management_list_fragment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemTaskManagementBinding bind(View view) {
        return (ItemTaskManagementBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, cn.veltario.projectmanagement.R.layout.item_project_management_my_respponsible_task_management_list_fragment);
    }
}
