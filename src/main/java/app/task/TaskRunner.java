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
    /** The main-thread handler the delayed tasks are posted on (callers remove their own tasks from it). */
    public static final Handler handler = MAIN;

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

    /** Same as runOnUiThread. */
    public static void runOnMainThread(Runnable task) {
        runOnUiThread(task);
    }

    /** Same as runOnUiThread. */
    public static void run(Runnable task) {
        runOnUiThread(task);
    }

    /** Posts the task to the main thread (on {@link #handler}) after the delay. */
    public static void runDelayed(long delayMillis, Runnable task) {
        MAIN.postDelayed(task, delayMillis);
    }

    /** Receives a background task's result on the main thread. */
    public interface ResultCallback<T> {
        void onResult(T result);
    }

    /**
     * Runs the task on the background pool and hands its result to the callback on the main thread
     * (null when the task failed).
     */
    public static <T> void execute(Callable<T> task, ResultCallback<T> callback) {
        POOL.execute(() -> {
            T result;
            try {
                result = task.call();
            } catch (Exception e) {
                result = null;
            }
            final T value = result;
            MAIN.post(() -> callback.onResult(value));
        });
    }
}
