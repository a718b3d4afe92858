/*
 * Builds a new transparent image button showing the drawable centred without upscaling; the
 * nullable return type never carries null here.
 */
package unnamed

import android.content.Context
import android.graphics.Color
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton

/** An image button styled like QMUITopBar's own buttons, for addRightView/addLeftView. */
fun createTopBarImageButton(context: Context, @DrawableRes drawableResId: Int): QMUIAlphaImageButton? =
    QMUIAlphaImageButton(context).apply {
        setBackgroundColor(Color.TRANSPARENT)
        scaleType = ImageView.ScaleType.CENTER_INSIDE
        setImageResource(drawableResId)
    }
