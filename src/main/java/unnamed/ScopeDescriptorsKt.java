/*
 * Packs four values read from _this.o() into one collection through py0.h.
 */
package unnamed;

import java.util.Collection;

public final class ScopeDescriptorsKt {
    public static final Collection<wu1> getDescriptors(p91 _this) {
        r21.e(_this, "<this>");
        return py0.h(new dv1[]{_this.o().D(), _this.o().F(), _this.o().t(), _this.o().S()});
    }
}
