/*
 * Holds one process-wide static boolean switch, false until enabled is assigned.
 */
package unnamed;

public class StaticFlag {
    public static boolean enabled=false;

    public static boolean isEnabled() {
        return enabled;
    }

}
