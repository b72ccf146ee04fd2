package adconfig;

import android.app.Activity;
import android.os.SystemClock;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * The mixed-ad load timer: one tracker per activity, started when a mixed load begins and reset
 * when the best ad is picked or the load times out.
 */
public final class ConfigManager {

    private static final ConfigManager instance = new ConfigManager();

    private final Map<Activity, Tracker> trackers = new WeakHashMap<>();

    public static ConfigManager getInstance() {
        return instance;
    }

    /** The tracker of this activity, made on first use. */
    public synchronized Tracker init(Activity activity) {
        Tracker tracker = trackers.get(activity);
        if (tracker == null) {
            tracker = new Tracker();
            trackers.put(activity, tracker);
        }
        return tracker;
    }

    public static final class Tracker {
        private long startTime;

        /** Marks the start of a load (uptime in ms). */
        public void start() {
            startTime = SystemClock.elapsedRealtime();
        }

        /** Ends the load. */
        public void reset() {
            startTime = 0;
        }
    }
}
