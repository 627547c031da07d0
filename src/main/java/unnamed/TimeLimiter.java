/*
 * A lazily created singleton adds up foreground time over resume/pause pairs in playTime and
 * compares the total with a limit that depends on the day of the week. A resumeTime of -1 means
 * not running, so a repeated resume or pause changes nothing. The total lives only in memory and
 * is never reset here, so it covers the life of this process.
 */
package unnamed;

import android.os.SystemClock;

import com.telmeno.core.verified.dialogs.TimeLimitInfoDialog;

import java.util.Calendar;

/**
 * Counts the play time while the app is in the foreground: 1.5 hours a day, 3 hours at the weekend.
 * In debug mode a minute stands for an hour.
 */
public class TimeLimiter {
    private static final long HOUR = 60 * 60 * 1000L;
    private static final long DEBUG_HOUR = 60 * 1000L;

    private static volatile TimeLimiter instance;

    /**
     * Static and not volatile. isLimitReached reads it on every call, so changing it rescales the
     * limit for time already counted.
     */
    private static boolean debugMode;

    private long playTime;
    private long resumeTime = -1;

    private TimeLimiter() {

    }

    public static TimeLimiter getInstance() {
        if (instance == null) {
            synchronized (TimeLimiter.class) {
                if (instance == null) {
                    instance = new TimeLimiter();
                }
            }
        }
        return instance;
    }

    public static void setDebugMode(boolean debugMode) {
        TimeLimiter.debugMode = debugMode;
    }

    public void resume() {
        if (resumeTime < 0) {
            // elapsedRealtime keeps counting through deep sleep and is not affected by wall-clock
            // changes.
            resumeTime = SystemClock.elapsedRealtime();
        }
    }

    public void pause() {
        if (resumeTime >= 0) {
            playTime += SystemClock.elapsedRealtime() - resumeTime;
            resumeTime = -1;
        }
    }

    public boolean isLimitReached() {
        long time = playTime;
        if (resumeTime >= 0) {
            // A running session is counted up to now without being closed, so the check also works
            // while the app is still in the foreground.
            time += SystemClock.elapsedRealtime() - resumeTime;
        }
        long hour = debugMode ? DEBUG_HOUR : HOUR;
        // On a weekday, hour is 3,600,000 ms, so the limit is 3 × hour / 2 = 5,400,000 ms. In
        // debug mode hour is 60,000 ms, so the limit is 90,000 ms.
        long limit = getLimitType() == TimeLimitInfoDialog.LimitType.typeHoliday ? 3 * hour : 3 * hour / 2;
        return time >= limit;
    }

    @TimeLimitInfoDialog.LimitType
    public int getLimitType() {
        // Uses the device's default time zone and today's date. Only Saturday and Sunday count as
        // holiday; public holidays are not considered.
        int day = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
        if (day == Calendar.SATURDAY || day == Calendar.SUNDAY) {
            return TimeLimitInfoDialog.LimitType.typeHoliday;
        }
        return TimeLimitInfoDialog.LimitType.typeNormalDay;
    }
}
