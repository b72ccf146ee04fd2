/*
 * Static helpers that show a Toast, all ending in showToast. The other methods first resolve text
 * from a resource id, a format string with arguments, or both, and use Toast.LENGTH_SHORT unless a
 * duration is passed.
 */
package app.bridge3;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {

    /**
     * Builds and shows the toast in one step. Creating a Toast needs a thread with a Looper,
     * normally the main thread.
     */
    public static void showToast(Context context, CharSequence text, int duration) {
        Toast.makeText(context, text, duration).show();
    }

    public static void showRes(Context context, int resId) {
        // getText keeps any styled spans in the resource text, unlike the getString calls used
        // before formatting.
        showToast(context, context.getResources().getText(resId), Toast.LENGTH_SHORT);
    }

    public static void showText(Context context, CharSequence text) {
        showToast(context, text, Toast.LENGTH_SHORT);
    }

    public static void showFormatted(Context context, String format, Object... args) {
        // String.format uses the default locale, and a bad pattern or mismatched argument throws
        // before any toast appears.
        String formatted = String.format(format, args);
        showToast(context, formatted, Toast.LENGTH_SHORT);
    }

    public static void showResFormatted(Context context, int resId, Object... args) {
        String formatString = context.getResources().getString(resId);
        String formatted = String.format(formatString, args);
        showToast(context, formatted, Toast.LENGTH_SHORT);
    }

    /**
     * The duration comes before the arguments because a varargs parameter must be last.
     */
    public static void showFormattedWithDuration(Context context, String format, int duration, Object... args) {
        String formatted = String.format(format, args);
        showToast(context, formatted, duration);
    }

    public static void showResFormattedWithDuration(Context context, int resId, int duration, Object... args) {
        String formatString = context.getResources().getString(resId);
        String formatted = String.format(formatString, args);
        showToast(context, formatted, duration);
    }

    public static void showResWithDuration(Context context, int resId, int duration) {
        showToast(context, context.getResources().getText(resId), duration);
    }
}
