/*
 * Converts between dp and pixels using the system display density, which is read once when the
 * class loads; if system resources are unavailable, the density stays 1.0.
 */
package unnamed;

import android.content.res.Resources;
import android.util.DisplayMetrics;

public class DisplayUtils {
    private static float density = 1.0f;

    static {
        Resources resources = Resources.getSystem();
        if (resources != null) {
            DisplayMetrics metrics = resources.getDisplayMetrics();
            density = metrics.density;
        }
    }

    public static int dp2px(float dpVal) {
        // Rounds to the nearest pixel, for example density 2.75 and 10dp gives 27.5 + 0.5 = 28 px.
        return (int) (density * dpVal + 0.5f);
    }

    public static int px2dp(float pxVal) {
        return (int) (pxVal / density + 0.5f);
    }
}
