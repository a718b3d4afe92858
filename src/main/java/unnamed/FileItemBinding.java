/*
 * Binds a file list item: one FileInfoEntity supplies an icon plus the name, size, path and date
 * shown in text views. setFileEntity sets bit 0x1 and invalidateAll sets 0x2. executeBindings
 * snapshots and clears these bits and, when either is set, reads every value once and pushes all
 * five views together. Nothing is observed, so a change inside the entity appears only after the
 * setter or invalidateAll runs again.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import cn.veltario.projectmanagement.R;
import cn.veltario.projectmanagement.entity.FileInfoEntity;
import androidx.databinding.DataBindingComponent;

/**
 * 原始文件item
 */
public class FileItemBinding extends FileItemBindingBase {

    // XML 控件的绑定声明
    public final ConstraintLayout rootLayout;

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The view with id tv_more is found by its id and placed in slot 6.
        sViewsWithIds.put(R.id.tv_more, 6);
    }

    /**
     * Starts with every bit set, so the first pass always binds.
     */
    public long mDirtyFlags = -1;

    // 初始化 XML视图根视图 绑定
    public FileItemBinding(DataBindingComponent bindingComponent, View view) {
        // bindings就是对应xml文件的控件
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 7, sIncludes, sViewsWithIds));
    }

    public FileItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observed fields, matching onFieldChange returning
        // false.
        super(
                bindingComponent,
                root,
                0,
                (ImageView) bindings[6],
                (ImageView) bindings[5],
                (TextView) bindings[2],
                (TextView) bindings[3],
                (TextView) bindings[4],
                (TextView) bindings[1]
        );
        this.fileIconView.setTag(null);
        rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.filePathView.setTag(null);
        this.fileSizeView.setTag(null);
        this.dateAddedView.setTag(null);
        this.fileNameView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setFileEntity(FileInfoEntity fileEntity) {
        this.fileEntity = fileEntity;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 0x2 alone is enough, because the single mask 0x3 covers it.
            this.mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // 缓存数据源
        FileInfoEntity fileEntityCached = this.fileEntity;

        String fileNameValue = null;
        String fileSizeCached = null;
        String fileNameCaches = null;
        CharSequence dateAdded = null;
        // With only two bits, any pending change refreshes every view; a null entity leaves the
        // name, size and date null.
        if ((dirtyFlags & 0x3L) != 0) {
            if (fileEntityCached != null) {
                // file handling
                fileNameValue = fileEntityCached.getFilename();
                fileSizeCached = fileEntityCached.getFileSizeFormat();
                fileNameCaches = fileEntityCached.getFilePath();

                // date handling
                dateAdded = fileEntityCached.getDateAdded("yyyy-MM-dd HH:mm:ss");
            }
            // The label is prepended outside the null check, so it is added whether or not an
            // entity is set.
            fileNameCaches = "位置：" + fileNameCaches;
        }


        if ((dirtyFlags & 0x3L) != 0) {
            // The icon loader receives the whole entity, which may be null.
            BindingAdapters.loadImage4Glide(this.fileIconView, fileEntityCached);
            TextViewBindingAdapter.setText(this.filePathView, fileNameCaches);
            TextViewBindingAdapter.setText(this.fileSizeView, fileSizeCached);
            TextViewBindingAdapter.setText(this.dateAddedView, dateAdded);
            TextViewBindingAdapter.setText(this.fileNameView, fileNameValue);
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
