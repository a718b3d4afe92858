/*
 * Declares a lookup by name and location and a filtered descriptor listing, with a static helper
 * that puts in default filters before it delegates.
 */
package unnamed;

import java.util.Collection;

public interface DescriptorScope {
    t81 getFunction(wm1 name, te1 location);

    Collection<y81> getContributedDescriptors(uq1 kindFilter,
            o11<? super wm1, Boolean> nameFilter);

    final class DefaultImpls {
        /**
         * Bit 0x1 of mask replaces kindFilter and bit 0x2 replaces nameFilter. For example, mask 3
         * ignores both passed values. A non-null superCall throws.
         */
        public static Collection getContributedDescriptors(DescriptorScope scope, uq1 kindFilter, o11 nameFilter, int mask, Object superCall) {
            if (superCall != null)
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getContributedDescriptors");
            if ((mask & 0x1) != 0)
                kindFilter = uq1.m;
            if ((mask & 0x2) != 0)
                nameFilter = yq1.a_3.a();
            return scope.getContributedDescriptors(kindFilter, nameFilter);
        }
    }
}
