/*
 * Applies a color state list as the link underline color of a QMUIQQFaceView; any other view type
 * only gets a debug log naming the unsupported attribute.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.view.View;

import com.qmuiteam.qmui.qqface.QMUIQQFaceView;

public class LinkUnderlineColorSkinAttrHandler extends SkinAttrHandler {
    @Override
    public void applyColorSkin(View view, String attr, ColorStateList colorStateList) {
        if (view instanceof QMUIQQFaceView) {
            ((QMUIQQFaceView) view).setLinkUnderLineColor(colorStateList);
        } else {
            ViewTintHelper.logUnsupportedAttr(view, attr);
        }
    }
}
