/*
 * Abstract binding for a file list row holding two ImageViews and four TextViews, all bound from
 * one FileInfoEntity. setVariable accepts only id 24 and hands the value to the abstract
 * setFileEntity. getFileEntity returns the protected field that this implementation fills. inflate
 * and bind obtain the concrete subclass with the default DataBindingComponent.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import cn.veltario.projectmanagement.entity.FileInfoEntity;

/**
 * Binding of layout item_file_fragment.
 */
public abstract class FileItemBindingBase extends ViewDataBinding {

    public final ImageView tvMore;
    public final ImageView fileIconView;
    public final TextView filePathView;
    public final TextView fileSizeView;
    public final TextView dateAddedView;
    public final TextView fileNameView;

    /**
     * It is null until setFileEntity stores a value, so code reading getFileEntity has to allow
     * null.
     */
    @Bindable
    protected FileInfoEntity fileEntity;

    protected FileItemBindingBase(Object bindingComponent, View root, int localFieldCount, ImageView tvMore, ImageView fileIconView, TextView filePathView, TextView fileSizeView, TextView dateAddedView, TextView fileNameView) {
        super(bindingComponent, root, localFieldCount);
        this.tvMore = tvMore;
        this.fileIconView = fileIconView;
        this.filePathView = filePathView;
        this.fileSizeView = fileSizeView;
        this.dateAddedView = dateAddedView;
        this.fileNameView = fileNameView;
    }

    public abstract void setFileEntity(FileInfoEntity fileEntity);

    public FileInfoEntity getFileEntity() {
        return fileEntity;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The same id 24 routes to setEntity in EmployeeItemBindingBase, because each binding
        // resolves ids only against its own variables. A value of another type fails the cast with
        // ClassCastException.
        if (variableId == 24) {
            setFileEntity((FileInfoEntity) variable);
            return true;
        }
        return false;
    }

    public static FileItemBindingBase inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // inflateInternal returns the binding for this layout. With attachToRoot false the row is
        // not added to root, but root still supplies the layout params.
        return ViewDataBinding.inflateInternal(inflater, cn.veltario.projectmanagement.R.layout.item_file_fragment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FileItemBindingBase bind(View view) {
        // The same default component is used here, so a view bound after a separate inflation gets
        // the same adapters as one created through inflate.
        return (FileItemBindingBase) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, cn.veltario.projectmanagement.R.layout.item_file_fragment);
    }
}
