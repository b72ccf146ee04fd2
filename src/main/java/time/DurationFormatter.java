package time;

import android.content.Context;

import java.util.Locale;

/**
 * Formats a count of seconds as a clock countdown (HH:mm:ss), as the check-in page shows the time
 * left until the next check-in.
 */
public final class DurationFormatter {
    private final Locale locale;

    private DurationFormatter(Locale locale) {
        this.locale = locale;
    }

    /** A formatter in the locale of the given context (the default locale without one). */
    public static DurationFormatter of(Context context) {
        Locale locale = context == null ? Locale.getDefault()
                : context.getResources().getConfiguration().getLocales().get(0);
        return new DurationFormatter(locale);
    }

    /** The seconds as HH:mm:ss; negative counts show as 00:00:00. */
    public String format(int seconds) {
        int total = Math.max(0, seconds);
        return String.format(locale, "%02d:%02d:%02d", total / 3600, total / 60 % 60, total % 60);
    }
}
