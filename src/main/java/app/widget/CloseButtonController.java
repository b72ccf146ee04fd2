package app.widget;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.appbase.lifecycle.ActivityTracker;

import java.lang.ref.WeakReference;

/**
 * The app's own close button over a full-screen ad: put on the page in front (the ad's page, or the
 * host activity) when the ad shows, if the ad config asks for it; taken off when the ad closes.
 */
public class CloseButtonController {
    private static final int SIZE_DP = 32;
    private static final int MARGIN_DP = 16;

    private final WeakReference<Activity> hostRef;
    private View button;

    public CloseButtonController(Activity host) {
        this.hostRef = new WeakReference<>(host);
    }

    /** Shows the close button (when show is true), calling onClick when it is tapped. */
    public void setupCloseButton(boolean show, View.OnClickListener onClick) {
        if (!show) {
            return;
        }
        Activity activity = ActivityTracker.getInstance().getCurrentActivity();
        if (activity == null) {
            activity = hostRef.get();
        }
        if (activity == null) {
            return;
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (content == null) {
            return;
        }
        hide();
        float density = activity.getResources().getDisplayMetrics().density;
        int size = (int) (SIZE_DP * density);
        int margin = (int) (MARGIN_DP * density);
        TextView view = new TextView(activity);
        view.setText("\u00d7");
        view.setTextColor(Color.WHITE);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(0x80000000);
        view.setOnClickListener(onClick);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(size, size, Gravity.TOP | Gravity.END);
        lp.setMargins(margin, margin, margin, margin);
        content.addView(view, lp);
        button = view;
    }

    /** Takes the close button off its page. */
    public void hide() {
        View view = button;
        button = null;
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    /** Takes the button off and drops the host. */
    public void release() {
        hide();
        hostRef.clear();
    }
}
