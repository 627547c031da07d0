/*
 * Looks up the status_bar_height dimension by name in the android package and returns it in whole
 * pixels. A resource id of 0 means it was not found.
 */
package unnamed;

import android.content.res.Resources;

public class StatusBarHelper {

    /** The system's status bar height in px; 0 when the system has none. */
    public static int getStatusBarHeight(Resources resources) {
        int resId = resources.getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? resources.getDimensionPixelSize(resId) : 0;
    }
}
