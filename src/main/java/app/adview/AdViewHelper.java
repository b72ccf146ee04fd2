package app.adview;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

/**
 * Puts an overlay view (e.g. the tips shown over a reward video) on top of an activity's content,
 * and takes it off again.
 */
public final class AdViewHelper {
    /** Package of the ad SDK whose full-screen pages get the overlay. */
    private static final String AD_PAGE_PACKAGE = "com.bytedance.sdk.openadsdk";

    private AdViewHelper() {
    }

    /** Adds the view over the activity's content, moving it from any other parent. */
    public static void attachView(Activity activity, View view) {
        if (activity == null || view == null) {
            return;
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (content == null || view.getParent() == content) {
            return;
        }
        detach(view);
        content.addView(view);
    }

    /** Takes the view off the activity it was put on. */
    public static void bindView(Activity activity, View view) {
        if (activity == null || view == null) {
            return;
        }
        detach(view);
    }

    /** Whether the activity is one of the ad SDK's full-screen ad pages. */
    public static boolean isActive(Activity activity) {
        return activity != null && activity.getClass().getName().startsWith(AD_PAGE_PACKAGE);
    }

    /** Shows the container an ad was just put in (it may have been hidden while empty). */
    public static void attach(ViewGroup container) {
        if (container != null && container.getVisibility() != View.VISIBLE) {
            container.setVisibility(View.VISIBLE);
        }
    }

    private static void detach(View view) {
        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
        }
    }
}
