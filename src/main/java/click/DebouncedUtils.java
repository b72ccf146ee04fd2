package click;

import android.os.SystemClock;
import android.view.View;

/**
 * Click listeners that ignore a second click on the same view within a short interval.
 */
public final class DebouncedUtils {

    public static final long INTERVAL_MS = 500;

    private DebouncedUtils() {
    }

    public static void attachDebouncedOnClickListener(View view, Runnable action) {
        attachDebouncedOnClickListener(view, INTERVAL_MS, action);
    }

    public static void attachDebouncedOnClickListener(View view, long intervalMs, Runnable action) {
        if (view == null) {
            return;
        }
        view.setOnClickListener(new View.OnClickListener() {
            private long last = -1;

            @Override
            public void onClick(View v) {
                long now = SystemClock.elapsedRealtime();
                if (last >= 0 && now - last < intervalMs) {
                    return;
                }
                last = now;
                if (action != null) {
                    action.run();
                }
            }
        });
    }
}
