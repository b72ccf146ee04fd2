package app.util2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.provider.Settings;

import com.app.core.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IdUtilsTest {

    @Test
    public void deviceIdIsKeptAndLegacyIdIsAndroidId() {
        String id = IdUtils.getDeviceId(App.instance);
        assertFalse(id.isEmpty());
        assertEquals(id, IdUtils.getDeviceId(App.instance));

        Settings.Secure.putString(App.instance.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        assertEquals("a1b2c3", IdUtils.getLegacyId(App.instance));
    }
}
