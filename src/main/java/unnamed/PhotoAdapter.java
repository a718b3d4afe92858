/*
 * Drives a RecyclerView grid of photos that may be preceded by an ad slot and a camera slot,
 * keeping each item's selector in step with PhotoSelectionManager. getItemViewType returns 0 for
 * the ad, 1 for the camera and 2 for photos, and onCreateViewHolder inflates the matching layout.
 * Photo items show a GIF label, a video duration or nothing, and their selector toggles selection.
 * When maxCount is 1 a tap replaces the single selected photo; otherwise taps add or remove up to
 * maxCount, and selectionFull greys every unselected selector once the limit is reached. Outcomes
 * are reported through OnItemActionListener.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.huantansheng.easyphotos.R;
import com.huantansheng.easyphotos.models.ad.AdViewHolder;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.huantansheng.easyphotos.ui.widget.PressedImageView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class PhotoAdapter extends RecyclerView.Adapter {
    
    /**
     * Set by hideAds; once true, any bound ad holder is emptied and hidden.
     */
    public boolean adsHidden = false;
    //存放需要显示的图片
    public ArrayList<Object> photos;
    public LayoutInflater inflater;
    
    /**
     * Receives camera taps, preview taps, selection changes and errors; every handler calls it
     * without a null check, so it must be non-null.
     */
    public OnItemActionListener listener;
    
    /**
     * Adapter position of the selected photo in single-select mode, recorded by updateSelectorView
     * so the previous item can be redrawn when the selection moves.
     */
    public int lastClickedPosition;
    
    /**
     * True when maxCount is 1: the selector then always shows "1" and a tap goes through
     * updatePhotoSelection instead of the add/remove logic.
     */
    public boolean showSelectionNumber;
    //已选满
    public boolean selectionFull;

    public PhotoAdapter(Context context, ArrayList<Object> photos, OnItemActionListener listener){
        this.photos = photos;
        this.listener = listener;
        this.inflater = LayoutInflater.from(context);
        // Computed at construction so photos bound before any tap already show the full state;
        // refreshSelection recomputes it later.
        selectionFull = PhotoSelectionManager.count() == EasyPhotosConfig.maxCount;
        showSelectionNumber = EasyPhotosConfig.maxCount == 1;
    }

    //隐藏广告
    public void hideAds() {
        this.adsHidden = true;
        // Full refresh so that the ad holder is rebound through the adsHidden branch of
        // onBindViewHolder.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return photos.size();
    }
    //根据最上面显示相机式样还是显示广告式样，来决定返回的布局
    @Override
    public int getItemViewType(int position) {
        // Example: with both ad and camera on, position 0 gives 0, position 1 gives 1 and the rest
        // give 2; with the camera alone, position 0 gives 1; with neither, every position gives 2.
        if (position == 0) {
            if (EasyPhotosConfig.showAd()) {
                //显示广告布局
                return 0;
            }
            if (EasyPhotosConfig.showCamera && !EasyPhotosConfig.isCameraDisabled()) {
                //显示相机布局
                return 1;
            }
        }
        //广告和相机都显示时，广告占0，相机占1
        if (1 == position && !EasyPhotosConfig.isCameraDisabled() && EasyPhotosConfig.showAd() && EasyPhotosConfig.showCamera) {
            return 1;
        }
        //其余都是图片布局
        return 2;
    }
    //刷新选择，方法是暴露给外面去调用
    public void refreshSelection() {
        // Recomputes selectionFull from the manager's current count, for selections changed
        // outside this adapter, then redraws every item.
        selectionFull = PhotoSelectionManager.count() == EasyPhotosConfig.maxCount;
        notifyDataSetChanged();
    }
    //单选模式下选择图片
    public final void updatePhotoSelection(Photo photo, int position) {
        if (PhotoSelectionManager.isEmpty()) {
            //还没有选中的图片，直接加入
            PhotoSelectionManager.addPhoto(photo);
        } else {
            //点的是已选中的那一张则取消选择，否则替换已选的图片
            if (PhotoSelectionManager.getPhotoPath(0).equals(photo.path)) {
                // Matching is by path rather than by object identity, so a second tap on the same
                // image deselects it.
                PhotoSelectionManager.removePhoto(photo);
            } else {
                // Replaces entry 0 with the tapped photo, removing first so the previous choice
                // does not remain alongside the new one.
                PhotoSelectionManager.removePhotoAt(0);
                PhotoSelectionManager.addPhoto(photo);
                //更新上次选择
                notifyItemChanged(lastClickedPosition);
            }
        }
        //更新点击控件
        notifyItemChanged(position);
        // Reported once the tapped item has been redrawn, in all three branches.
        listener.onSelectionChanged();
    }

    /**
     * 更新已选择标志的选中展示
     */
    public final void updateSelectorView(TextView selectorView, boolean selected, Photo photo, int position) {
        if (selected) {
            String num = PhotoSelectionManager.getSelectorNumber(photo);
            //返回"0"时，设置为没有选中的样式
            if (num.equals("0")) {
                selectorView.setBackgroundResource(R.drawable.bg_select_false_easy_photos);
                selectorView.setText(null);
            } else {
                //设置成选中的样式
                selectorView.setText(num);
                selectorView.setBackgroundResource(R.drawable.bg_select_true_easy_photos);
                //单选时记录选中的位置，文本固定为1
                if (showSelectionNumber) {
                    // Recording here means lastClickedPosition follows wherever the selected photo
                    // was last bound, which updatePhotoSelection then redraws on replacement.
                    lastClickedPosition = position;
                    selectorView.setText("1");
                }
            }
        } else {//没有选中
            //如果已经达到允许选择的最大值，那么所有未选中按钮背景是灰色，不能选择
            if (selectionFull) {
                selectorView.setBackgroundResource(R.drawable.bg_select_false_unable_easy_photos);
            } else {
                selectorView.setBackgroundResource(R.drawable.bg_select_false_easy_photos);
            }
            selectorView.setText(null);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        //图片item 展示
        if (holder instanceof PhotoViewHolder) {
            // photos holds one entry per item, ad and camera slots included, because getItemCount
            // is its size; photo items therefore index it directly by adapter position.
            final Photo photo = (Photo) photos.get(position);
            if (photo == null) return;
            final PhotoViewHolder photoHolder = (PhotoViewHolder) holder;
            updateSelectorView(photoHolder.selectorText, photo.selected, photo, position);

            // 根据图片类型（gif还是视频）不同显示不同的类型
            String path = photo.path;
            Uri uri = photo.uri;
            String type = photo.type;
            final long duration = photo.duration;
            // Matched on the suffix of either the path or the type, so "a.gif" or "image/gif" both
            // count as GIF.
            final boolean isGif = path.endsWith("gif") || type.endsWith("gif");
            //gif图片
            if (EasyPhotosConfig.showGif && isGif) {
                EasyPhotosConfig.imageEngine.loadGifAsBitmap(photoHolder.imageView.getContext(), uri, photoHolder.imageView);
                photoHolder.typeText.setText(R.string.gif_easy_photos);
                //文本样式为gif图片
                photoHolder.typeText.setVisibility(View.VISIBLE);
                //隐藏播放按钮
                photoHolder.playView.setVisibility(View.GONE);
            } else if (EasyPhotosConfig.showVideo && type.contains("video")) {
                //是视频
                EasyPhotosConfig.imageEngine.loadPhoto(photoHolder.imageView.getContext(), uri, photoHolder.imageView);
                //显示视频时长
                photoHolder.typeText.setText(DurationFormatter.format(duration));
                photoHolder.typeText.setVisibility(View.VISIBLE);
                //播放按钮样式
                photoHolder.playView.setVisibility(View.VISIBLE);
            } else {
                //都不满足，图片
                EasyPhotosConfig.imageEngine.loadPhoto(photoHolder.imageView.getContext(), uri, photoHolder.imageView);
                //不显示任何内容
                photoHolder.typeText.setVisibility(View.GONE);
                photoHolder.playView.setVisibility(View.GONE);
            }
            //显示选择器
            photoHolder.selectorView.setVisibility(View.VISIBLE);

            photoHolder.selectorText.setVisibility(View.VISIBLE);
            //展示图标的点击监听，进入预览
            photoHolder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //图片的当前位置
                    int pos = position;
                    // Example: with ad and camera both shown, adapter position 5 maps to data
                    // index 3; the listener receives both numbers.
                    if (EasyPhotosConfig.showAd()) {
                        //去掉广告占的位置
                        pos--;
                    }
                    if (EasyPhotosConfig.showCamera && !EasyPhotosConfig.isCameraDisabled()) {
                        //去掉相机占的位置
                        pos--;
                    }
                    listener.onPreviewClick(position, pos);
                }
            });
            //勾选的时候绑定
            photoHolder.selectorView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //单选
                    if (showSelectionNumber){
                        // Single-select skips the full check, since a tap there replaces rather
                        // than adds.
                        updatePhotoSelection(photo,position);
                        return;
                    }
                    // When full, taps can only deselect: an attempted add reports onError(null),
                    // while an add refused below the limit passes the manager's non-zero code.
                    if (!selectionFull) {
                        //未选满，切换选中状态
                        photo.selected = !photo.selected;
                        if (photo.selected) {
                            // 返回非0为不支持添加，此时返回错误代码
                            int notSupportCode = PhotoSelectionManager.addPhoto(photo);
                            if (notSupportCode != 0) {
                                listener.onError(notSupportCode);
                                // The flag is rolled back so the photo's state matches the add the
                                // manager refused.
                                photo.selected = false;
                                return;
                            }
                            ((PhotoViewHolder) holder).selectorText.setBackgroundResource(R.drawable.bg_select_true_easy_photos);
                            ((PhotoViewHolder) holder).selectorText.setText(String.valueOf(PhotoSelectionManager.count()));
                            //达到最大值时变成已选满状态，刷新全部
                            if (PhotoSelectionManager.count() == EasyPhotosConfig.maxCount) {
                                // selectionFull is read by updateSelectorView during the full
                                // redraw, which switches every unselected selector to the disabled
                                // background.
                                selectionFull = true;
                                notifyDataSetChanged();
                            }
                        } else {
                            //取消选择
                            PhotoSelectionManager.removePhoto(photo);
                            if (selectionFull) {
                                selectionFull = false;
                            }
                            // Full redraw because dropping below the limit re-enables greyed
                            // selectors, and the other items' displayed numbers are read again
                            // from the manager.
                            notifyDataSetChanged();
                        }
                    } else {
                        //已选满，只可取消，不可添加
                        if (photo.selected) {
                            //取消选择
                            PhotoSelectionManager.removePhoto(photo);
                            if (selectionFull) {
                                selectionFull = false;
                            }
                            // Unlike the not-full branch, this branch returns early, so
                            // onSelectionChanged is called here explicitly.
                            listener.onSelectionChanged();
                            notifyDataSetChanged();
                            return;
                        } else {
                            //不可添加，回调接口返回提示
                            listener.onError(null);
                            return;
                        }
                    }
                    // Reached only from the not-full branch after a successful add or a removal; a
                    // refused add has already returned.
                    listener.onSelectionChanged();
                }
            });
        } else if (holder instanceof AdViewHolder) {
            //广告布局显示
            if (adsHidden) {
                //广告已隐藏，清空并隐藏广告布局
                final AdViewHolder adHolder = (AdViewHolder) holder;
                adHolder.adFrame.removeAllViews();
                adHolder.adFrame.setVisibility(View.GONE);
                return;
            }
            //没有广告，直接隐藏
            if (!EasyPhotosConfig.hasAdView) {
                ((AdViewHolder) holder).adFrame.setVisibility(View.GONE);
                return;
            }
            // Ad slots store a WeakReference to the ad view in photos; a null or cleared reference
            // leaves the frame as it was.
            final WeakReference<View> viewWf = (WeakReference<View>) photos.get(position);
            if (viewWf != null) {
                View adView = viewWf.get();
                if (adView != null) {
                    //先从原来的父布局中移除
                    if (adView.getParent() != null) {
                        // A view can have only one parent, so the ad view is detached from its
                        // previous FrameLayout before being added here; removeAllViews empties
                        // that whole frame.
                        if (adView.getParent() instanceof FrameLayout) {
                            FrameLayout frameLayout = (FrameLayout) adView.getParent();
                            frameLayout.removeAllViews();
                        }
                    }
                    final AdViewHolder adHolder = (AdViewHolder) holder;
                    adHolder.adFrame.setVisibility(View.VISIBLE);
                    adHolder.adFrame.removeAllViews();
                    //更新
                    adHolder.adFrame.addView(adView);
                }
            }
        }
        //点击相机
        if (holder instanceof CameraViewHolder) {
            // Checked outside the chain above; a camera holder needs only its click listener.
            final CameraViewHolder cameraViewHolder = (CameraViewHolder) holder;
            cameraViewHolder.cameraFrame.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onCameraClick();
                }
            });
        }
    }
    //创建
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //广告布局样式
        if (viewType == 0) return new AdViewHolder(inflater.inflate(R.layout.item_ad_easy_photos, parent, false));
        //type 1 相机布局，其余为图片布局
        return (viewType != 1 ? new PhotoViewHolder(inflater.inflate(R.layout.item_rv_photos_easy_photos, parent, false)) :
            new CameraViewHolder(inflater.inflate(R.layout.item_camera_easy_photos, parent, false)));
    }

    /**
     * onError receives a non-zero code from PhotoSelectionManager.addPhoto, or null when the
     * selection is already full.
     */
    public interface OnItemActionListener {
        //点击拍照时
        void onCameraClick();

        //选择图片时，超过限制条件时
        void onError(Integer code);

        //点击预览视图时 图片资源下标，这里减去广告，和相机
        void onPreviewClick(int viewPosition, int dataPosition);

        //选择发生变化时
        void onSelectionChanged();

    }

    /**
     * Non-static inner class, so each holder keeps a reference to its adapter.
     */
    public class CameraViewHolder extends RecyclerView.ViewHolder {

        public final FrameLayout cameraFrame;

        public CameraViewHolder(View itemView) {
            super(itemView);
            cameraFrame = itemView.findViewById(R.id.fl_camera);
        }
    }

    public class PhotoViewHolder extends RecyclerView.ViewHolder {
        //预览主图
        public final PressedImageView imageView;
        //选择序号
        public final TextView selectorText;
        //选择器按钮
        public final View selectorView;
        //类型文本（gif或视频时长）
        public final TextView typeText;
        //视频播放按钮
        public final ImageView playView;

        /**
         * Looks up all five views once per inflation, so rebinding never calls findViewById.
         */
        public PhotoViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.iv_photo);
            selectorText = itemView.findViewById(R.id.tv_selector);
            selectorView = itemView.findViewById(R.id.v_selector);
            typeText = itemView.findViewById(R.id.tv_type);
            playView = itemView.findViewById(R.id.iv_play);
        }
    }
}
