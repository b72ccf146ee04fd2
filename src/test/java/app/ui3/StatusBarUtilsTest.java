package app.ui3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.inset.PageState;

@RunWith(RobolectricTestRunner.class)
public class StatusBarUtilsTest {

    private static final int HIDE_ALL = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;

    private final boolean savedMode = StatusBarUtils.lightStatusBarMode;

    @After
    public void restoreMode() {
        StatusBarUtils.lightStatusBarMode = savedMode;
    }

    @Test
    public void fullScreenHidesSystemBarsAndHidesThemAgainWhenTheyReturn() {
        StatusBarUtils.lightStatusBarMode = false;
        Window window = Robolectric.buildActivity(Activity.class).setup().get().getWindow();

        StatusBarUtils.setStatusBarTransparent(window, true);
        assertTrue((window.getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        assertEquals(HIDE_ALL, window.getDecorView().getSystemUiVisibility());

        // the system shows the bars again (e.g. a swipe): they are hidden again
        window.getDecorView().setSystemUiVisibility(0);
        window.getDecorView().dispatchSystemUiVisibilityChanged(0);
        assertEquals(HIDE_ALL, window.getDecorView().getSystemUiVisibility());
    }

    @Test
    public void lightModeKeepsNavigationAndSetupReportsStatusBar() {
        StatusBarUtils.lightStatusBarMode = true;
        Window window = Robolectric.buildActivity(Activity.class).setup().get().getWindow();

        StatusBarUtils.setStatusBarTransparent(window, false);
        assertEquals(0, window.getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);

        List<PageState> states = new ArrayList<>();
        StatusBarUtils.setupStatusBar(window, states::add);
        assertFalse((window.getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        assertEquals(Color.TRANSPARENT, window.getStatusBarColor());
        assertEquals(1, states.size());
        assertEquals(StatusBarUtils.getStatusBarHeight(window.getContext()), states.get(0).getPageIndex());
    }
}
