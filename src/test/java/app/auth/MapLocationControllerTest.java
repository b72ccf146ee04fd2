package app.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.baidu.location.LocationClient;
import com.zalsaria.keqived.himir.LocationInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.core.KvStore;
import app.map2.MapAuthManager;

@RunWith(RobolectricTestRunner.class)
public class MapLocationControllerTest {

    @After
    public void clearLocation() {
        System.clearProperty(LocationClient.LOCATION_PROPERTY);
    }

    @Test
    public void fixNearBeijingStationGivesAValidBeijingRecordAndProfile() {
        System.setProperty(LocationClient.LOCATION_PROPERTY, "39.9029,116.4270");

        // as the location pages ask once the permission is granted
        MapAuthManager.getInstance().getPermissionChecker().check();
        shadowOf(Looper.getMainLooper()).idle();

        LocationInfo record = MapAuthManager.getInstance().getAuthResult().getValue();
        assertFalse(record.isInValid());
        assertEquals("北京市", record.getCity());
        assertEquals("131", record.getCityCode());
        assertEquals("东城区", record.getDistrict());
        LocationInfo profile = KvStore.getInstance().getProfile();
        assertEquals("北京市", profile.getCity());
        assertEquals("131", profile.getCityCode());
    }
}
