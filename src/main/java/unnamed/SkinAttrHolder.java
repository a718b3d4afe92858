/*
 * Keeps default skin attribute ids keyed by name in one g3 and returns that same instance, not a
 * copy.
 */
package unnamed;

public class SkinAttrHolder implements SkinAttrProvider {

    public g3<String, Integer> defaultSkinAttrs = new g3<>();

    public void putDefaultSkinAttr(String name, int attributeId) {
        defaultSkinAttrs.put(name, attributeId);
    }

    @Override
    public g3<String, Integer> getDefaultSkinAttrs() {
        return defaultSkinAttrs;
    }
}
