/*
 * Abstract data-binding base for a version row: three texts and the bound version entity, created
 * through DataBindingUtil, which picks the generated subclass for the layout.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.veltario.projectmanagement.R;
import cn.veltario.projectmanagement.entity.APPVersionEntity;

/**
 * Binding of layout item_version_list_fragment: one version of the update list.
 */
public abstract class VersionItemBinding extends ViewDataBinding {

    public final TextView versionText;

    public final TextView timeText;

    public final TextView msgText;

    protected APPVersionEntity mBean;

    protected VersionItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                 TextView versionText, TextView timeText, TextView msgText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.versionText = versionText;
        this.timeText = timeText;
        this.msgText = msgText;
    }

    public abstract void setBean(@Nullable APPVersionEntity bean);

    @Nullable
    public APPVersionEntity getBean() {
        return mBean;
    }

    public static VersionItemBinding inflate(LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.item_version_list_fragment, root, attachToRoot);
    }

    public static VersionItemBinding bind(View view) {
        // DataBindingUtil resolves the layout from the view's own tag and infers this return type,
        // so a view from another layout fails with ClassCastException here.
        return DataBindingUtil.bind(view);
    }
}
