package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

/**
 * Stand-in plumbing of the CSJ ad SDK (ByteDance): answers on the main looper, and the blank
 * placeholder view that stands where an ad's creative would be.
 */
final class AdViews {

    private AdViews() {
    }

    static void post(Runnable action) {
        new Handler(Looper.getMainLooper()).post(action);
    }

    /** A blank view; a tap on it runs onClick, its first attachment to a window posts onShown. */
    static View placeholder(Context context, Runnable onClick, Runnable onShown) {
        FrameLayout view = new FrameLayout(context);
        if (onClick != null) {
            view.setOnClickListener(v -> onClick.run());
        }
        onFirstAttach(view, onShown);
        return view;
    }

    /** Posts the action once the view is (or, if it is already, now that it is) attached to a window. */
    static void onFirstAttach(View view, Runnable action) {
        if (view.isAttachedToWindow()) {
            post(action);
            return;
        }
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                post(action);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    /** Lays a blank full-screen placeholder over the activity's content, as a full-screen ad covers it. */
    static View cover(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return null;
        }
        View view = new FrameLayout(activity);
        activity.addContentView(view, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return view;
    }

    static void remove(View view) {
        if (view == null) {
            return;
        }
        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
        }
    }
}
