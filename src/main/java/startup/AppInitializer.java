package startup;

import android.content.Context;

import com.meltafen.ecesul.CoreApplication;
import com.quararo.startup.task.BaseInitializer;
import com.welmevex.main.CrashReportInitializer;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs the app's start-up initialisers once per process; InitProvider calls it before
 * Application.onCreate. The crash-report initialiser runs when the Application enables it.
 */
public final class AppInitializer {

    private static final List<BaseInitializer<?>> STARTED = new ArrayList<>();

    private AppInitializer() {
    }

    public static synchronized void init(Context context) {
        if (context == null || !STARTED.isEmpty()) {
            return;
        }
        Context app = context.getApplicationContext();
        if (app instanceof CoreApplication && ((CoreApplication) app).isCrashReportEnabled()) {
            STARTED.add(new CrashReportInitializer());
        }
        for (BaseInitializer<?> initializer : STARTED) {
            initializer.init(app);
        }
    }
}
