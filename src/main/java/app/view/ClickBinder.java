package app.view;

import android.view.View;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ScrollView;

import androidx.core.view.NestedScrollingChild;
import androidx.core.view.ScrollingView;

/** View checks for the pull-to-refresh scroll logic. */
public class ClickBinder {

    /** True when the view scrolls its own content (lists, scroll views, web views, nested scrolling children). */
    public static boolean isNestedScroll(View view) {
        return view instanceof AbsListView
                || view instanceof ScrollView
                || view instanceof ScrollingView
                || view instanceof WebView
                || view instanceof NestedScrollingChild;
    }
}
