/*
 * Provides process-wide execution targets: a Handler bound to the main looper and a serial
 * executor for background work.
 */
package app.anr;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public abstract class ThreadHelper {

    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Core size 0 with an unbounded queue means at most one thread, tasks run in submission order,
     * and the thread ends after 30 idle seconds.
     */
    public static final ThreadPoolExecutor workerExecutor = new ThreadPoolExecutor(
            0, 1, 30L, TimeUnit.SECONDS,
            new LinkedBlockingQueue<>(), new AnrThreadFactory());

}
