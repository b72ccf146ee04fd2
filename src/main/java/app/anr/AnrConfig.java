package app.anr;

import android.content.Context;

/**
 * Plain mutable holder; fields stay null or false until a caller sets them.
 */
public final class AnrConfig {
    public String processName;
    public Context context;
    public AnrHandlerHolder handlerHolder;
    public boolean debugMode;
    /** Directory for stack dumps; empty means cacheDir/tktp_anr. */
    public String processDir;
    /** Whether stack collection is on (logged at start). */
    public boolean stackCollection;
}
