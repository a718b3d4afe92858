/*
 * Builds and launches a photo picker through a single shared builder, with all settings held in
 * the static EasyPhotosConfig. The of* factories write the selection mode. They then call a
 * create*Builder method, which runs reset() to clear prior selections and config, and stores a new
 * builder in the static instance. Setters called on that builder write straight into
 * EasyPhotosConfig and return this for chaining, so they must follow the factory call or reset()
 * would wipe them. start() first derives camera, GIF and video flags from the pick mode and
 * supported types, then launches from whichever host reference is still alive.
 */
package unnamed;

import android.app.Activity;
import android.app.Fragment;

import androidx.fragment.app.FragmentActivity;

import com.huantansheng.easyphotos.models.ad.AdListener;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.huantansheng.easyphotos.ui.EasyPhotosActivity;

/**
 * 选择器构造者，提供配置接口
 */
public class EasyPhotosBuilder {
    /**
     * The one current builder: replaced by every create*Builder call and set to null by reset(),
     * which setAdListener relies on to find its target.
     */
    public static EasyPhotosBuilder instance;
    public PickMode mode;
    /**
     * Hosts are held weakly so a pending builder does not keep an Activity or Fragment alive;
     * launchPicker skips any that were collected.
     */
    public java.lang.ref.WeakReference<Activity> activityRef;
    public java.lang.ref.WeakReference<androidx.fragment.app.Fragment> supportFragmentRef;
    public java.lang.ref.WeakReference<Fragment> platformFragmentRef;
    public java.lang.ref.WeakReference<AdListener> adListenerRef;


    public EasyPhotosBuilder(Activity activity, PickMode mode) {
        this.activityRef = new java.lang.ref.WeakReference<>(activity);
        this.mode = mode;
    }

    public EasyPhotosBuilder(FragmentActivity fragmentActivity, PickMode mode) {
        this.activityRef = new java.lang.ref.WeakReference<>(fragmentActivity);
        this.mode = mode;
    }

    public EasyPhotosBuilder(androidx.fragment.app.Fragment fragment, PickMode mode) {
        this.supportFragmentRef = new java.lang.ref.WeakReference<>(fragment);
        this.mode = mode;
    }

    public static void reset() {
        PhotoSelectionManager.clear();
        // 重置EasyPhotos内的配置
        EasyPhotosConfig.reset();
        instance = null;
    }

    /**
     * isOnlyImage true maps to ALBUM_CAMERA and false to ALBUM; CAMERA is never chosen by these
     * factories.
     */
    public static EasyPhotosBuilder ofActivity(Activity activity, boolean isOnlyImage, SelectionMode selectionMode) {
        if (EasyPhotosConfig.selectionMode != selectionMode) {
            EasyPhotosConfig.selectionMode = selectionMode;
        }

        if (isOnlyImage) {
            return createActivityBuilder(activity, PickMode.ALBUM_CAMERA);
        } else {
            return createActivityBuilder(activity, PickMode.ALBUM);
        }
    }

    public static EasyPhotosBuilder ofFragment(androidx.fragment.app.Fragment fragment, boolean isOnlyImage, SelectionMode selectionMode) {
        if (EasyPhotosConfig.selectionMode != selectionMode) {
            EasyPhotosConfig.selectionMode = selectionMode;
        }

        if (isOnlyImage) {
            return createFragmentBuilder(fragment, PickMode.ALBUM_CAMERA);
        } else {
            return createFragmentBuilder(fragment, PickMode.ALBUM);
        }
    }

    public static EasyPhotosBuilder ofFragmentActivity(FragmentActivity activity, boolean isOnlyImage, SelectionMode selectionMode) {
        if (EasyPhotosConfig.selectionMode != selectionMode) {
            EasyPhotosConfig.selectionMode = selectionMode;
        }

        if (isOnlyImage) {
            return createFragmentActivityBuilder(activity, PickMode.ALBUM_CAMERA);
        } else {
            return createFragmentActivityBuilder(activity, PickMode.ALBUM);
        }
    }

    /**
     * 广告监听器
     *
     * @param adListener 广告监听器实例
     */
    public static void setAdListener(AdListener adListener) {
        // Does nothing before a builder exists or in CAMERA mode; the listener is held weakly, so
        // the caller must keep its own strong reference.
        if (instance == null) {
            return;
        }
        if (instance.mode == PickMode.CAMERA) {
            return;
        }
        instance.adListenerRef = new java.lang.ref.WeakReference<>(adListener);
    }


    /**
     * 以 Activity 作为宿主创建实例
     *
     * @param activity 选择器启动、结果回调的宿主 Activity
     * @return EasyPhotos 实例
     */
    public static EasyPhotosBuilder createActivityBuilder(Activity activity, PickMode pickMode) {
        reset();
        instance = new EasyPhotosBuilder(activity, pickMode);
        return instance;
    }

    /**
     * 以 Fragment 作为宿主创建实例
     *
     * @param fragment 选择器启动、结果回调的宿主 Fragment
     * @return EasyPhotos 实例
     */
    public static EasyPhotosBuilder createFragmentBuilder(androidx.fragment.app.Fragment fragment, PickMode pickMode) {
        reset();
        instance = new EasyPhotosBuilder(fragment, pickMode);
        return instance;
    }

