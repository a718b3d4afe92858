/*
 * Static helpers that pick an edge treatment from an integer shape type and push corner-radius or
 * layout-direction updates into a view's background. They act only when that background is a
 * ClipDrawableBase; other backgrounds, or none, are left untouched.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;

public class DrawableEffectUtils {

    public static AbstractEdgeTreatment createEffect(int shapeType) {
        // Types other than 0 and 1 fall back to createDefaultEffect, so e.g. type 5 yields a
        // DefaultEffect.
        switch (shapeType) {
            case 0:
                return new DefaultEffect();
            case 1:
                return new ArcEdgeTreatment();
            default:
                return createDefaultEffect();
        }
    }

    public static AbstractEdgeTreatment createDefaultEffect() {
        return new DefaultEffect();
    }

    public static ShapeBuilder createShapeBuilder() {
        return new ShapeBuilder();
    }

    public static void setCornerRadius(View child, float adjustedRadius) {
        Drawable bg = child.getBackground();
        if (bg instanceof ClipDrawableBase) {
            ClipDrawableBase materialShapeDrawable = (ClipDrawableBase) bg;
            materialShapeDrawable.setCornerRadius(adjustedRadius);
        }
    }

    public static void updateShapeForView(View child) {
        Drawable bg = child.getBackground();
        if (bg instanceof ClipDrawableBase) {
            ClipDrawableBase materialShapeDrawable = (ClipDrawableBase) bg;
            updateStateFromView(child, materialShapeDrawable);
        }
    }

    public static void updateStateFromView(View view, ClipDrawableBase materialShapeDrawable) {
        // Layout direction is reapplied only while the shape reports itself dirty; otherwise the
        // call does nothing.
        if (materialShapeDrawable.isShapeDirty()) {
            materialShapeDrawable.applyLayoutDirection(ViewHelper.getLayoutDirection(view));
        }
    }

}
