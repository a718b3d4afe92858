/*
 * Corner size equal to a fixed fraction of the bounds' height: percent 0.5 on a rectangle 40 tall
 * gives 20. Equality and hash depend only on percent.
 */
package unnamed;

import android.graphics.RectF;

import java.util.Arrays;

public final class PercentRectSize implements CornerSize {
    public final float percent;

    public PercentRectSize(float percent) {
        this.percent = percent;
    }

    @Override
    public float getCornerSize(RectF bounds) {
        return percent * bounds.height();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof PercentRectSize)) return false;
        return percent == ((PercentRectSize) o).percent;
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new Object[]{percent});
    }

}
