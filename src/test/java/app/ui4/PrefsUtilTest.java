package app.ui4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.app.core.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PrefsUtilTest {

    @Test
    public void storesReadsAndRemovesValues() {
        PrefsUtil.putString(App.instance, "splash_config", "{\"v\":1}");
        PrefsUtil.putBoolean2(App.instance, "agreed", true);
        PrefsUtil.putInt2(App.instance, "turn", 3);

        assertEquals("{\"v\":1}", PrefsUtil.getString(App.instance, "splash_config"));
        assertTrue(PrefsUtil.getBoolean(App.instance, "agreed"));
        assertEquals(3, PrefsUtil.getInt(App.instance, "turn", 0));

        PrefsUtil.remove2(App.instance, "splash_config");
        assertEquals("", PrefsUtil.getString(App.instance, "splash_config"));
        assertEquals("none", PrefsUtil.getString(App.instance, "missing", "none"));
        assertFalse(PrefsUtil.getBoolean(App.instance, "missing"));
        assertEquals(7, PrefsUtil.getInt(null, "turn", 7));
    }
}
