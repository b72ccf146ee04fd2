package app.immersive;

import android.content.res.Resources;
import android.view.Window;

import app.common2.ImmersiveImplH;
import app.device4.RomChecker;

/**
 * Notch handling for MIUI on Android 9 (P) and later: MIUI reports its notch through a system
 * property and a framework dimension, also when the app draws edge to edge.
 */
public class ImmersiveImplG extends ImmersiveImplH {

    @Override
    public boolean isFullScreen(Window window) {
        return "1".equals(RomChecker.getProperty("ro.miui.notch")) || super.isFullScreen(window);
    }

    @Override
    public int getNavigationBarHeight(Window window) {
        if (window != null) {
            Resources res = window.getContext().getResources();
            int id = res.getIdentifier("notch_height", "dimen", "android");
            if (id > 0) {
                return res.getDimensionPixelSize(id);
            }
        }
        return super.getNavigationBarHeight(window);
    }
}
