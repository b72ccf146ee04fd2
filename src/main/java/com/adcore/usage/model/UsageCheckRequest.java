package com.adcore.usage.model;

/** A page's request to learn whether (and how long) an app was used since a time; the answer goes to the listener. */
public class UsageCheckRequest {

    public interface Listener {
        /** granted: the usage-access permission is on; usedMillis: foreground time of the app since the start. */
        void onResult(boolean granted, long usedMillis);
    }

    public String packageName;
    public long sinceMillis;
    public Listener listener;
}
