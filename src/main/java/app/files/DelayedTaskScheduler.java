package app.files;

import android.os.Handler;
import android.os.Looper;

/** Runs tasks on the main thread after a delay (the reward and web pages' timers). */
public class DelayedTaskScheduler extends Handler {

    public DelayedTaskScheduler() {
        super(Looper.getMainLooper());
    }

    /** Runs the task on the main thread after the delay. */
    public void schedule(Runnable task, long delayMillis) {
        postDelayed(task, delayMillis);
    }

    /** Drops the pending tasks; a non-null callback takes their place and runs now. */
    public void setCallback(Runnable callback) {
        removeCallbacksAndMessages(null);
        if (callback != null) {
            post(callback);
        }
    }
}
