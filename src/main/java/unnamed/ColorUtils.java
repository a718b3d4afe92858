/*
 * Derives a 0–255 brightness from an RGB int and calls values above 200 light.
 */
package unnamed;

public class ColorUtils {

    public static boolean isLightColor(int color) {
        return getBrightness(color) > 200;
    }

    public static int getBrightness(int color) {
        // Weights 38, 75 and 15 sum to 128, so the shift by 7 divides by 128; alpha bits are
        // masked off, and white gives 255.
        return (((color & 0xFF0000) >> 16) * 38
                + ((color & 0xFF00) >> 8) * 75
                + (color & 0xFF) * 15) >> 7;
    }
}
