/*
 * Static Android logging helpers that send every level through one private println, tagged with
 * the image loader's tag and gated by a global switch; verbose output also needs
 * setVerboseEnabled(true).
 */
package unnamed;

import android.util.Log;

import com.nostra13.universalimageloader.core.ImageLoader;

public final class AdLogger {

    /**
     * Volatile so a change made on one thread is seen by logging calls on any other.
     */
    private static volatile boolean enabled = true;
    private static volatile boolean verboseEnabled = false;

    public static void verbose(String message, Object ... args) {
        if (verboseEnabled) println(Log.DEBUG, null, message, args);
    }

    public static void error(String message, Object ... args) {
        println(Log.ERROR, null, message, args);
    }

    public static void logError(Throwable error) {
        println(Log.ERROR, error, null);
    }

    public static void info(String message, Object ... args) {
        println(Log.INFO, null, message, args);
    }

    private static void println(int priority, Throwable error, String message, Object ... args) {
        if (!enabled) return;
        // Formats only when arguments are given, so a message containing % with no args is logged
        // as is.
        if (args.length > 0) message = String.format(message, args);
        if (error != null) message = String.format("%1$s\n%2$s", message != null ? message : error.getMessage(), Log.getStackTraceString(error));
        Log.println(priority, ImageLoader.TAG, message);
    }

    public static void setVerboseEnabled(boolean verboseEnabled) {
        AdLogger.verboseEnabled = verboseEnabled;
    }

    public static void warn(String message, Object ... args) {
        println(Log.WARN, null, message, args);
    }
}
