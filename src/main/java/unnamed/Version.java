/*
 * Holds a dotted version number as an int array. The first three entries become major, minor and
 * patch (-1 when absent), and any further entries are kept as extraNumbers. isAtLeast and isAtMost
 * compare major, then minor, then patch, and ignore the extras. isCompatibleWith needs an exact
 * minor match for 0.x versions. equals and hashCode use major, minor, patch and the extras, while
 * toString prints the array up to the first -1.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public abstract class Version {

  public final int[] components;
  public final int major;
  public final int minor;
  public final int patch;
  public final List<Integer> extraNumbers;
  public static final Companion Companion = new Companion(null);


  public final int getMajor() {
    return this.major;
  }

  public final int getMinor() {
    return this.minor;
  }

  /**
   * Example: 1.4.2 against (1, 3, 9) has equal majors and 4 > 3, so it returns true. The patch
   * only decides when major and minor are equal, and that test is inclusive.
   */
  public final boolean isAtLeast(int major, int minor, int patch) {
    if (this.major > major) {
      return true;
    }
    else if (this.major < major) {
      return false;
    }
    else if (this.minor > minor) {
      return true;
    }
    else if (this.minor < minor) {
      return false;
    }
    else {
      return this.patch >= patch;
    }
  }

  public final boolean isAtLeastVersion(Version version) {
    RuntimeChecks.checkParameterNotNull(version, "version");
    return this.isAtLeast(version.major, version.minor, version.patch);
  }

  /**
   * Mirror of isAtLeast: 1.2.5 against (1, 2, 5) reaches the patch test and returns true, because
   * equality counts as at most.
   */
  public final boolean isAtMost(int major, int minor, int patch) {
    if (this.major < major) {
      return true;
    }
    else if (this.major > major) {
      return false;
    }
    else if (this.minor < minor) {
      return true;
    }
    else if (this.minor > minor) {
      return false;
    }
    else {
      return this.patch <= patch;
    }
  }

  @Override
  public boolean equals( Object other) {
    if (other != null && RuntimeChecks.areEqual(this.getClass(), other.getClass())) {
      Version version = (Version) other;
      return this.major == version.major && this.minor == version.minor && this.patch == version.patch && RuntimeChecks.areEqual(this.extraNumbers, version.extraNumbers);
    }
    return false;
  }

  /**
   * With major 0 both versions must be 0.x with the same minor, so 0.3 against 0.4 is false.
   * Otherwise the majors must match and this minor must not exceed ourVersion's, so 1.2 against
   * 1.5 is true and 1.6 against 1.5 is false.
   */
  public final boolean isCompatibleWith(Version ourVersion) {
    RuntimeChecks.checkParameterNotNull(ourVersion, "ourVersion");
    return this.major == 0 ? ourVersion.major == 0 && this.minor == ourVersion.minor : this.major == ourVersion.major && this.minor <= ourVersion.minor;
  }

  public final int[] getComponents() {
    return this.components;
  }

  @Override
  public int hashCode() {
    // n2 = 32 * major + minor, so major 1 and minor 2 give 34; each later step folds in the next
    // part the same way, and int overflow wraps.
    int n2 = this.major + (this.major * 31 + this.minor);
    int n3 = n2 + (n2 * 31 + this.patch);
    return n3 + (n3 * 31 + this.extraNumbers.hashCode());
  }

  @Override
  public String toString() {
    int[] values = this.getComponents();
    ArrayList<Integer> collection = new ArrayList<>();
    for (int number : values) {
      // -1 marks a missing component; stop at the first one
      if (number == -1) break;
      collection.add(number);
    }
    // An empty array, or one starting with -1, prints "unknown".
    return collection.isEmpty() ? "unknown" : CollectionHelpers.joinToString(collection, ".", null, null, 0, null, null, 62, null);
  }

  public Version(int... numbers) {
    RuntimeChecks.checkParameterNotNull(numbers, "numbers");
    // The array is stored as passed, and major, minor and patch are read from it once, here.
    this.components = numbers;
    Integer majorValue = ArrayLookup.getOrNull(this.components, 0);
    this.major = majorValue != null ? majorValue : -1;
    Integer minorValue = ArrayLookup.getOrNull(this.components, 1);
    this.minor = minorValue != null ? minorValue : -1;
    Integer patchValue = ArrayLookup.getOrNull(this.components, 2);
    this.patch = patchValue != null ? patchValue : -1;
    // Copies the entries from index 3 on, so {1, 2, 3, 7, 9} gives extras [7, 9]; three or fewer
    // entries give an empty list.
    this.extraNumbers = this.components.length > 3 ? CollectionHelpers.toList(ArrayViews.asList(this.components).subList(3, this.components.length)) : CollectionFactory.emptyList();
  }

  public static final class Companion {
    public Companion() {
    }

    public Companion(ConstructorMarker marker) {
      this();
    }
  }
}
