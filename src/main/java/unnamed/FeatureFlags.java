/*
 * Holds one process-wide mutable flag, false until some code sets it.
 */
package unnamed;

public class FeatureFlags {
    public static boolean enabled;
}
