/*
 * Runs support FragmentManager transactions that add, show or hide fragments by tag, capping each
 * fragment's lifecycle so hidden ones stop at STARTED and shown ones may reach RESUMED. Each
 * public method silently returns when the Context is not a FragmentActivity or the fragment is
 * absent or already in the wanted state. Each commits synchronously while allowing state loss, so
 * the change is applied before the call returns.
 */
package app.fragment;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;

public class FragmentHelper {

    public static void hideFragment(Context context, String tag) {
        FragmentManager fm = fragmentManagerOf(context);
        if (fm == null) return;
        Fragment fragment = findFragment(fm, tag);
        // Finding the tag alone is not enough; the fragment must still be added before it can be
        // hidden.
        if (fragment == null || !fragment.isAdded()) return;
        if (fragment.isHidden()) return;
        fm.beginTransaction()
                .hide(fragment)
                .setMaxLifecycle(fragment, Lifecycle.State.STARTED)
                .commitNowAllowingStateLoss();
    }

    /**
     * state sets the lifecycle cap while the fragment is hidden, and null falls back to STARTED,
     * matching addHiddenStarted.
     */
    public static void addHidden(Lifecycle.State state, Context context, int contentId, Fragment fragment, String tag) {
        if (fragment == null) return;
        FragmentManager fm = fragmentManagerOf(context);
        if (fm == null) return;
        if (fragment.isAdded()) return;
        fm.beginTransaction()
                .add(contentId, fragment, tag)
                .setMaxLifecycle(fragment, state == null ? Lifecycle.State.STARTED : state)
                .hide(fragment)
                .commitNowAllowingStateLoss();
    }

    public static void addResumed(Context context, int contentId, Fragment fragment, String tag) {
        // Unlike the hidden variants, this method also rejects a container id of 0.
        if (fragment == null || contentId == 0) return;
        FragmentManager fm = fragmentManagerOf(context);
        if (fm == null) return;
        if (fragment.isAdded()) return;
        fm.beginTransaction()
                .add(contentId, fragment, tag)
                .setMaxLifecycle(fragment, Lifecycle.State.RESUMED)
                .commitNowAllowingStateLoss();
    }

    private static FragmentManager fragmentManagerOf(Context context) {
        // Any other Context, including an application context or a wrapper around an activity,
        // yields null and turns the calling method into a no-op.
        return context instanceof FragmentActivity ? ((FragmentActivity) context).getSupportFragmentManager() : null;
    }

    private static Fragment findFragment(FragmentManager fm, String tag) {
        if (fm == null) return null;
        return fm.findFragmentByTag(tag);
    }

    public static void showFragment(Context context, String tag) {
        FragmentManager fm = fragmentManagerOf(context);
        if (fm == null) return;
        Fragment fragment = findFragment(fm, tag);
        // isVisible is false for a hidden fragment and also for one whose view is not attached, so
        // both cases still get a show transaction.
        if (fragment == null || fragment.isVisible()) return;
        fm.beginTransaction()
                .show(fragment)
                .setMaxLifecycle(fragment, Lifecycle.State.RESUMED)
                .commitNowAllowingStateLoss();
    }

    public static void addHiddenStarted(Context context, int contentId, Fragment fragment, String tag) {
        if (fragment == null) return;
        FragmentManager fm = fragmentManagerOf(context);
        if (fm == null) return;
        if (fragment.isAdded()) return;
        fm.beginTransaction()
                .add(contentId, fragment, tag)
                .setMaxLifecycle(fragment, Lifecycle.State.STARTED)
                .hide(fragment)
                .commitNowAllowingStateLoss();
    }
}
