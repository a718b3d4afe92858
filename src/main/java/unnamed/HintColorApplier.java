package unnamed;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;
import com.qmuiteam.qmui.widget.QMUISlider;

/**
 * Applies a hint colour attribute to whichever supported widget it gets, and logs the attribute as
 * unsupported for any other view.
 */
public class HintColorApplier extends SkinAttrHandler {

    @Override
    public void setHintColor( View view,   String attrName,     ColorStateList colorList) {
        if (view instanceof TextView) {
            ((TextView) view).setHintTextColor(colorList);
        } else if (view instanceof TextInputLayout) {
            ((TextInputLayout) view).setHintTextColor(colorList);
        } else if (view instanceof QMUISlider) {
            ((QMUISlider) view).setRecordProgressColor(colorList.getDefaultColor());
        } else {
            SkinHelper.logUnsupportedAttr(view, attrName);
        }
    }
}
