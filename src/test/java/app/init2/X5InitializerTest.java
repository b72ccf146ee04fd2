package app.init2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.ads2.AdSdkManager;
import app.pay.PayCallback;
import location.SessionConfig;

@RunWith(RobolectricTestRunner.class)
public class X5InitializerTest {

    @Test
    public void initWithCallbackStartsTheSdkAndReportsCompletion() {
        Application app = RuntimeEnvironment.getApplication();
        SessionConfig config = new SessionConfig.Builder().build();
        List<String> events = new ArrayList<>();

        X5Initializer.initSdkWithCallback(app, config, new PayCallback() {
            @Override
            public void onError(int code, String message) {
                events.add("error " + code);
            }

            @Override
            public void onComplete() {
                events.add("complete");
            }
        });
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, events.size());
        assertEquals("complete", events.get(0));
        assertSame(config, AdSdkManager.getInstance().sdkConfig);
        assertSame(app, AdSdkManager.getInstance().getContext());
    }
}
