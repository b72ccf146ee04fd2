package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdLoaderTest {

    @Test
    public void withoutAnAdConfigurationTheSplashFailsAfterOneRetryAndOpensNoPage() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> events = new ArrayList<>();
        AdLoader loader = new AdLoader();
        loader.setListener(new AdLoader.Listener() {
            @Override
            public void onTimeout() {
                events.add("timeout");
            }

            @Override
            public void onFailed(String log) {
                events.add("failed");
            }

            @Override
            public void onFinish(boolean fromLoadPage) {
                events.add("finish");
            }
        });
        loader.setTargetActivity(Activity.class);

        loader.loadWithTimeout(activity, "splash_code", 3000L);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

        // the failure of the retry cancels the timeout: one report only
        assertEquals(Collections.singletonList("failed"), events);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