    /**
     * 以 FragmentActivity 作为宿主创建实例
     *
     * @param fragmentActivity 选择器启动、结果回调的宿主 FragmentActivity
     * @return EasyPhotos 实例
     */
    public static EasyPhotosBuilder createFragmentActivityBuilder(FragmentActivity fragmentActivity, PickMode pickMode) {
        reset();
        instance = new EasyPhotosBuilder(fragmentActivity, pickMode);
        return instance;
    }

    public final void launchPicker(int requestCode) {
        // Tries the Activity, then the platform Fragment, then the support Fragment; if none is
        // set or all were collected, nothing launches and no error is raised.
        if (activityRef != null && activityRef.get() != null) {
            EasyPhotosActivity.u0(activityRef.get(), requestCode);
        } else if (platformFragmentRef != null && platformFragmentRef.get() != null) {
            EasyPhotosActivity.v0(platformFragmentRef.get(), requestCode);
        } else if (supportFragmentRef != null && supportFragmentRef.get() != null) {
            EasyPhotosActivity.w0(supportFragmentRef.get(), requestCode);
        }
    }


    /**
     * 是否需要进行图片压缩
     *
     * @param compressEnabled 压缩开关
     * @return this
     */

    public EasyPhotosBuilder setCompressEnabled(boolean compressEnabled) {
        EasyPhotosConfig.compressEnabled = compressEnabled;
        return this;
    }

    /**
     * 最大可选择图片数量
     *
     * @param maxCount 图片选择数量上限
     * @return this
     */
    public EasyPhotosBuilder setMaxCount(int maxCount) {
        // While maxCountLocked is set, requested limits are silently ignored and the builder is
        // still returned.
        if (EasyPhotosConfig.maxCountLocked) {
            return this;
        }
        EasyPhotosConfig.maxCount = maxCount;
        return this;
    }


    /**
     * 设置 authority
     *
     * @param authority authority
     * @return this
     */
    public EasyPhotosBuilder setAuthority(String authority) {
        EasyPhotosConfig.authority = authority;
        return this;
    }

    /**
     * 设置是否展示GIF
     *
     * @param gifSupport GIF是否展示
     * @return this
     */
    public EasyPhotosBuilder setGifSupport(boolean gifSupport) {
        EasyPhotosConfig.gifSupport = gifSupport;
        return this;
    }

    /**
     * 设置默认选择的照片
     *
     * @param selectedPhotos 已选照片集合
     */
    public EasyPhotosBuilder setSelectedPhotos(java.util.ArrayList<Photo> selectedPhotos) {
        // Clearing first means an empty list removes any earlier preselection; a null list throws
        // on isEmpty().
        EasyPhotosConfig.selectedPhotos.clear();
        if (selectedPhotos.isEmpty()) {
            return this;
        }

        EasyPhotosConfig.selectedPhotos.addAll(selectedPhotos);
        // The original-image flag comes from the first photo only, so mixed flags in the list
        // collapse to the first one's value.
        EasyPhotosConfig.selectedOriginal = selectedPhotos.get(0).selectedOriginal;

        return this;
    }

    public final void applyConfig() {
        switch (mode) {
            case ALBUM:
                EasyPhotosConfig.showCamera = false;
                break;
            case CAMERA:
                // CAMERA falls through so it sets both cameraOnly and showCamera; no mode resets
                // cameraOnly here.
                EasyPhotosConfig.cameraOnly = true;
                // falls through
            case ALBUM_CAMERA:
                EasyPhotosConfig.showCamera = true;
                break;
        }
        // containsGif and containsVideo are only ever set to true here, never cleared.
        if (!EasyPhotosConfig.supportedTypes.isEmpty()) {
            if (EasyPhotosConfig.containsType("gif")) {
                EasyPhotosConfig.containsGif = true;
            }
            if (EasyPhotosConfig.containsType("video")) {
                EasyPhotosConfig.containsVideo = true;
            }
        }
        // Runs after the mode switch so it overrides it: for example ALBUM_CAMERA with a
        // video-only type ends with showCamera false.
        if (EasyPhotosConfig.isVideoOnly()) {
            // 选择类型是视频的话，屏蔽掉拍照和GIF
            EasyPhotosConfig.showCamera = false;
            EasyPhotosConfig.gifSupport = false;
            EasyPhotosConfig.containsGif = false;
            EasyPhotosConfig.containsVideo = true;
        }
    }

    public EasyPhotosBuilder setMultiSelect(boolean multiSelect) {
        EasyPhotosConfig.multiSelect = multiSelect;
        return this;
    }

    /**
     * 启动选择器
     *
     * @param requestCode 请求码
     */
    public void start(int requestCode) {
        // Flags must be derived before launching so the picker starts with the final
        // configuration.
        applyConfig();
        launchPicker(requestCode);
    }

    public enum PickMode {
        CAMERA, // 仅仅启动拍照
        ALBUM, // 仅仅查看图库
        ALBUM_CAMERA // 查看图库并能够进行拍照
    }
}
