/*
 * Resolves theme-dependent colors, color state lists and drawables for a view from the skin theme
 * recorded for it, and applies or changes that skin. Each lookup goes through getTheme, which
 * falls back to the context's theme when the view has no skin info or a negative index.
 * setSkinValue stores a skin value in a view tag and then calls applySkin, which dispatches the
 * view's skin through its named SkinViewManager only when skin info exists.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.qmuiteam.qmui.R;

public class ViewTintHelper {
    public static SkinManager sSkinManager = SkinManager.obtain();

    public static int getColor(View view, int resId) {
        return TextViewStyles.getAttrColor(getTheme(view), resId);
    }

    public static ColorStateList getColorStateList(View view, int resId) {
        return TextViewStyles.getAttrColorStateList(view.getContext(), getTheme(view), resId);
    }

    public static Drawable getDrawable(View view, int resId) {
        return TextViewStyles.getAttrDrawable(view.getContext(), getTheme(view), resId);
    }

    public static Resources.Theme getTheme(View view) {
        Resources.Theme theme;
        SkinViewManager.ViewSkinInfo info = SkinViewManager.getViewSkinInfo(view);
        // A null info or an index below 0 means no skin is assigned, so the context's own theme is
        // used.
        if (info == null || info.index < 0) {
            theme = view.getContext().getTheme();
        } else {
            theme = SkinViewManager.of(info.managerName, view.getContext()).getTheme(info.index);
        }
        return theme;
    }

    public static void applySkin(View view) {
        SkinViewManager.ViewSkinInfo info = SkinViewManager.getViewSkinInfo(view);
        if (info != null) {
            SkinViewManager.of(info.managerName, view.getContext()).dispatch(view, info.index);
        }
    }

    public static void setDefaultAttrProvider(View view, SkinAttrProvider attrProvider) {
        view.setTag(R.id.qmui_skin_default_attr_provider, attrProvider);
    }

    public static void applySkinManager(View view, SkinManager manager) {
        setSkinValue(view, manager.getSkinValue());
    }

    /**
     * applySkinManager routes through here with the manager's current value, so both paths store
     * the tag before dispatching.
     */
    public static void setSkinValue(View view, String str) {
        view.setTag(R.id.qmui_skin_value, str);
        applySkin(view);
    }

    public static void logUnsupportedAttr(View view, String attr) {
        Logger.d("QMUISkinManager", view.getClass().getSimpleName() + " does't support " + attr);
    }
}
