package com.appbase.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;

import app.ads2.AdSdkManager;

/**
 * Knows the activity in front: it follows the application's activity lifecycle from the time it is
 * first asked for (or registered with {@link #register}), once the SDK core has the application.
 */
public final class ActivityTracker implements Application.ActivityLifecycleCallbacks {
    private static volatile ActivityTracker instance;

    private WeakReference<Activity> current = new WeakReference<>(null);
    private boolean registered;

    private ActivityTracker() {
    }

    public static ActivityTracker getInstance() {
        if (instance == null) {
            synchronized (ActivityTracker.class) {
                if (instance == null) {
                    instance = new ActivityTracker();
                }
            }
        }
        instance.register(AdSdkManager.getInstance().getContext());
        return instance;
    }

    /** Starts following the activities of the application the context belongs to. */
    public synchronized void register(Context context) {
        if (registered || context == null || !(context.getApplicationContext() instanceof Application)) {
            return;
        }
        ((Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(this);
        registered = true;
    }

    /** The activity last created or resumed, or null when none is known or it is gone. */
    @Nullable
    public Activity getCurrentActivity() {
        Activity activity = current.get();
        return activity == null || activity.isFinishing() ? null : activity;
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        current = new WeakReference<>(activity);
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        current = new WeakReference<>(activity);
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        if (current.get() == activity) {
            current.clear();
        }
    }
}
