/*
 * Shows a list of images in a swipeable full-screen pager with a "current/total" title and a
 * download button. The button appears only for the current page's entity when it is uploaded, and
 * a click passes that entity to the optional callback. Each event on the LiveEventBus channel
 * ImageFragment.IMAGE_URL flips the window between immersive and normal mode, and `isFullScreen`
 * tracks which one is active. Immersive mode starts once the activity exists. Back and pop restore
 * the system UI before the base class handles them.
 */
package cn.veltario.extensionlib.image.preview

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import androidx.viewpager.widget.ViewPager
import cn.veltario.extensionlib.R
import cn.veltario.extensionlib.image.SelectImageEntity
import com.jeremyliao.liveeventbus.LiveEventBus
import unnamed.DimensionUtils
import unnamed.ImmersiveUtils
import com.qmuiteam.qmui.util.QMUIViewHelper

internal class ImageViewPagerFragment(
    private val urls: List<SelectImageEntity>,
    private var currentPosition: Int = 0,
    private val onDownloadClickListener: ((imageEntity: SelectImageEntity) -> Unit)? = null
) : BaseFragment() {

    private var mViewPager: ViewPager? = null
    private lateinit var downloadImage: ImageView
    private var isFullScreen = false

    private fun changeToFullScreen() {
        isFullScreen = true
        activity?.window?.decorView?.apply {
            // Flags are ORed onto the current value, so bits set by others are kept.
            systemUiVisibility = systemUiVisibility or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
            DimensionUtils.enterFullScreen(activity)
            QMUIViewHelper.fadeOut(topBar, 300, null, true)
        }
    }

    private fun changeToNotFullScreen(isBack: Boolean = false) {
        isFullScreen = false
        activity?.window?.decorView?.apply {
            // Only on leaving (`isBack`) is LAYOUT_HIDE_NAVIGATION also cleared; when toggling
            // inside the pager the layout keeps extending under the navigation bar, so content
            // size stays the same.
            systemUiVisibility = if (isBack) {
                systemUiVisibility and (View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                        View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                        View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY).inv()
            } else {
                systemUiVisibility and (View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                        View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY).inv()
            } or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            DimensionUtils.exitFullScreen(activity)
            QMUIViewHelper.fadeIn(topBar, 300, null, true)
            // Queued on the view's message queue, so it runs after the flag changes above have
            // been applied.
            post { ImmersiveUtils.hideSystemUi(this) }
        }
    }

    override fun getLayoutId(): Int {
        return -1
    }

    override fun getRootViewLayoutId(): Int {
        return R.layout.mepu_ex_fragment_image_pager
    }

    override fun initView(rootView: View) {
        // Position is zero-based, so item 0 of 5 shows "1/5".
        setTitle("${currentPosition + 1}/${urls.size}")

        mViewPager = rootView.findViewById(R.id.mImageViewPager)
        downloadImage = rootView.findViewById(R.id.downloadImage)

        setDownloadImageView()

        val adapter = ImageAdapter(urls, childFragmentManager)

        mViewPager?.apply {
            setAdapter(adapter)
            // `false` jumps straight to the starting page without a scroll animation.
            setCurrentItem(currentPosition, false)
            addOnPageChangeListener(object :
                ViewPager.SimpleOnPageChangeListener() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    // Must be stored before `setDownloadImageView`, which reads `currentPosition`.
                    currentPosition = position
                    setTitle("${currentPosition + 1}/${urls.size}")

                    setDownloadImageView()
                }

            })
        }
    }

    private fun setDownloadImageView() {
        // An out-of-range position, such as any position on an empty list, yields null and hides
        // the button.
        val entity = urls.getOrNull(currentPosition)

        downloadImage.visibility = if (entity?.isUploaded == true) View.VISIBLE else View.GONE
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        changeToFullScreen()
    }

    override fun onBackPressed() {
        changeToNotFullScreen(true)
        super.onBackPressed()
    }

    override fun popBackStack() {
        changeToNotFullScreen(true)
        super.popBackStack()
    }

    override fun setListener() {
        // The event's string value is ignored; every event only toggles the mode.
        LiveEventBus.get(ImageFragment.IMAGE_URL, String::class.java).observe(this) {
            if (isFullScreen) changeToNotFullScreen()
            else changeToFullScreen()
        }

        downloadImage.setOnClickListener {
            // The entity is looked up at click time, so it follows the page currently shown.
            val entity = urls.getOrNull(currentPosition)
            if (entity != null) {
                Log.i("TAG", "setListener: ${onDownloadClickListener == null}")
                onDownloadClickListener?.invoke(entity)
            } else {
                Log.e("TAG", "SelectImageEntity == null")
            }
        }
    }
}
