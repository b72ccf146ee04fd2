/*
 * Adds, hides and shows support fragments by tag inside the activity passed as context, committing
 * each change with commitNowAllowingStateLoss so it takes effect before the call returns, even
 * after state has been saved. Hidden fragments are capped at STARTED and shown ones at RESUMED
 * through setMaxLifecycle, so only visible fragments reach onResume. Every public method does
 * nothing when the context is not a FragmentActivity, and hide and show look fragments up by tag,
 * so they need the same tag given when adding.
 */
package app.common2;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;

public class FragmentHelper {

    /**
     * 隐藏fragment
     */
    public static void hideFragment(Context context, String tag) {

        FragmentManager fm = getSupportManager(context);
        if (fm == null) return;

        Fragment homeFrag = findFragment(fm, tag);
        // Skips fragments that are missing, not added or already hidden, so repeating a hide
        // commits nothing.
        if (homeFrag != null && homeFrag.isAdded() && !homeFrag.isHidden()) {
            fm.beginTransaction().hide(homeFrag)
                    .setMaxLifecycle(homeFrag, Lifecycle.State.STARTED)
                    .commitNowAllowingStateLoss();
        }
    }


    public static void showFragment(Context context, String tag) {

        FragmentManager fm = getSupportManager(context);
        if (fm == null) return;
        Fragment homeFrag = findFragment(fm, tag);
        // isVisible is false for a hidden fragment, so this re-shows it and raises its cap back to
        // RESUMED.
        if (homeFrag != null && !homeFrag.isVisible()) {
            fm.beginTransaction().show(homeFrag)
                    .setMaxLifecycle(homeFrag, Lifecycle.State.RESUMED)
                    .commitNowAllowingStateLoss();
        }
    }


    public static void addFragment(Context context, int containerId, Fragment fragment, String tag) {

        // A zero container id is rejected here, while addHiddenFragment passes it through.
        if (fragment == null || containerId == 0) {
            return;
        }

        FragmentManager fm = getSupportManager(context);
        if (fm == null) return;

        // Adding a fragment that is already added would make FragmentManager throw, so this
        // returns early instead.
        if (fragment.isAdded()) {
            return ;
        }

        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        fragmentTransaction.add(containerId, fragment, tag).setMaxLifecycle(fragment, Lifecycle.State.RESUMED)
                .commitNowAllowingStateLoss();

    }

    /**
     * Returns null for any context that is not a FragmentActivity itself, such as an application
     * context or a wrapper around an activity; callers treat null as nothing to do.
     */
    private static FragmentManager getSupportManager(Context context) {
        FragmentManager fm = null;
        if (context instanceof FragmentActivity) {
            FragmentActivity activity = (FragmentActivity) context;
            fm = activity.getSupportFragmentManager();
        }
        return fm;
    }


    private static Fragment findFragment(FragmentManager fm, String tag) {
        if (fm == null) return null;
        Fragment homeFrag = fm.findFragmentByTag(tag);
        return homeFrag;
    }


    public static void addHiddenFragment(Context context, int containerId, Fragment fragment, String tag) {
        if (fragment == null) {
            return;
        }

        FragmentManager fm = getSupportManager(context);
        if (fm == null) return;

        if (fragment.isAdded()) {
            return ;
        }

        // Adds and hides in one transaction capped at STARTED, so the fragment is created but
        // never resumed until showFragment is called with the same tag.
        fm.beginTransaction().add(containerId, fragment, tag)
                .setMaxLifecycle(fragment, Lifecycle.State.STARTED)
                .hide(fragment)
                .commitNowAllowingStateLoss();
    }

}
