package ad.waterfall;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.zalsaria.iduxisak.bean.AdCodes;
import com.zalsaria.model.AdInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import ads.feed.AdSdk;
import app.device4.LoadCallback;
import app.ui.dialog.ItemListener;

@RunWith(RobolectricTestRunner.class)
public class MixAdLoaderTest {

    @Test
    public void whenNoKindLoadsAndNoFallbackExistsTheCallerGetsOneError() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ItemListener loader = AdSdk.getAdConfig().createExpressAd(activity, new AdCodes()
                .rewardVideo("reward").fullscreen("full").interaction("inter")
                .interactionFull("inter_full").splash("splash"));
        List<String> events = new ArrayList<>();

        loader.onItemChecked(new LoadCallback() {
            @Override
            public void onError(int code, String message) {
                events.add("error " + code);
            }

            @Override
            public void onStart(@NonNull AdInfo adInfo) {
                events.add("start");
            }

            @Override
            public void onComplete(boolean success, @NonNull AdInfo adInfo) {
                events.add("complete");
            }

            @Override
            public void onDone(boolean success, @NonNull AdInfo adInfo) {
                events.add("done");
            }
        }, false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(12));

        List<String> expected = new ArrayList<>();
        expected.add("error -1");
        assertEquals(expected, events);
    }
}
