/*
 * Declares the hooks a type mapper can plug in, generic in the type T that resolveClass builds
 * from a ClassDescriptor. The nested class holds static fallback bodies for three of the hooks.
 */
package unnamed;

import java.util.Collection;

public interface TypeMapperHooks<T> {
    T resolveClass(ClassDescriptor classDescriptor);

    KotlinType approximateType(KotlinType kotlinType);

    KotlinType commonSupertype(Collection<KotlinType> collection);

    String getClassName(ClassDescriptor classDescriptor);

    String getInternalName(ClassDescriptor classDescriptor);

    boolean isAbbreviationSupported();

    void recordClassType(KotlinType kotlinType, ClassDescriptor classDescriptor);

    public static final class TypeMapperDefaults {
        /**
         * Ignores both arguments and returns null for every descriptor.
         */
        public static <T> String defaultClassName(TypeMapperHooks<? extends T> typeMapperHooks, ClassDescriptor classDescriptor) {
            return null;
        }

        /**
         * Returns null whatever type is passed.
         */
        public static <T> KotlinType defaultApproximateType(TypeMapperHooks<? extends T> typeMapperHooks, KotlinType kotlinType) {
            return null;
        }

        /**
         * Reports abbreviations as supported for any hooks instance.
         */
        public static <T> boolean defaultIsAbbreviationSupported(TypeMapperHooks<? extends T> typeMapperHooks) {
            return true;
        }
    }
}
