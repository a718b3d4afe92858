/*
 * Draws the inherited shape and then erases a settable rectangle from it, leaving a transparent
 * hole. Drawing happens on a separate layer so the erasing paint only removes this drawable's own
 * pixels. That layer is a hardware layer on the host View, or a canvas saveLayer when the callback
 * is not a View. Changing the rectangle invalidates the drawable.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ClipLayerDrawable extends ClipDrawableBase {

    public final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The area to erase; an empty rectangle, as set by clearBounds, erases nothing.
     */
    public final RectF bounds;
    /**
     * Written by saveLayer and read by restoreLayer within the same draw call.
     */
    public int saveCount;

    public ClipLayerDrawable() {
        this(null);
    }

    public ClipLayerDrawable(@Nullable ShapeAppearanceModel shapeAppearanceModel) {
        super(
                shapeAppearanceModel != null ? shapeAppearanceModel : new ShapeAppearanceModel());
        initPaint();
        bounds = new RectF();
    }

    // The paint erases the bounds rectangle from what was drawn beneath it.
    public final void initPaint() {
        // DST_OUT removes destination alpha according to source alpha, so the opaque white fill
        // clears the pixels fully; the color itself never shows.
        clearPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        clearPaint.setColor(Color.WHITE);
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
    }
    @Override
    public void draw(@NonNull Canvas canvas) {
        // The layer must be in place before the shape and the rectangle are drawn, and it is
        // restored last.
        beginLayer(canvas);
        super.draw(canvas);
        canvas.drawRect(bounds, clearPaint);
        restoreLayer(canvas);
    }
    public boolean hasArea() {
        return !bounds.isEmpty();
    }

    public final void beginLayer(@NonNull Canvas canvas) {
        Drawable.Callback callback = getCallback();
        if (isHostView(callback)) {
            View hostView = (View) callback;
            // The hardware layer is requested only once and is left on the host View afterwards.
            if (hostView.getLayerType() != View.LAYER_TYPE_HARDWARE) {
                hostView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            }
        } else {
            saveLayer(canvas);
        }
    }

    public final void saveLayer(@NonNull Canvas canvas) {

        // The overload without save flags exists only from Lollipop on, so older versions pass
        // ALL_SAVE_FLAG.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            saveCount =
                    canvas.saveLayer(
                            0, 0,
                            canvas.getWidth(),
                           canvas.getHeight(),
                            null);
        } else {
            saveCount =
                    canvas.saveLayer(
                            0,0,
                            canvas.getWidth(),
                               canvas.getHeight(),
                            null,
                            Canvas.ALL_SAVE_FLAG);
        }
    }
    public final void restoreLayer(@NonNull Canvas canvas) {
        // This repeats the branch taken in beginLayer, so a canvas restore happens only when
        // saveLayer actually ran.
        if (!isHostView(getCallback())) {
            canvas.restoreToCount(saveCount);
        }
    }
    public final boolean isHostView(@Nullable Drawable.Callback callback) {
        return callback instanceof View;
    }
    public void setBounds(float left, float top, float right, float bottom) {
        // Redrawing is requested only when at least one edge actually changes.
        if (left != bounds.left
                || top != bounds.top
                || right != bounds.right
                || bottom != bounds.bottom) {
            bounds.set(left, top, right, bottom);
            invalidateSelf();
        }
    }
    public void setBoundsRect(@NonNull RectF rect) {
        setBounds(rect.left, rect.top, rect.right, rect.bottom);
    }

    public void clearBounds() {
        setBounds(0.0F, 0.0F, 0.0F, 0.0F);
    }
}
