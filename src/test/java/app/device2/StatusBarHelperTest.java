package app.device2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Insets;
import android.graphics.Rect;
import android.view.DisplayCutout;
import android.view.Window;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

@RunWith(RobolectricTestRunner.class)
public class StatusBarHelperTest {

    /** Gives the attached window a 80 px top display cutout, as a notched phone reports it. */
    private static void giveTopCutout(Window window) {
        DisplayCutout cutout = new DisplayCutout(Insets.of(0, 80, 0, 0),
                null, new Rect(400, 0, 680, 80), null, null);
        Object root = ReflectionHelpers.callInstanceMethod(window.getDecorView(), "getViewRootImpl");
        Object controller = ReflectionHelpers.callInstanceMethod(root, "getInsetsController");
        Object state = ReflectionHelpers.callInstanceMethod(controller, "getState");
        ReflectionHelpers.callInstanceMethod(state, "setDisplayCutout",
                ClassParameter.from(DisplayCutout.class, cutout));
        ReflectionHelpers.callInstanceMethod(root, "getWindowInsets", ClassParameter.from(boolean.class, true));
    }

    @Test
    public void windowWithTopCutoutReportsNotchAndItsHeight() {
        Window window = Robolectric.buildActivity(Activity.class).setup().get().getWindow();
        giveTopCutout(window);

        assertTrue(StatusBarHelper.getInstance().hasNotch(window));
        assertEquals(80, StatusBarHelper.getInstance().getNotchHeight(window));
    }

    @Test
    public void windowWithoutCutoutHasNoNotch() {
        Window window = Robolectric.buildActivity(Activity.class).setup().get().getWindow();

        assertFalse(StatusBarHelper.getInstance().hasNotch(window));
        assertEquals(0, StatusBarHelper.getInstance().getNotchHeight(window));
    }
}
