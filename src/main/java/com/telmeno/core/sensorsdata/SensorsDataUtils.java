/*
 * Static helpers with no shared state: the manufacturer name, the screen size in the natural
 * orientation, and a shallow merge of one JSON object into another.
 */
package com.telmeno.core.sensorsdata;

import android.os.Build;
import android.view.Surface;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

/** Device facts and JSON merging for the statistics' common properties. */
public class SensorsDataUtils {

    public static String getManufacturer() {
        String manufacturer = Build.MANUFACTURER;
        // Trimmed so that stray spaces in the build value don't reach the properties.
        return manufacturer != null ? manufacturer.trim() : null;
    }

    /** The screen's width in its natural orientation, from the size at the display's rotation. */
    public static int getScreenWidth(int rotation, int width, int height) {
        // At ROTATION_90 a size of 2400×1080 gives width 1080, the same as at ROTATION_0 with
        // 1080×2400.
        return isTurned(rotation) ? height : width;
    }

    /** The screen's height in its natural orientation, from the size at the display's rotation. */
    public static int getScreenHeight(int rotation, int width, int height) {
        return isTurned(rotation) ? width : height;
    }

    private static boolean isTurned(int rotation) {
        return rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270;
    }

    /** Copies every property of {@code source} into {@code dest}, over any of the same name. */
    public static void mergeJson(JSONObject source, JSONObject dest) {
        // If either side is null, the merge does nothing.
        if (source == null || dest == null) {
            return;
        }
        Iterator<String> keys = source.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            try {
                // Same-named keys are overwritten: merging {a:1} into {a:2,b:3} leaves {a:1,b:3}.
                dest.put(key, source.opt(key));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
