package com.adcore.usage.model;

/** A page's request to learn whether (and how long) an app was used since a time; the answer goes to the listener. */
public class UsageCheckRequest {

    public interface Listener {
        /** granted: the usage-access permission is on; usedMillis: foreground time of the app since the start. */
        void onResult(boolean granted, long usedMillis);
    }

    public final String packageName;
    public final long sinceMillis;
    public final Listener listener;

    public UsageCheckRequest(String packageName, long sinceMillis, Listener listener) {
        this.packageName = packageName;
        this.sinceMillis = sinceMillis;
        this.listener = listener;
    }
}
