package util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date formatting, and the day stamp used as the "version" of once-a-day state.
 */
public final class DateFormatter {
    private DateFormatter() {
    }

    /** The date formatted with the given SimpleDateFormat pattern. */
    public static String format(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    /** Today's day stamp (yyyy-MM-dd); it changes once a day. */
    public static String getVersion() {
        return format(new Date(), "yyyy-MM-dd");
    }

    /** The current time formatted with the pattern. */
    public static String format(String pattern) {
        return format(new Date(), pattern);
    }

    /** Today's date (yyyy-MM-dd). */
    public static String today() {
        return getVersion();
    }

    /** Same as today. */
    public static String getToday() {
        return today();
    }

    /** The current time (yyyy-MM-dd HH:mm). */
    public static String now() {
        return format(new Date(), "yyyy-MM-dd HH:mm");
    }

    /** The text parsed with the pattern, in epoch milliseconds; 0 when it can't be parsed. */
    public static long parse(String text, String pattern) {
        if (text == null || pattern == null) {
            return 0L;
        }
        try {
            Date date = new SimpleDateFormat(pattern, Locale.getDefault()).parse(text);
            return date == null ? 0L : date.getTime();
        } catch (ParseException | IllegalArgumentException e) {
            return 0L;
        }
    }

    /**
     * A time of day (parsed with the pattern, e.g. "HH:mm") as today's epoch milliseconds, or the whole
     * date when the pattern has one; 0 when it can't be parsed.
     */
    public static long parseTime(String text, String pattern) {
        long parsed = parse(text, pattern);
        if (parsed == 0L || pattern.contains("y")) {
            return parsed;
        }
        java.util.Calendar time = java.util.Calendar.getInstance();
        time.setTimeInMillis(parsed);
        java.util.Calendar today = java.util.Calendar.getInstance();
        today.set(java.util.Calendar.HOUR_OF_DAY, time.get(java.util.Calendar.HOUR_OF_DAY));
        today.set(java.util.Calendar.MINUTE, time.get(java.util.Calendar.MINUTE));
        today.set(java.util.Calendar.SECOND, time.get(java.util.Calendar.SECOND));
        today.set(java.util.Calendar.MILLISECOND, 0);
        return today.getTimeInMillis();
    }

    /** A duration as hours and minutes ("1小时5分钟", "12分钟"); negative durations count as 0. */
    public static String formatDuration(long millis) {
        long minutes = Math.max(0L, millis) / 60000L;
        long hours = minutes / 60L;
        minutes %= 60L;
        if (hours > 0) {
            return minutes > 0 ? hours + "小时" + minutes + "分钟" : hours + "小时";
        }
        return minutes + "分钟";
    }
}
