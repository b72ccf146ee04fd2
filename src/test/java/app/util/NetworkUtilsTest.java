package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.net.LinkProperties;

import com.app.core.App;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NetworkUtilsTest {

    @Test
    public void linkPropertiesOfActiveNetworkGoIntoDeviceInfo() throws Exception {
        ConnectivityManager cm = App.instance.getSystemService(ConnectivityManager.class);
        LinkProperties lp = new LinkProperties();
        lp.setInterfaceName("wlan0");
        shadowOf(cm).setLinkProperties(cm.getActiveNetwork(), lp);

        JSONObject info = new JSONObject();
        NetworkUtils.putLinkProperties(App.instance, info);

        // the key is a hidden string (empty here)
        assertEquals(1, info.length());
        assertTrue(info.getString(info.keys().next()).contains("wlan0"));
    }
}
