package app.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;

import androidx.fragment.app.Fragment;

import com.zalsaria.lobe.TabBarItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FragmentModuleTest {

    private Activity activity;
    private Window window;
    private final Fragment page = new Fragment();
    private int created;

    private final FragmentModule module = new FragmentModule() {
        @Override
        public Fragment createFragment() {
            created++;
            return page;
        }
    };

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        window = activity.getWindow();
        window.setStatusBarColor(Color.RED);
    }

    private static TabBarItem tab(int action, boolean dark) {
        TabBarItem item = new TabBarItem();
        item.setTitle("Weather");
        item.setAction(action);
        item.setDarkTheme(dark);
        return item;
    }

    @Test
    public void selectingAPageTabCreatesItsPageOnceAndClearsTheStatusBar() {
        module.init(activity, tab(0, true));

        module.onModuleSelected(activity, true, false);

        assertTrue(module.isShowing());
        assertEquals(Color.TRANSPARENT, window.getStatusBarColor());
        assertTrue((window.getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) != 0);
        assertSame(page, module.getFragment());
        assertTrue(module.isValid());
        assertEquals(1, created);
    }

    @Test
    public void nonPageTabOrRepeatedSelectionLeavesStatusBarAndNoPageIsInvalid() {
        module.init(activity, tab(1, true));
        module.onModuleSelected(activity, true, false);
        assertTrue(module.isShowing());
        assertEquals(Color.RED, window.getStatusBarColor());
        assertEquals(0, created);

        FragmentModule shown = new FragmentModule() {
            @Override
            public Fragment createFragment() {
                return page;
            }
        };
        shown.init(activity, tab(0, false));
        shown.onModuleSelected(activity, true, false);
        window.setStatusBarColor(Color.RED);
        shown.onModuleSelected(activity, true, false);
        assertEquals(Color.RED, window.getStatusBarColor());
        assertEquals(0, window.getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        FragmentModule noPage = new FragmentModule() {
            @Override
            public Fragment createFragment() {
                return null;
            }
        };
        assertFalse(noPage.isValid());
    }
}
