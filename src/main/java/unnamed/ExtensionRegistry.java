/*
 * Maps a pair of containing type and field number to a registered extension, so one can be found
 * by number. add builds the key from the extension itself, and findByNumber rebuilds the same kind
 * of key from its arguments.
 */
package unnamed;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class ExtensionRegistry {
    /**
     * Backed by Collections.emptyMap, so lookups on it return null and add throws
     * UnsupportedOperationException.
     */
    public static final ExtensionRegistry EMPTY_REGISTRY = new ExtensionRegistry(true);

    public final Map<ExtensionKey, GeneratedMessage.Extension<?, ?>> extensionsByKey;

    public ExtensionRegistry() {
        extensionsByKey = new HashMap<>();
    }

    public static ExtensionRegistry getEmptyRegistry(){
        return EMPTY_REGISTRY;
    }

    public static ExtensionRegistry newInstance(){
        return new ExtensionRegistry();
    }

    /**
     * A later extension with the same containing type and number replaces the earlier one.
     */
    public final void add(final GeneratedMessage.Extension<?,?> extension) {
        extensionsByKey.put(
                new ExtensionKey(extension.getContainingType(), extension.getNumber()), extension
        );
    }

    @SuppressWarnings("unchecked")
    public <ContainingType extends MessageLite> GeneratedMessage.Extension<ContainingType, ?>findByNumber(
            final ContainingType containingType,
            final int fieldNumber
    ){
        // Returns null when no extension was added for the pair; the cast is unchecked.
        return (GeneratedMessage.Extension<ContainingType,?>)
                extensionsByKey.get(new ExtensionKey(containingType,fieldNumber));
    }

    public ExtensionRegistry(boolean ignored) {
        extensionsByKey = Collections.emptyMap();
    }

    public static final class ExtensionKey {
        public final Object containingType;
        public final int number;

        public ExtensionKey(final Object containingType,final int number){
            this.containingType = containingType;
            this.number = number;
        }

        @Override
        public boolean equals(final Object obj) {
            if (obj instanceof ExtensionKey) {
                ExtensionKey other = (ExtensionKey) obj;
                // containing types are compared by identity
                return containingType == other.containingType && number == other.number;
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Equal keys hold the same containing object, so identity hashing keeps their hashes
            // equal; if the product overflows int it wraps, which does not break that.
            return System.identityHashCode(containingType) * 65535 + number;
        }
    }

}
