/*
 * Adjusts an activity window when a decoded string resource is found and non-empty, which
 * isFullScreen checks. setDarkStatusBar and restoreStatusBar both run the parent behaviour first,
 * then, if the check passes, set a decoded public WindowManager.LayoutParams field to 1 through
 * reflection and reapply the attributes. restoreStatusBar also shows a status bar placeholder, and
 * exitFullScreen only delegates to it. getNavigationBarHeight returns 0 unless the check passes.
 */
package app.telemetry;

import android.app.Activity;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Field;

import ads.feed.ImmersiveWindowCallback;

import ad.feed.AdResultCallback;

import app.crypto.StringDecoder;
import app.ui3.StatusBarUtils;

public class NotchScreenAdapter extends ImmersiveWindowCallback {

    @Override
    public void exitFullScreen(Activity activity, AdResultCallback callback) {
        restoreStatusBar(activity, callback);
    }

    @Override
    public void setDarkStatusBar(Activity activity, AdResultCallback callback) {
        super.setDarkStatusBar(activity, callback);
        final boolean hasNotch = isFullScreen(activity.getWindow());
        if (hasNotch) {
            final Window window = activity.getWindow();
            final WindowManager.LayoutParams lp = window.getAttributes();
            try {
                // getField finds only public fields; a missing field throws, is printed, and the
                // attributes are left untouched.
                final Field field = lp.getClass().getField(
                        StringDecoder.decode(new byte[] {}, new byte[] {}));
                field.setAccessible(true);
                field.setInt(lp, 1);

                // The changed params only reach the window once they are passed back through
                // setAttributes.
                window.setAttributes(lp);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public boolean isFullScreen(Window window) {
        if (window == null) {
            return false;
        }
        try {
            final Resources res = window.getContext().getResources();
            // getIdentifier returns 0 when the resource does not exist, which the check below
            // treats as false.
            final int resourceId = res.getIdentifier(StringDecoder.decode(new byte[] {}, new byte[] {}),
                    StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}));
            String spec = null;
            if (resourceId > 0) {
                spec = res.getString(resourceId);
            }
            // True only for an existing resource whose string is non-empty; any exception while
            // looking it up also gives false.
            return spec != null && !TextUtils.isEmpty(spec);
        } catch (Exception e) {
        }
        return false;
    }

    @Override
    public void restoreStatusBar(Activity activity, AdResultCallback callback) {
        super.restoreStatusBar(activity, callback);
        final boolean hasNotch = isFullScreen(activity.getWindow());
        if (hasNotch) {
            final Window window = activity.getWindow();
            final WindowManager.LayoutParams lp = window.getAttributes();
            try {
                final Field field = lp.getClass().getField(
                        StringDecoder.decode(new byte[] {}, new byte[] {}));
                field.setAccessible(true);
                field.setInt(lp, 1);

                window.setAttributes(lp);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Outside the try, so the placeholder is shown even when the reflective field update
            // failed.
            StatusBarUtils.showStatusBarPlaceholder(activity.getWindow());
        }
    }

    @Override
    public int getNavigationBarHeight(Window window) {
        final boolean hasNotch = isFullScreen(window);
        int navigationBarHeight = 0;
        if (hasNotch) {
            // The real height is read only when the check passes; otherwise the result is 0.
            navigationBarHeight = StatusBarUtils.getNavigationBarHeight(window.getContext());
        }
        return navigationBarHeight;
    }
}
