/*
 * Shows picked images in a three-column grid with a trailing "add" cell, opens an EasyPhotos album
 * to pick more, and previews or crops an image when it is tapped. The host first calls setAlbum
 * with an Activity, Fragment or QMUIFragment to supply the launcher and request code. It then
 * calls setImageList, which builds the adapter and loads already-uploaded images, and it must
 * forward album results to onActivityResult. imageList is the shared display list: uploaded
 * entries come first, then entries built from selectItems, then the add cell while room remains.
 * Deletion, album results and crop events keep these three lists aligned by index.
 */
package cn.veltario.extensionlib.image

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.veltario.extensionlib.R
import cn.veltario.extensionlib.image.crop.CropFragment
import cn.veltario.extensionlib.image.preview.ImageViewPagerFragment
import com.huantansheng.easyphotos.EasyPhotos
import com.huantansheng.easyphotos.models.album.entity.Photo
import com.jeremyliao.liveeventbus.LiveEventBus
import com.qmuiteam.qmui.arch.QMUIFragment
import java.lang.ref.WeakReference
import java.util.Locale

/**
 * 该组件实现了跳转相册选取和点击图片进行预览
 * 为该组件设置相册信息后，调用其相册onActivityResult方法
 */
class SelectImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    companion object {
        /**
         * Default request code used by setAlbum; onActivityResult only handles results whose code
         * matches the one stored by setAlbum.
         */
        const val IMAGE_REQUEST_CODE = 65535
    }

    private lateinit var photoRecyclerView: RecyclerView

    private lateinit var tvPhotoHint: TextView
    private lateinit var tvMinPhotoHint: TextView
    private lateinit var photoAdapter: SelectPhotoGridAdapter
    private val spanCount = 3
    /**
     * Outside of hint updates this holds the album limit, maxImgAmount minus uploaded images,
     * because the album is reopened with the current picks preselected.
     */
    private var imgAmount = 5  //当前还允许添加的图片数
    var maxImgAmount = 5  //最多允许添加的图片数
        private set
    private var minImageAmount = 1  //最少图片数
    /**
     * Index i here matches imageList position i plus uploadedImageList.size, which the delete and
     * crop handlers rely on.
     */
    private var selectItems: ArrayList<Photo> = ArrayList() //跳转相册后返回的数据
    private var uploadedImageList: MutableList<SelectImageEntity> = ArrayList()

    private var imageList: MutableList<SelectImageEntity> = ArrayList()
    private var activity: Activity? = null
    private var fragment: Fragment? = null
    private var qmuiFragment: QMUIFragment? = null
    /**
     * Weak copies of the host are held only while the view is detached.
     */
    private var activityRef: WeakReference<Activity>? = null
    private var fragmentRef: WeakReference<Fragment>? = null
    private var requestCode = -1
    private var fileProvider = ""
    private var onItemClickListener: ((data: SelectImageEntity, index: Int) -> Unit)? = null
    var uploading = false  //正在上传（上传时不可删除或点击图片）
    /**
     * The id -2 marks the add cell, which the item click handler checks to open the album.
     */
    private val addImageView = SelectImageEntity(-2)

    private fun fromAlbum() {
        // Activity takes precedence over fragment, which takes precedence over qmuiFragment; if
        // none was set the chain is null and nothing opens. setCount bounds new and preselected
        // picks together, so with max 5 and 2 uploaded the album allows 3 in total.
        if (imgAmount > 0) {
            (activity?.run {
                EasyPhotos.createAlbum(this, true, false, GlideEngine)
            } ?: fragment?.run {
                EasyPhotos.createAlbum(this, true, false, GlideEngine)
            } ?: qmuiFragment?.run {
                EasyPhotos.createAlbum(this, true, false, GlideEngine)
            })
                ?.setFileProviderAuthority(fileProvider)
                ?.setPuzzleMenu(false)
                ?.setCleanMenu(false)
                ?.setSelectedPhotos(selectItems)
                ?.setCount(imgAmount)
                ?.start(
                    requestCode
                )
        } else {
            Toast.makeText(context, context.getString(R.string.mepu_error_over_count, maxImgAmount), Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Called once, from the first setImageList, to configure the grid and wire the click handlers
     * onto the adapter.
     */
    private fun initPhoto() {
        val layoutManager = GridLayoutManager(context, spanCount)
        layoutManager.setSmoothScrollbarEnabled(true)
        photoRecyclerView.setHasFixedSize(true)
        photoRecyclerView.isNestedScrollingEnabled = false
        photoRecyclerView.layoutManager = layoutManager

        photoRecyclerView.addItemDecoration(
            MediaGridInset(
                spanCount,
                resources.getDimensionPixelSize(R.dimen.media_grid_spacing),
                false
            )
        )

        if (minImageAmount > 0) {
            tvMinPhotoHint.text = String.format(
                Locale.getDefault(), context.getString(
                    R.string.least_photo_count, minImageAmount
                )
            )
        }
        photoAdapter = SelectPhotoGridAdapter(imageList)
        photoAdapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.ivDelete -> {
                    if (uploading) {
                        Toast.makeText(context, R.string.mepu_uploading, Toast.LENGTH_LONG)
                            .show()
                    } else {
                        AlertDialog.Builder(context).setTitle("提示").setMessage(R.string.delete_photo).setNegativeButton("取消", null)
                            .setPositiveButton("确定") { _, _ ->
                                if (uploadedImageList.isNotEmpty()) {
                                    // Positions below the uploaded count remove an uploaded entry;
                                    // others map into selectItems. For example, with 2 uploaded,
                                    // position 3 removes selectItems[1].
                                    if (position in 0 until uploadedImageList.size) {  //已上传
                                        uploadedImageList.removeAt(position)
                                    } else { //未上传
                                        selectItems.removeAt(position - uploadedImageList.size)
                                    }
                                } else {
                                    selectItems.removeAt(position)
                                }
                                adapter.removeAt(position)
                                // The hint counts free slots, and the add cell is not an image.
                                // For example, max 5 with [u, u, p, add] left gives 5 - 4 + 1 = 2.
                                imgAmount = maxImgAmount - imageList.size
                                val next = imageList.contains(addImageView)
                                if (next) imgAmount++
                                tvPhotoHint.text = String.format(
                                    Locale.getDefault(), context.getString(
                                        R.string.add_more_photo_count, imgAmount
                                    )
                                )
                                // After the hint is shown, imgAmount is reset to the album limit.
                                imgAmount = maxImgAmount - uploadedImageList.size
                                // A full list had no add cell, so freeing a slot by deletion
                                // brings it back at the end.
                                if (imageList.size < maxImgAmount && !next) {
                                    imageList.add(addImageView)
                                    photoAdapter.notifyItemInserted(imageList.size - 1)
                                }
                                // With setHasFixedSize(true), adapter changes do not re-measure
                                // the RecyclerView itself, so a layout is requested after 500 ms
                                // when the item count lands on a row boundary.
                                if (imageList.size % spanCount == 0) {
                                    photoRecyclerView.postDelayed({
                                        photoRecyclerView.requestLayout()
                                    }, 500)
                                }
                                setPosition()
                            }.show()
                    }
                }
                R.id.ivCrop -> {
                    val photo = imageList.getOrNull(position)
                    // Cropping needs a QMUIFragment host and an image URI. The result comes back
                    // through the LiveEventBus channel observed in setAlbum(QMUIFragment).
                    if (qmuiFragment == null || photo?.uri == null) {
                        Log.e("TAG", "initPhoto: 未实现qmuiFragment")
                        Toast.makeText(context, "裁剪错误，请重试", Toast.LENGTH_LONG).show()
                    } else {
                        qmuiFragment?.startFragment(CropFragment(photo.uri!!, position, requestCode))
                    }
                }
            }
        }
        // Tapping the add cell opens the album. Otherwise the custom listener runs; without one, a
        // QMUI host opens the pager preview, and without either a toast is shown.
        photoAdapter.setOnItemClickListener { _, _, position ->
            if (uploading) {
                Toast.makeText(context, R.string.mepu_uploading, Toast.LENGTH_LONG).show()
            } else {
                imageList.getOrNull(position)?.run {
                    if (id == -2L) {
                        fromAlbum()
                    } else
                        onItemClickListener?.invoke(this, position)
                        //图片列表
                        ?: qmuiFragment?.run {
                            val tempList = imageList.toMutableList()
                            tempList.remove(addImageView)
                            // The add cell sits last, so removing it leaves the tapped image's
                            // index unchanged in tempList.
                            startFragment(ImageViewPagerFragment(tempList, position))
                        } ?: Toast.makeText(
                            context, "onItemClickListener方法未实现", Toast.LENGTH_LONG
                        ).show()
                }
            }
        }
        photoRecyclerView.adapter = photoAdapter
    }

    /**
     * Only inflates and binds views; the adapter does not exist until setImageList runs.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.mepu_widget_select_image_view, this, true)
        photoRecyclerView = findViewById(R.id.photoRecyclerView)
        tvPhotoHint = findViewById(R.id.tvPhotoHint)
        tvMinPhotoHint = findViewById(R.id.tvMinPhotoHint)
    }

    /**
     * 图片删除和添加后调用，防止[SelectImageEntity.position]出现空缺
     */
    private fun setPosition() {
        imageList.forEachIndexed { index, selectImageEntity ->
            selectImageEntity.position = index
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Only activity and fragment are downgraded to weak references; qmuiFragment stays
        // strongly held.
        activityRef = activity?.let { WeakReference(it) }
        fragmentRef = fragment?.let { WeakReference(it) }
        activity = null
        fragment = null
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // A host set by setAlbum while detached is kept rather than overwritten.
        if (activity == null) activity = activityRef?.get()
        if (fragment == null) fragment = fragmentRef?.get()
        activityRef = null
        fragmentRef = null
    }

    /**
     * 跳转相册所需数据
     * @param requestCode [IMAGE_REQUEST_CODE]
     */
    fun setAlbum(
        activity: Activity,  //触发跳转的当前类。
        requestCode: Int = IMAGE_REQUEST_CODE,
        fileProvider: String = activity.packageName + ".fileprovider"
    ) {
        this.requestCode = requestCode
        this.activity = activity
        this.fileProvider = fileProvider
    }

    /**
     * 跳转相册所需数据
     * @param requestCode [IMAGE_REQUEST_CODE]
     */
    fun setAlbum(
        qmuiFragment: QMUIFragment, //触发跳转的当前类。
        requestCode: Int = IMAGE_REQUEST_CODE,
        fileProvider: String = qmuiFragment.requireContext().packageName + ".fileprovider"
    ) {
        this.requestCode = requestCode
        this.qmuiFragment = qmuiFragment
        this.fileProvider = fileProvider
        // The channel key is the CropFragment class name plus the request code, matching what the
        // crop screen is started with.
        LiveEventBus
            .get(CropFragment::class.java.simpleName + requestCode, MyPhoto::class.java)
            .observe(qmuiFragment) {
                // The cropped image replaces the entry at its position as a non-uploaded item, and
                // the same photo goes into selectItems at that position minus the uploaded count.
                imageList[it.position] = SelectImageEntity(uri = it.photo.uri, isUploaded = false)
                selectItems[it.position - uploadedImageList.size] = it.photo
                photoAdapter.notifyItemChanged(it.position)
            }
    }

    /**
     * 跳转相册所需数据
     * @param requestCode [IMAGE_REQUEST_CODE]
     */
    fun setAlbum(
        fragment: Fragment,  //触发跳转的当前类。
        requestCode: Int = IMAGE_REQUEST_CODE,
        fileProvider: String = fragment.requireContext().packageName + ".fileprovider"
    ) {
        this.requestCode = requestCode
        this.fragment = fragment
        this.fileProvider = fileProvider
    }

    /**
     * 显示图片列表
     * @param maxImgAmount 最大图片数
     * @param minImageAmount 最小图片数
     * @param list 显示已上传图片
     */
    fun setImageList(
        maxImgAmount: Int = 5,
        minImageAmount: Int = 1,
        list: List<SelectImageEntity>? = null
    ) {
        this.maxImgAmount = maxImgAmount
        this.minImageAmount = minImageAmount
        // imgAmount starts at the maximum and drops by the uploaded count. For example, max 5 with
        // 2 uploaded gives 3, a list of 2 images plus the add cell, and a hint of 3.
        imgAmount = maxImgAmount
        if (!this::photoAdapter.isInitialized) {
            initPhoto()
        }
        // A null or empty list keeps whatever uploaded and displayed entries were there before.
        if (!list.isNullOrEmpty()) {
            uploadedImageList.clear()
            uploadedImageList.addAll(list)
            // Marking these entries as uploaded keeps them out of selectImageList.
            uploadedImageList.forEach { it.isUploaded = true }
            if (imageList.isNotEmpty()) {
                imageList.clear()
            }
            imageList.addAll(list)
            imgAmount -= uploadedImageList.size
        }
        // The add cell is appended only when at least one slot remains and it is not already
        // present.
        if (imgAmount in 1..maxImgAmount && !imageList.contains(addImageView))
            imageList.add(addImageView)

        tvPhotoHint.text = String.format(
            Locale.getDefault(), context.getString(
                R.string.add_more_photo_count, imgAmount
            )
        )

        val hint = if (this.minImageAmount > 0) String.format(
            Locale.getDefault(), context.getString(
                R.string.least_photo_count, minImageAmount
            )
        ) else ""
        tvMinPhotoHint.text = hint
        // The adapter is given the same list object that the other methods mutate.
        photoAdapter.setList(imageList)
    }

    val selectImageList: List<SelectImageEntity>
        //返回未上传图片
        get() {
            // Returns a new list of non-uploaded entries with the add cell excluded.
            return if (imageList.contains(addImageView)) {
                val copyList: MutableList<SelectImageEntity> = imageList.toMutableList()
                copyList.remove(addImageView)
                copyList.filter {
                    !it.isUploaded
                }
            } else {
                imageList.filter { !it.isUploaded }.toMutableList()
            }
        }

    /**
     * Returns the live list itself, which may include the add cell.
     */
    val allImageList: MutableList<SelectImageEntity>
        //返回全部图片
        get() = imageList

    /**
     * 返回最小图片数
     */
    val minImgAmount : Int
        get() = minImageAmount

    /**
     * 当点击图片后需启动其他界面，实现该方法。
     *
     */
    fun setOnItemClickListener(listener: (data: SelectImageEntity, index: Int) -> Unit) {
        onItemClickListener = listener
    }

    /**
     * Rebinds one cell so the adapter redraws whatever changed on that entry.
     */
    fun updatePhotoProgress(position: Int) {
        photoAdapter.notifyItemChanged(position)
    }

    /**
     * 相册返回后调用，在相册onActivityResult方法处使用。
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The album returns the full selection, including the preselected items, so selectItems
        // and imageList are rebuilt rather than appended to. For example, max 5 with 1 uploaded
        // and 2 picked gives 3 items, a hint of 2, imgAmount 4, and the add cell.
        if (requestCode == this.requestCode) {
            // A null Intent returns without changing any list.
            data ?: return
            selectItems.clear()
            selectItems.addAll(data.getParcelableArrayListExtra("keyOfEasyPhotosResult") ?: arrayListOf())
            imageList.clear()
            imageList.addAll(uploadedImageList)
            imageList.addAll(selectItems.map { SelectImageEntity(uri = it.uri, isUploaded = false) })
            imgAmount = maxImgAmount - imageList.size
            tvPhotoHint.text = String.format(
                Locale.getDefault(), context.getString(
                    R.string.add_more_photo_count, imgAmount
                )
            )
            imgAmount = maxImgAmount - uploadedImageList.size
            setPosition()
            if (imageList.size < maxImgAmount) {
                imageList.add(addImageView)
            }
            photoAdapter.setList(imageList)
        }
    }
}
