/*
 * Converts between pixels and dp using the system display density. The static methods read it on
 * every call, while instances keep the value read at construction. dp-to-px adds 0.5 before
 * truncating, which rounds positive results to the nearest pixel.
 */
package app.view;

import android.content.res.Resources;

public class DisplayUtils {

    public static float pxToDp(int pxValues) {
        float dpi = Resources.getSystem().getDisplayMetrics().density;
        return (pxValues / dpi);
    }

    public static int dpToPx(float dpValues) {
        float dpi = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dpValues * dpi + 0.5f);
    }

    public float density = Resources.getSystem().getDisplayMetrics().density;

    public int toPx(float dpValues) {
        return (int) (dpValues * this.density + 0.5f);
    }

    public float toDp(int pxValues) {
        return pxValues / this.density;
    }
}
