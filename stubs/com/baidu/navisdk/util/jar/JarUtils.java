package com.baidu.navisdk.util.jar;

import android.app.Application;
import android.content.res.Resources;

/**
 * Stand-in for Baidu navigation SDK's JarUtils: the resources of the SDK, which here are the app's own.
 */
public final class JarUtils {

    private JarUtils() {
    }

    /** The running application's resources (the system resources when no application runs). */
    public static Resources getResources() {
        Application app = currentApplication();
        return app != null ? app.getResources() : Resources.getSystem();
    }

    /** The running application, found through the framework's ActivityThread; null when there is none. */
    private static Application currentApplication() {
        try {
            return (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        }
    }
}
