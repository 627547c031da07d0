/*
 * Formats epoch milliseconds as text with a pattern, falling back to a default pattern when none
 * is given. SimpleDateFormat instances are cached per pattern, each wrapped in a ThreadLocal so
 * every thread gets its own instance. A pattern that cannot be built is not cached and yields an
 * empty string.
 */
package unnamed;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class DateFormatter {

    public static final String PRESET_TEXT = StringHelper.translate("");
    public static final String DEFAULT_PATTERN = StringHelper.translate("");
    /**
     * Keyed by pattern string; guarded only by the synchronized getDateFormat, since HashMap
     * itself is not thread-safe.
     */
    private static Map<String, ThreadLocal<SimpleDateFormat>> formatCache = new HashMap<>();

    public static String formatTime(long ms, String pattern) {
        if (TextUtils.isEmpty(pattern)) {
            pattern = DEFAULT_PATTERN;
        }
        // getDateFormat returns null when the SimpleDateFormat constructor threw, for example on
        // an invalid pattern.
        SimpleDateFormat simpleDateFormat = getDateFormat(pattern, Locale.getDefault());
        if (simpleDateFormat == null) {
            // ThreadLocal创建实例异常时返回空
            return "";
        }

        String ret;
        try {
            // The long is boxed and passed to Format.format(Object), which DateFormat accepts for
            // any Number; an IllegalArgumentException from it is turned into an empty string.
            ret = simpleDateFormat.format(ms);
        }catch (IllegalArgumentException e) {
            ret = "";
        }
        return ret;
    }

    private static synchronized SimpleDateFormat getDateFormat(final String pattern, final Locale locale) {
        ThreadLocal<SimpleDateFormat> formatOnThread = formatCache.get(pattern);
        if (formatOnThread == null) {
            // The locale is captured when the ThreadLocal is first built, so later threads using a
            // cached pattern get that locale, not the current default.
            formatOnThread =  new ThreadLocal<SimpleDateFormat>(){
                @Override
                protected SimpleDateFormat initialValue() {
                    SimpleDateFormat simpleDateFormat = null;
                    try {
                        if (locale == null) {
                            simpleDateFormat =  new SimpleDateFormat(pattern, Locale.getDefault());
                        } else {
                            simpleDateFormat =  new SimpleDateFormat(pattern, locale);
                        }
                    } catch (Exception e) {

                    }
                    return simpleDateFormat;
                }
            };
            // Calling get here creates the current thread's instance; only a non-null result is
            // cached, so failing patterns are rebuilt and fail again on each call.
            if (formatOnThread.get() != null) {
                formatCache.put(pattern, formatOnThread);
            }
        }
        return formatOnThread.get();
    }
}
