package app.telemetry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.WindowManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import ads.feed.ImmersiveWindowCallback;
import app.inset.PageState;
import app.ui.dialog2.DefaultStatusBarHelper;
import app.window.WindowHelper;

/** The immersive-page strategies (NotchScreenAdapter, WindowHelper, DefaultStatusBarHelper) on a device without a notch. */
@RunWith(RobolectricTestRunner.class)
public class NotchScreenAdapterTest {

    @Test
    public void adPageGoesFullScreenAndReportsNoNotchSpace() {
        for (ImmersiveWindowCallback strategy : new ImmersiveWindowCallback[]{
                new NotchScreenAdapter(), new WindowHelper(), new DefaultStatusBarHelper()}) {
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            List<PageState> states = new ArrayList<>();

            strategy.setDarkStatusBar(activity, states::add);

            assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
            assertEquals(1, states.size());
            assertEquals(0, states.get(0).getPageSize());
            assertFalse(states.get(0).isEnabled());
            assertFalse(strategy.isFullScreen(activity.getWindow()));
        }
    }
}
