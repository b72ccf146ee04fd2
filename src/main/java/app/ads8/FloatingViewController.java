/*
 * Shows a single floating view over activities created while this object is registered for
 * app-wide lifecycle callbacks and AdReportHelper reports them as active. start registers the
 * callbacks, and each matching onActivityCreated attaches the view to that activity and remembers
 * the activity weakly. Destroying that activity, or calling dismiss, release or stop, hands the
 * view to AdReportHelper.bindView and unregisters. After that, new activities get no view until
 * start is called again.
 */
package app.ads8;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quasanex.zavacu.FloatingView;

import java.lang.ref.WeakReference;

import app.ui5.DisplayUtils;

import app.util3.AdReportHelper;

public class FloatingViewController implements Application.ActivityLifecycleCallbacks {

    /**
     * Built on the first attach and never nulled, so the same view instance is reused for every
     * later activity.
     */
    private View floatingView;
    private WeakReference<Activity> activityRef;
    private Application application;

    /**
     * Any failure here leaves application null, and then registering and unregistering are both
     * skipped.
     */
    public FloatingViewController(Context ctx) {
        try {
            application = (Application) ctx.getApplicationContext();
        } catch (Throwable ignored) {}
    }

    /**
     * Runs whether or not a view was attached. It also unregisters the callbacks, so no further
     * activity gets the view.
     */
    private void removeFloatingView() {
        if (activityRef != null) {
            Activity activity = activityRef.get();
            if (activity != null && floatingView != null) {
                AdReportHelper.bindView(activity, floatingView);
            }
            activityRef.clear();
            activityRef = null;
        }
        if (application != null) {
            application.unregisterActivityLifecycleCallbacks(this);
        }
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {

    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {

    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {

    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle bundle) {

    }

    /**
     * The view is 246 by 67 dp, centered horizontally and placed 100 dp from the top. The weak
     * reference lets the activity be collected without this object holding it.
     */
    private void attachFloatingView(@NonNull Activity activity) {
        activityRef = new WeakReference<>(activity);
        if (floatingView == null) {
            floatingView = new FloatingView(activity);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                    DisplayUtils.dpToPx(activity, 246.0F),
                    DisplayUtils.dpToPx(activity, 67.0F)
            );
            lp.gravity = Gravity.CENTER_HORIZONTAL;
            lp.topMargin = DisplayUtils.dpToPx(activity, 100.0F);
            floatingView.setLayoutParams(lp);
        }
        AdReportHelper.attachView(activity, floatingView);
    }

    /**
     * Tearing down first keeps repeated start calls from registering the callbacks twice.
     */
    private void registerCallbacks() {
        removeFloatingView();
        if (application != null) {
            application.registerActivityLifecycleCallbacks(this);
        }
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle bundle) {
        if (AdReportHelper.isActive(activity)) {
            attachFloatingView(activity);
        }
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        // Only the tracked activity triggers removal, so destroying some other active activity
        // leaves the view in place.
        if (AdReportHelper.isActive(activity) && activityRef != null && activityRef.get() == activity) {
            removeFloatingView();
        }
    }

    public void dismiss() {
        removeFloatingView();
    }

    public void release() {
        removeFloatingView();
    }

    public void start() {
        registerCallbacks();
    }

    /**
     * Has no effect before the first attach, because the view does not exist yet.
     */
    public void showFloating() {
        makeViewVisible();
    }

    private void makeViewVisible() {
        if (floatingView != null) {
            floatingView.setVisibility(View.VISIBLE);
        }
    }

    public void stop() {
        removeFloatingView();
    }
}
