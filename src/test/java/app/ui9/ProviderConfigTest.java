package app.ui9;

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
public class ProviderConfigTest {

    @Test
    public void everyWaitingListenerIsAnsweredWhenTheConfigCannotBeHad() {
        // The config address is a hidden string (empty here): the request fails and the listeners
        // get no config, which is the callers' own "no config" path.
        List<JSONObject> first = new ArrayList<>();
        List<JSONObject> second = new ArrayList<>();
        ProviderConfig.getInstance().fetchConfig(first::add);
        ProviderConfig.getInstance().fetch(second::add);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, first.size());
        assertNull(first.get(0));
        assertEquals(1, second.size());
        assertNull(second.get(0));
    }
}
