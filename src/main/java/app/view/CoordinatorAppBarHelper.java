/*
 * Links AppBarLayout scrolling to a refresh layout. This applies only when the scroll view is
 * itself a CoordinatorLayout: nested scrolling on the refresh layout is switched off, and every
 * direct AppBarLayout child reports its offset changes to the listener as two flags.
 */
package app.view;

import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

import com.scwang.smart.refresh.layout.api.RefreshKernel;
import app.refresh.EnableFlagsListener;

public class CoordinatorAppBarHelper {

    public static void attachAppBarListeners(View scrollView, final RefreshKernel channel, final EnableFlagsListener listener){
        // Any throwable, such as a null kernel, is caught and ignored, and steps that already ran
        // are not undone.
        try {
            View p = scrollView;
            if (p instanceof CoordinatorLayout) {
                channel.getRefreshLayout().setEnableNestedScroll(false);
                addOffsetListeners((ViewGroup) p, listener);
            }
        } catch (Throwable ignored) {}
    }

    private static void addOffsetListeners(final ViewGroup parent, final EnableFlagsListener listener){
        // Only direct children are checked. Each AppBarLayout gets its own listener, and calling
        // this again adds another one.
        for (int i = parent.getChildCount() - 1; i >= 0; i --) {
            View child = parent.getChildAt(i);
            if (child instanceof AppBarLayout) {
                ((AppBarLayout)child).addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
                    // Example: with a total scroll range of 200, an offset of 0 gives (true,
                    // false), -200 gives (false, true), and -80 gives (false, false).
                    @Override
                    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                        // report whether the app bar is fully expanded and whether it is fully collapsed
                        listener.setEnableFlags(verticalOffset >= 0, appBarLayout.getTotalScrollRange() + verticalOffset <= 0);
                    }
                });
            }
        }
    }
}
