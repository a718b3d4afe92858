/*
 * Keeps two fixed, mutually inverse lookup tables between the nine primitive classes, void
 * included, and their wrapper classes. Both tables are filled once in the static initializer, and
 * isPrimitive and wrap read the primitive-to-wrapper table.
 */
package unnamed;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class PrimitiveWrappers {
    public static void addPair(Map<Class<?>, Class<?>> primitiveToWrapper, Map<Class<?>, Class<?>> wrapperToPrimitive, Class<?> primitive, Class<?> wrapper) {
        primitiveToWrapper.put(primitive, wrapper);
        wrapperToPrimitive.put(wrapper, primitive);
    }

    public static final Map<Class<?>, Class<?>> primitiveToWrapper;
    public static final Map<Class<?>, Class<?>> wrapperToPrimitive;

    static {
        // A capacity of 16 holds the nine pairs without resizing, since the default 0.75 load
        // factor allows 12 entries.
        Map<Class<?>, Class<?>> p = new HashMap<>(16);
        Map<Class<?>, Class<?>> w = new HashMap<>(16);
        addPair(p, w, Boolean.TYPE, Boolean.class);
        addPair(p, w, Byte.TYPE, Byte.class);
        addPair(p, w, Character.TYPE, Character.class);
        addPair(p, w, Double.TYPE, Double.class);
        addPair(p, w, Float.TYPE, Float.class);
        addPair(p, w, Integer.TYPE, Integer.class);
        addPair(p, w, Long.TYPE, Long.class);
        addPair(p, w, Short.TYPE, Short.class);
        addPair(p, w, Void.TYPE, Void.class);
        // Only these unmodifiable views leave the initializer, so the tables cannot change
        // afterwards.
        primitiveToWrapper = Collections.unmodifiableMap(p);
        wrapperToPrimitive = Collections.unmodifiableMap(w);
    }

    public static boolean isPrimitive(Type type) {
        // True only for the nine primitive classes, void.class included; a wrapper such as
        // Integer.class gives false.
        return primitiveToWrapper.containsKey(type);
    }

    public static <T> Class<T> wrap(Class<T> type) {
        Class<T> wrapped = (Class) primitiveToWrapper.get(TypeHelper.checkNotNull((Class<?>) type));
        // Non-primitives come back unchanged: wrap(int.class) gives Integer.class, while
        // wrap(String.class) gives String.class.
        return wrapped == null ? type : wrapped;
    }
}
