/*
 * Reads text styling and theme values for QMUI widgets. applyCommonStyle copies the
 * QMUITextCommonStyleDef attributes found in a default style onto a TextView. The resolve methods
 * look up a theme attribute and convert it to a colour, colour list, pixel size, drawable or
 * float. They share the lazily created static sTempValue as scratch space, and the colour and
 * drawable resolvers follow an attribute that points to another attribute by calling themselves
 * with the referenced id. Failed lookups return 0, 0f or null instead of throwing.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.qmuiteam.qmui.R;
import com.qmuiteam.qmui.util.QMUIDrawableHelper;
import com.qmuiteam.qmui.util.QMUIViewHelper;

public class TextViewStyles {
    
     public static void applyCommonStyle( TextView textView, int defStyleAttr) {
        Context context = textView.getContext();
        TypedArray attributes = context.obtainStyledAttributes(null, R.styleable.QMUITextCommonStyleDef, defStyleAttr, 0);
        // Padding starts from the view's current values, so only the sides the style sets change;
        // all four are applied together after the loop.
        int left = textView.getPaddingLeft(), right = textView.getPaddingRight(), top = textView.getPaddingTop(), bottom = textView.getPaddingBottom();
        int count = attributes.getIndexCount();
        // getIndexCount covers only the attributes actually present in the style, so unset ones
        // keep the view's current settings.
        for (int i = 0; i < count; i++) {
            int attr = attributes.getIndex(i);
            if (attr == R.styleable.QMUITextCommonStyleDef_android_gravity) {
                textView.setGravity(attributes.getInt(attr, -1));
            } else if (attr == R.styleable.QMUITextCommonStyleDef_android_textColor) {
                textView.setTextColor(attributes.getColorStateList(attr));
            } else if (attr == R.styleable.QMUITextCommonStyleDef_android_textSize) {
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, attributes.getDimensionPixelSize(attr, 0));
            } else if (attr == R.styleable.QMUITextCommonStyleDef_android_paddingLeft) {
                left = attributes.getDimensionPixelSize(attr, 0);
            } else if (attr == R.styleable.QMUITextCommonStyleDef_android_paddingRight) {
                right = attributes.getDimensionPixelSize(attr, 0);
            } else if (attr == R.styleable.QMUITextCommonStyleDef_android_paddingTop) {
                top = attributes.getDimensionPixelSize(attr, 0);
            } else if (attr == R.styleable.QMUITextCommonStyleDef_android_paddingBottom) {
                bottom = attributes.getDimensionPixelSize(attr, 0);
            } else if (attr == R.styleable.QMUITextCommonStyleDef_android_singleLine) {
                textView.setSingleLine(attributes.getBoolean(attr, false));
            } else if (attr == R.styleable.QMUITextCommonStyleDef_android_ellipsize) {
                // The default of 3 selects END; values outside 1 to 4 leave the ellipsize setting
                // unchanged.
                int ellipsize = attributes.getInt(attr, 3);
                switch (ellipsize) {
                    case 1:
                        textView.setEllipsize(TextUtils.TruncateAt.START);
                        break;
                    case 2:
                        textView.setEllipsize(TextUtils.TruncateAt.MIDDLE);
                        break;
                    case 3:
                        textView.setEllipsize(TextUtils.TruncateAt.END);
                        break;
                    case 4:
                        textView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                        break;
                }
            } else if (attr == R.styleable.QMUITextCommonStyleDef_android_maxLines) {
                textView.setMaxLines(attributes.getInt(attr, -1));
            } else if (attr == R.styleable.QMUITextCommonStyleDef_android_background) {
                QMUIViewHelper.setBackground(textView, attributes.getDrawable(attr));
            }  else if (attr == R.styleable.QMUITextCommonStyleDef_android_lineSpacingExtra) {
                // Adds extra spacing in pixels with a multiplier of 1, so line height grows only
                // by the added amount.
                textView.setLineSpacing(attributes.getDimensionPixelSize(attr, 0), 1);
            } else if (attr == R.styleable.QMUITextCommonStyleDef_android_drawablePadding) {
                textView.setCompoundDrawablePadding(attributes.getDimensionPixelSize(attr, 0));
            } else if (attr == R.styleable.QMUITextCommonStyleDef_android_textColorHint) {
                textView.setHintTextColor(attributes.getColor(attr, 0));
            } else if (attr == R.styleable.QMUITextCommonStyleDef_android_textStyle) {
                // With a null typeface and a style, the view uses the default family in that
                // style.
                textView.setTypeface(null, attributes.getInt(attr, -1));
            }
        }
        textView.setPadding(left, top, right, bottom);
        // The array must not be read after recycle, so this call comes last.
        attributes.recycle();
    }
    
    public static int resolveColor(     Context context, int attr) {
        return resolveColor(context.getTheme(), attr);
    }
    
    public static int resolveColor(    Resources.Theme theme, int attr) {
        if (sTempValue == null) {
            sTempValue = new TypedValue();
        }
        // An unresolved attribute yields 0, the fully transparent colour value.
        if (!theme.resolveAttribute(attr, sTempValue, true)) {
            return 0;
        }
        // An attribute whose value is another attribute is followed by recursing with the
        // referenced id.
        if (sTempValue.type == TypedValue.TYPE_ATTRIBUTE) {
            return resolveColor(theme, sTempValue.data);
        }
        return sTempValue.data;
    }

    
    public static ColorStateList resolveColorStateList(         Context context,         Resources.Theme theme, int attr) {
        // Attribute id 0 is not looked up at all and returns null.
        if (attr == 0) {
            return null;
        }
        if (sTempValue == null) {
            sTempValue = new TypedValue();
        }
        if (!theme.resolveAttribute(attr, sTempValue, true)) {
            return null;
        }
        // Literal colours become a single-colour list; otherwise the referenced resource id is
        // loaded, so selector resources keep their states.
        if (sTempValue.type >= TypedValue.TYPE_FIRST_COLOR_INT && sTempValue.type <= TypedValue.TYPE_LAST_COLOR_INT) {
            return ColorStateList.valueOf(sTempValue.data);
        }
        if (sTempValue.type == TypedValue.TYPE_ATTRIBUTE) {
            return resolveColorStateList(context, theme, sTempValue.data);
        }
        if (sTempValue.resourceId == 0) {
            return null;
        }

        ColorStateList list = ContextCompat.getColorStateList(context, sTempValue.resourceId);

        return list;
    }
    
    public static int resolveDimensionPixelSize( Context context, int attr) {
        if (sTempValue == null) {
            sTempValue = new TypedValue();
        }
        if (!context.getTheme()
                .resolveAttribute(attr, sTempValue, true)) {
            return 0;
        }
        // Converts the complex dimension with the display metrics; for example, 16dp at a density
        // of 2 gives 32 pixels. Attribute references are not followed here.
        return TypedValue.complexToDimensionPixelSize(sTempValue.data, DimensionUtils.getDisplayMetrics(context));
    }
    
    public static Drawable resolveDrawable(     Context context, int attr) {
        return resolveDrawable(context, context.getTheme(), attr);
    }
    
    public static Drawable resolveDrawable(     Context context,     Resources.Theme theme, int attr) {
        if (attr == 0) {
            return null;
        }
        if (sTempValue == null) {
            sTempValue = new TypedValue();
        }
        if (!theme.resolveAttribute(attr, sTempValue, true)) {
            return null;
        }
        // A literal colour is wrapped in a ColorDrawable; a resource id goes through
        // QMUIDrawableHelper.getVectorDrawable.
        if (sTempValue.type >= TypedValue.TYPE_FIRST_COLOR_INT && sTempValue.type <= TypedValue.TYPE_LAST_COLOR_INT) {
            return new ColorDrawable(sTempValue.data);
        }
        if (sTempValue.type == TypedValue.TYPE_ATTRIBUTE) {
            return resolveDrawable(context, theme, sTempValue.data);
        }
        return sTempValue.resourceId != 0 ? QMUIDrawableHelper.getVectorDrawable(context, sTempValue.resourceId) : null;
    }
    
    public static  Drawable getDrawableFromArray(Context context, TypedArray typedArray, int index) {
        TypedValue typedValue = typedArray.peekValue(index);
        // Theme attribute references are not resolved here, and literal values without a resource
        // id, such as raw colours, also give null.
        if (typedValue == null || typedValue.type == TypedValue.TYPE_ATTRIBUTE) {
            return null;
        }

        if (typedValue.resourceId != 0) {
            return QMUIDrawableHelper.getVectorDrawable(context, typedValue.resourceId);
        }
        return null;
    }
    
    public static float resolveFloat(     Context context, int attr) {
        return resolveFloat(context.getTheme(), attr);
    }
    
    public static float resolveFloat(    Resources.Theme theme, int attr) {
        if (sTempValue == null) {
            sTempValue = new TypedValue();
        }
        if (!theme.resolveAttribute(attr, sTempValue, true)) {
            return 0f;
        }
        // The resolved type is not checked: the data is read as a float whatever its type, and
        // attribute references are not followed.
        return sTempValue.getFloat();
    }

    
    /**
     * Scratch value reused by every resolve call; each call reads it before any later
     * resolveAttribute overwrites it.
     */
    public static TypedValue sTempValue;
}
