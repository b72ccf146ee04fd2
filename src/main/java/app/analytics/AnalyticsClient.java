package app.analytics;

import java.util.HashMap;
import java.util.Map;

import tracking.Tracker;

/**
 * One analytics event: named, given properties with put, then sent through the app's tracker.
 */
public final class AnalyticsClient {
    private final String event;
    private final Map<String, Object> properties = new HashMap<>();

    private AnalyticsClient(String event) {
        this.event = event;
    }

    public static AnalyticsClient create(String event) {
        return new AnalyticsClient(event);
    }

    /** Same as create. */
    public static AnalyticsClient event(String event) {
        return create(event);
    }

    /** Same as create. */
    public static AnalyticsClient of(String event) {
        return create(event);
    }

    public AnalyticsClient put(String key, Object value) {
        properties.put(key, value);
        return this;
    }

    public void send() {
        Tracker.trackEvent(event, properties);
    }

    /** Same as put. */
    public AnalyticsClient addParam(String key, Object value) {
        return put(key, value);
    }

    /** Same as put. */
    public AnalyticsClient param(String key, Object value) {
        return put(key, value);
    }

    /** Same as send. */
    public void report() {
        send();
    }

    /** Same as send. */
    public void commit() {
        send();
    }
}
