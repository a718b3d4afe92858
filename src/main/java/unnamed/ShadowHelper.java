/*
 * Paints soft shadows from gradients: drawCorner fills an arc with a radial gradient and drawEdge
 * fills a rectangle with a vertical linear gradient. Both use the three shades set by setBaseColor
 * and draw under a caller-supplied matrix inside save and restore. The static color and position
 * arrays are shared by all instances and refilled on every call right before the gradient is
 * created, and both methods change the caller's RectF in place.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Shader;

public class ShadowHelper {

    public static final int[] RADIAL_COLORS = new int[4];

    public static final float[] RADIAL_POSITIONS = new float[]{
        0f, 0f, 0.5f, 1.0f
    };

    public static final int[] LINEAR_COLORS = new int[3];
    public static final float[] LINEAR_POSITIONS = new float[]{
        0f, 0.5f, 1f
    };

    public final Path mCirclePath = new Path();

    public Paint mClearPaint = new Paint();


    public final Paint mFillPaint = new Paint();
    public int mStartColor;
    public int mMidColor;
    public int mEndColor;

    public final Paint mCornerPaint;
    public final Paint mEdgePaint;


    public ShadowHelper() {
        this(Color.BLACK);
    }


    public ShadowHelper(int shadowColor) {
        setBaseColor(shadowColor);

        mClearPaint.setColor(0x00000000);

        mCornerPaint = new Paint(Paint.DITHER_FLAG);
        mCornerPaint.setStyle(Paint.Style.FILL);

        mEdgePaint = new Paint(mCornerPaint);


    }

    /**
     * Derives three shades of one color through ColorUtils2.setAlphaComponent with 0x44, 0x14 and
     * 0x00, used from strongest to faintest stop; the fill paint takes the strongest.
     */
    public void setBaseColor(int color) {
        mStartColor = ColorUtils2.setAlphaComponent(color, 0x44);
        mMidColor = ColorUtils2.setAlphaComponent(color, 0x14);
        mEndColor = ColorUtils2.setAlphaComponent(color, 0x00);
        mFillPaint.setColor(mStartColor);
    }


    public void drawCorner(Canvas canvas, Matrix clipTransform,
                           RectF rect, int drawableShadowSize, float angleStart,
                           float angleSpan) {


        // A negative sweep selects inside mode, where the gradient darkens toward the rim.
        // Otherwise the arc path is recorded first, the rect grows by the shadow size, and the
        // original arc is clipped out so the shadow lies only outside it, darkest at the original
        // edge.
        final boolean drawInsideBounds = angleSpan < 0f;

        final Path circlePath = mCirclePath;

        // When drawing outside the content bounds, build the arc path so it can be clipped out
        // and doesn't overwrite the content.
        if (drawInsideBounds) {
            RADIAL_COLORS[0] = Color.TRANSPARENT;
            RADIAL_COLORS[1] = mEndColor;
            RADIAL_COLORS[2] = mMidColor;
            RADIAL_COLORS[3] = mStartColor;
        } else {
            circlePath.rewind();
            circlePath.moveTo(rect.centerX(), rect.centerY());
            circlePath.arcTo(rect, angleStart, angleSpan);
            circlePath.close();

            rect.inset(-drawableShadowSize, -drawableShadowSize);

            RADIAL_COLORS[0] = Color.TRANSPARENT;
            RADIAL_COLORS[1] = mStartColor;
            RADIAL_COLORS[2] = mMidColor;
            RADIAL_COLORS[3] = mEndColor;
        }

        // A zero or negative radius returns before drawing, since the stop below divides by it.
        // Example: a 24-pixel rect with shadow size 8 grows to 40, radius 20, stop 1 - 8/20 = 0.6
        // (12 pixels, the original edge), middle stop 0.8.
        float radius = rect.width() / 2f;
        if (radius <= 0f) {
            return;
        }
        final float stop = 1.0f - (drawableShadowSize / radius);
        RADIAL_POSITIONS[1] = stop;
        RADIAL_POSITIONS[2] = ((1f - stop) / 2) + stop;

        mCornerPaint.setShader(new RadialGradient(rect.centerX(), rect.centerY(),
                radius, RADIAL_COLORS, RADIAL_POSITIONS, Shader.TileMode.CLAMP));
        canvas.save();
        canvas.concat(clipTransform);

        if (!drawInsideBounds) {
            canvas.clipPath(circlePath, Region.Op.DIFFERENCE);
            canvas.drawPath(circlePath, mClearPaint);
        }
        canvas.drawArc(rect, angleStart, angleSpan, true, mCornerPaint);
        canvas.restore();
    }

    public void drawEdge(Canvas canvas, Matrix clipTransform, RectF rect,
                         int drawableSize) {


        // Extends the rect upward by drawableSize: top 10 and bottom 20 with size 5 become 5 and
        // 20. The gradient runs from the faintest shade at the top to the strongest at the bottom.
        rect.bottom += drawableSize;
        rect.offset(0f, -drawableSize);

        int[] linearColors = LINEAR_COLORS;
        linearColors[0] = mEndColor;
        linearColors[1] = mMidColor;
        linearColors[2] = mStartColor;
        final Paint edgePaint = mEdgePaint;

        edgePaint.setShader(new LinearGradient(rect.left, rect.top,
                rect.left, rect.bottom,
                linearColors, LINEAR_POSITIONS, Shader.TileMode.CLAMP));


        canvas.save();
        canvas.concat(clipTransform);
        canvas.drawRect(rect, edgePaint);
        canvas.restore();
    }


    public Paint getFillPaint() {
        return mFillPaint;
    }
}
