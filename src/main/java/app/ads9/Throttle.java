/*
 * Rate-limits runnables per key, using one static map and the main-thread Handler. Throttling runs
 * the runnable at once and blocks its key until a removal posted after mills. Debouncing
 * reschedules on each call so only the last runnable runs. Both modes share the map, so one key
 * used in both modes interferes. The map is a plain HashMap cleared on the main looper, so calls
 * belong on the main thread.
 */
package app.ads9;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

public class Throttle {

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private static final Map<Object, Runnable> pending = new HashMap<>();

    /**
     * Runs r on the calling thread. With mills 800, a second call within 800 ms returns without
     * running; after the posted removal, the next call runs again.
     */
    public static void runThrottled(Object key, Runnable r, long mills) {
        if (key == null || r == null) return;
        if (pending.containsKey(key)) return;
        pending.put(key, r);
        r.run();
        mainHandler.postDelayed(() -> pending.remove(key), mills);
    }


    public static void runDebounced(Object key, Runnable r, long mills) {
        if (key == null || r == null) return;
        // Cancelling the earlier wrapper means calls at 0 and 100 ms with mills 300 run only the
        // second, at about 400 ms.
        Runnable existing = pending.remove(key);
        if (existing != null) mainHandler.removeCallbacks(existing);
        Runnable wrapper = () -> {
            r.run();
            pending.remove(key);
        };
        pending.put(key, wrapper);
        mainHandler.postDelayed(wrapper, mills);
    }

    // Ignores repeated clicks on the same view within 800 ms
    public static void setClickThrottle(View view, Runnable runnable) {
        if (view == null || runnable == null) return;
        // The clicked view is the key, so each view is throttled on its own.
        view.setOnClickListener(v -> runThrottled(v, runnable, 800));
    }

    /** Same as setClickThrottle. */
    public static void onClick(View view, Runnable runnable) {
        setClickThrottle(view, runnable);
    }

    /** Same as setClickThrottle. */
    public static void setThrottledClickListener(View view, Runnable runnable) {
        setClickThrottle(view, runnable);
    }
}
