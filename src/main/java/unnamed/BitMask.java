/*
 * Supplies fixed integer masks through two singleton subclasses. Partial computes its mask once,
 * in a static initializer, from the masks KindFilter.Companion exposes, and Empty always returns
 * 0. Callers reach them only through each INSTANCE, and toString reports the subclass's simple
 * name.
 */
package unnamed;

public abstract class BitMask {
    public abstract int getMask();

    @Override
    public String toString() {
        return getClass().getSimpleName();
    }

    public static final class Partial extends BitMask {
        public static final BitMask.Partial INSTANCE = new BitMask.Partial();
        public static final int MASK;

        static {
            // all kinds with the two excluded masks cleared
            KindFilter.Companion companion = KindFilter.Companion;
            int allKindsMask = companion.getAllKindsMask();
            int excludedMask = companion.getExcludedMask();
            // Example: with all kinds 0b1111, excluded 0b0001 and other excluded 0b0010, the union
            // 0b0011 is inverted and ANDed to give 0b1100.
            MASK = ~(companion.getOtherExcludedMask() | excludedMask) & allKindsMask;
        }

        @Override
        public int getMask() {
            return MASK;
        }
    }

    public static final class Empty extends BitMask {
        public static final BitMask.Empty INSTANCE = new BitMask.Empty();

        @Override
        public int getMask() {
            return 0;
        }
    }
}
