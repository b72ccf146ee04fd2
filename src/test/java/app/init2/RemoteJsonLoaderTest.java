package app.init2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;


import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RemoteJsonLoaderTest {

    @Before
    public void setUp() {
    }

    @Test
    public void badIdOrNoServerAddressGivesNull() {
        List<String> results = new ArrayList<>();
        RemoteJsonLoader loader = new RemoteJsonLoader();

        loader.loadJson(-1, json -> results.add(String.valueOf(json)));
        assertEquals(1, results.size());

        loader.loadJson(7, json -> results.add(String.valueOf(json)));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, results.size());
        assertEquals("null", results.get(0));
        assertEquals("null", results.get(1));
    }

    @Test
    public void cachedJsonIsKeptForItsLifetimeOnly() throws Exception {
        RemoteJsonLoader loader = new RemoteJsonLoader();
        loader.put("json_7", new JSONObject().put("title", "Rules"));
        assertEquals("Rules", loader.get("json_7").getString("title"));

        RemoteJsonLoader expired = new RemoteJsonLoader() {
            @Override
            public long getDefaultTtl() {
                return -1000;
            }
        };
        expired.put("json_8", new JSONObject().put("title", "Old"));
        assertNull(expired.get("json_8"));
    }
}
