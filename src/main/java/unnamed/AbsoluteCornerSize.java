package unnamed;

import android.graphics.RectF;

import java.util.Arrays;

/**
 * A {@link CornerSize} that returns the same fixed size for any bounds.
 */
public final class AbsoluteCornerSize implements CornerSize {

  public final float size;

  /**
   * Creates a new {@link AbsoluteCornerSize} with the specified {@code size}.
   *
   * @param size The size to use for corner rounding.
   */
  public AbsoluteCornerSize(float size) {
    this.size = size;
  }

  /**
   * The bounds are ignored; every shape gets the same size.
   */
  @Override
  public float getCornerSize(RectF bounds) {
    return size;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof AbsoluteCornerSize)) {
      return false;
    }

    AbsoluteCornerSize that = (AbsoluteCornerSize) o;
    return size == that.size;
  }

  @Override
  public int hashCode() {
    // The hash comes from the one boxed size, the same field equals compares.
    return Arrays.hashCode(new Object[] {size});
  }
}
