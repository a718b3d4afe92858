package unnamed;

import android.content.res.Resources;
import android.view.View;

/**
 * 将主题属性解析为颜色后再分发给目标 view 的基础处理器。
 */
public abstract class ThemeAttributeHandler implements AttributeHandler {
    /**
     * 解析属性对应的颜色资源后委托给子类。
     * @param skinViewManager 当前皮肤管理器
     * @param view 目标 View
     * @param theme 当前 Theme
     * @param resourceName 属性名
     * @param attrValueRefId 要在 Theme 中解析的属性资源 ID
     */
    @Override // unnamed.AttributeHandler
    public final void applyAttribute(SkinViewManager skinViewManager, View view, Resources.Theme theme, String resourceName, int attrValueRefId) {
        // The attribute id is resolved against the theme to a color before subclasses see it, so
        // applyResolvedAttribute receives a color value. The name passes through unchanged.
        applyResolvedAttribute(view, resourceName, TextViewStyles.resolveColor(theme, attrValueRefId));
    }

    /**
     * 使用解析后的颜色更新目标视图。
     * @param view 目标 View
     * @param attributeName 属性名
     * @param value 解析后的颜色
     */
    public abstract void applyResolvedAttribute(View view, String attributeName, int value);
}
