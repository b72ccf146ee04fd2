package util;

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
}
