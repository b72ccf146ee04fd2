package app.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DefaultSettingsTest {

    @Test
    public void listenerIsAnsweredWithoutConfigWhenTheRequestFails() {
        // Address and cache key are hidden strings (empty here): nothing cached, the request fails.
        List<JSONObject> got = new ArrayList<>();
        DefaultSettings.getInstance().requestConfig(got::add);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, got.size());
        assertNull(got.get(0));
        assertNull(DefaultSettings.getInstance().getCached());
    }
}
