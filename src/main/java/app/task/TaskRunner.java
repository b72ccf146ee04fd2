package app.task;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/** Runs work on a shared background pool or on the main thread. */
public class TaskRunner {
    private static final ExecutorService POOL = Executors.newCachedThreadPool();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /** Runs the task on the background pool. */
    public static void execute(Runnable task) {
        POOL.execute(task);
    }

    /** Runs the task on the background pool after the delay. */
    public static void executeDelayed(long delayMillis, Runnable task) {
        MAIN.postDelayed(() -> POOL.execute(task), delayMillis);
    }

    /** Same as execute. */
    public static void runInBackground(Runnable task) {
        execute(task);
    }

    /** Runs the task on the background pool and gives its result as a Future. */
    public static <T> Future<T> submit(Callable<T> task) {
        return POOL.submit(task);
    }

    /** Posts the task to the main thread. */
    public static void post(Runnable task) {
        MAIN.post(task);
    }

    /** Posts the task to the main thread after the delay. */
    public static void postDelayed(long delayMillis, Runnable task) {
        MAIN.postDelayed(task, delayMillis);
    }

    /** Runs the task now when on the main thread, else posts it there. */
    public static void runOnUiThread(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            MAIN.post(task);
        }
    }
}
