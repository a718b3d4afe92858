/*
 * Shows one image for cropping and saves the cropped result. Once the enter animation ends,
 * initData starts a background decode that reads the image bounds, picks a downsampling factor
 * with calculateSampleSize and hands the bitmap to the CropImageView on the main thread, enabling
 * both buttons. The confirm button crops and saves the bitmap on the IO dispatcher, wraps the file
 * as a Photo and posts it with position on a LiveEventBus channel keyed by the class name plus
 * requestCode, then leaves the fragment. Any failure shows a toast.
 */
package cn.veltario.extensionlib.image.crop

import android.graphics.BitmapFactory
import android.graphics.Rect
import android.net.Uri
import android.widget.Button
import android.widget.Toast

import cn.veltario.extensionlib.R
import cn.veltario.extensionlib.image.MyPhoto
import cn.veltario.extensionlib.image.preview.BaseFragment

import com.huantansheng.easyphotos.models.album.entity.Photo
import com.jeremyliao.liveeventbus.LiveEventBus

import java.io.File
import java.io.IOException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers.IO
import kotlinx.coroutines.Dispatchers.Main
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import me.pqpo.smartcropperlib.view.CropImageView

import unnamed.DurationFormatter
import unnamed.ImageSaver
import unnamed.MediaUtils
import unnamed.SaveCallback
import unnamed.StorageUtils

internal class CropFragment(private val bmpUri: Uri, internal val position: Int, internal var requestCode: Int) :
    BaseFragment() {

    /**
     * 计算出所需要压缩的大小
     */
    private fun calculateSampleSize(options: BitmapFactory.Options): Int {
        val height = options.outHeight
        val width = options.outWidth
        var scale = 1
        val targetSize = 2000
        // Integer division on the sides. A 4000x3000 image gives 3000/2000 = 1, then the wider
        // side wins with 4000/2000 = 2. A 3999-pixel side still gives 1, so images just under 4000
        // pixels are decoded at full size.
        if (height > targetSize || width > targetSize) {
            scale = height / targetSize
            if (width > height) scale = width / targetSize
        }
        if (scale < 1) scale = 1
        return scale
    }

    /**
     * Decodes in two passes on the IO dispatcher, so the first pass can size the second.
     */
    private fun setImageToCrop() {
        CoroutineScope(IO).launch {
            val contentResolver = requireContext().contentResolver
            val options = BitmapFactory.Options().apply {
                inJustDecodeBounds = true
            }
            // The bounds-only pass fills outWidth and outHeight without producing a bitmap. It
            // consumes the stream, so the real decode opens a second one.
            contentResolver.openInputStream(bmpUri)?.use { BitmapFactory.decodeStream(it, Rect(), options) }
            options.run {
                inJustDecodeBounds = false
                inSampleSize = calculateSampleSize(options)
            }
            // selectedBitmap is null if the stream could not be opened.
            val selectedBitmap = contentResolver.openInputStream(bmpUri)?.use { BitmapFactory.decodeStream(it, Rect(), options) }
            withContext(Main) {
                // Decoding can outlast the view, and requireView would throw once the view is
                // gone, so the result is dropped in that case.
                if (view == null) return@withContext
                requireView().findViewById<CropImageView>(R.id.crop).setImageToCrop(selectedBitmap)
                requireView().findViewById<Button>(R.id.cancel).isEnabled = true
                requireView().findViewById<Button>(R.id.positive).isEnabled = true
            }
        }
    }

    internal fun showFailedToast() {
        Toast.makeText(requireActivity(), "裁剪失败", Toast.LENGTH_LONG).show()
    }

    override fun getLayoutId() = R.layout.mepu_ex_crop_fragment

    override fun initData() {
        setTitle("裁剪")
        runAfterAnimation({
            setImageToCrop()
        }, true)
    }

    override fun setListener() {
        requireView().findViewById<Button>(R.id.cancel).setOnClickListener {
            this.onBackPressed()
        }
        // The crop itself runs inside the IO coroutine. Files are saved under the storage root
        // path plus /MepuCrop.
        requireView().findViewById<Button>(R.id.positive).setOnClickListener {
            // When canRightCrop() is false, nothing is saved and only the failure toast is shown.
            if (requireView().findViewById<CropImageView>(R.id.crop).canRightCrop()) {
                CoroutineScope(IO).launch {
                    val mSaveDir =
                        StorageUtils.sdCardPath() + "/MepuCrop"
                    ImageSaver.saveBitmap(
                        requireActivity(),
                        mSaveDir, "IMG_", requireView()
                            .findViewById<CropImageView>(R.id.crop).crop(), true, object : SaveCallback {
                            override fun onSuccess(file: File?) {
                                if (file != null) {
                                    // lastModified is in milliseconds and is divided by 1000 to
                                    // give seconds. The MIME type is fixed to image/png.
                                    val photo = Photo(
                                        file.name,
                                        MediaUtils.fileToUri(requireContext(), file),
                                        file.absolutePath,
                                        file.lastModified() / 1000,
                                        0,
                                        0,
                                        0,
                                        file.length(),
                                        DurationFormatter.typeOf(file.absolutePath),
                                        "image/png"
                                    )
                                    // Receivers must observe the same key. For example,
                                    // requestCode 3 gives CropFragment3. The position travels with
                                    // the photo so the receiver knows which item it belongs to.
                                    LiveEventBus.get<MyPhoto>(CropFragment::class.java.simpleName + requestCode)
                                        .post(
                                            MyPhoto(
                                                photo,
                                                position
                                            )
                                        )
                                    // The fragment closes only after a successful post.
                                    this@CropFragment.onBackPressed()
                                } else {
                                    showFailedToast()
                                }
                            }

                            override fun onCreateDirFailed() {
                                showFailedToast()
                            }

                            override fun onIOFailed(exception: IOException) {
                                showFailedToast()
                            }
                        })
                }
            } else {
                showFailedToast()
            }
        }
    }
}
