package app.overlay;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;

import navigate.gnskchdt.gaonengdrive.R;

/**
 * Base of a view laid over a page's content (e.g. TipOverlay): attach() inflates the overlay
 * (layout overlay_tip) for a parent and remembers the parent and its Activity; subclasses show and hide it.
 */
public abstract class AdInitializer {

    /** Runs delayed tasks on the main thread and cancels them. */
    public static class Scheduler {
        private final Handler handler = new Handler(Looper.getMainLooper());

        public void schedule(Runnable task, long delayMillis) {
            handler.postDelayed(task, delayMillis);
        }

        public void cancel(Runnable task) {
            handler.removeCallbacks(task);
        }
    }

    protected View view;
    protected WeakReference<ViewGroup> parentRef;
    protected WeakReference<Activity> activityRef;
    protected Runnable hideTask;
    protected final Scheduler scheduler = new Scheduler();

    public abstract void show(int toTop);

    public abstract void hide();

    public void attach(ViewGroup parent) {
        Context context = parent.getContext();
        if (view == null || view.getContext() != context) {
            view = LayoutInflater.from(context).inflate(R.layout.overlay_tip, parent, false);
        }
        parentRef = new WeakReference<>(parent);
        activityRef = new WeakReference<>(findActivity(context));
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
