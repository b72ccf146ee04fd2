package app.happiness;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import location.SessionConfig;

@RunWith(RobolectricTestRunner.class)
public class AdConfigTest {

    @Test
    public void optionsBecomeTheSdkStartSettingsOnce() {
        Application app = RuntimeEnvironment.getApplication();
        AdConfig options = new AdConfig.AdConfigBuilder()
                .withAppId("10086")
                .withBaseUrl("https://api.example.com/")
                .withRegion("cn")
                .withCookie("sess-42")
                .withOffline(true)
                .build();

        SessionConfig request = options.buildRequest(app);

        // with nobody logged in, the account id falls back to the app id
        assertEquals("10086", request.getUrl());
        assertEquals("sess-42", request.getSessionId());
        assertEquals(app.getPackageName(), request.getToken());
        assertSame(request, options.buildRequest(app));
    }
}
