/*
 * Static helpers for an activity's window: adding and removing a view on the decor view, and
 * telling whether an activity matches one of several decoded class names. Failures while adding or
 * removing are swallowed, so callers get no signal when nothing happened.
 */
package app.ads5;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;

public class WindowUtils {

    public static void addViewToDecor(Activity activity, View view) {
        if (activity != null && view != null) {
            Window window = activity.getWindow();
            if (window != null) {
                View decorView = window.getDecorView();
                // Only a FrameLayout decor is used; any other decor type leaves the view
                // unattached.
                if (decorView instanceof FrameLayout) {
                    FrameLayout decorFrameLayout = (FrameLayout) decorView;
                    try {
                        decorFrameLayout.addView(view);
                    } catch (Throwable ignore) {
                    }
                }
            }
        }
    }

    /**
     * The first name also needs a non-empty intent extra ending with a decoded suffix; the other
     * three names match on class name alone, and anything else or a null activity gives false.
     */
    public static boolean isAdActivity(Activity activity) {
        if (activity == null) {
            return false;
        }
        String className = activity.getClass().getName();
        if (StringCipher.StringDecoder.decode(new byte[]{}, new byte[]{}).equals(className)) {
            Intent intent = activity.getIntent();
            if (intent != null) {
                String extra = intent.getStringExtra(StringCipher.StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (!TextUtils.isEmpty(extra) && extra.endsWith(StringCipher.StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    return true;
                }
            }
        }
        if (StringCipher.StringDecoder.decode(new byte[]{}, new byte[]{}).equals(className)) {
            return true;
        }
        if (StringCipher.StringDecoder.decode(new byte[]{}, new byte[]{}).equals(className)) {
            return true;
        }
        if (StringCipher.StringDecoder.decode(new byte[]{}, new byte[]{}).equals(className)) {
            return true;
        }
        return false;
    }

    public static void removeViewFromDecor(Activity activity, View view) {
        if (activity != null && view != null) {
            try {
                Window window = activity.getWindow();
                if (window != null) {
                    View decorView = window.getDecorView();
                    // The cast is unchecked, so a decor that is not a FrameLayout throws
                    // ClassCastException, which the catch below turns into a no-op.
                    FrameLayout decorFrameLayout = (FrameLayout) decorView;
                    decorFrameLayout.removeView(view);
                }
            } catch (Throwable ignore) {
            }
        }
    }

}
