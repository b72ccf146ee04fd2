package app.bridge4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.ads.AdHelper;
import com.module.scenic.VideoAdActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.ui9.AdCallbacks;

@RunWith(RobolectricTestRunner.class)
public class VideoAdLoaderTest {

    private final List<String> events = new ArrayList<>();

    private final AdCallbacks.LoadListener listener = new AdCallbacks.LoadListener() {
        @Override
        public void onStart(String codeId, String ecpm) {
            events.add("closed");
        }

        @Override
        public void onStatus(String codeId, int status, int count) {
            events.add("status " + status + " " + count);
        }

        @Override
        public void onSuccess(String codeId, String ecpm) {
            events.add("shown " + codeId);
        }

        @Override
        public void onComplete(boolean success, String codeId, String ecpm) {
            events.add("complete " + success);
        }

        @Override
        public void onProgress(String codeId, String ecpm) {
            events.add("cancel");
        }
    };

    /** Plays the video ad as the main page asks for it and opens the video page it starts. */
    private Activity play(Activity activity) {
        AdHelper.showVideoAdWithRetry(activity, "slot", 3, 6, 1, listener);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoAdActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(VideoAdActivity.class, started).setup().get();
    }

    @Test
    public void aVideoAdWatchedToTheEndReportsShowCompletionAndAutoClose() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        Activity videoPage = play(activity);
        ViewGroup page = (ViewGroup) ((ViewGroup) videoPage.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("6", ((TextView) page.getChildAt(0)).getText().toString());
        assertTrue(AdHelper.interstitialShowing);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));

        List<String> expected = new ArrayList<>();
        expected.add("shown slot");
        expected.add("complete true");
        expected.add("closed");
        expected.add("status 0 1");
        assertEquals(expected, events);
        assertTrue(videoPage.isFinishing());
        assertFalse(AdHelper.interstitialShowing);
    }

    @Test
    public void closingTheVideoEarlyGivesNoCompletion() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        Activity videoPage = play(activity);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        videoPage.onBackPressed();

        List<String> expected = new ArrayList<>();
        expected.add("shown slot");
        expected.add("cancel");
        expected.add("closed");
        expected.add("status 1 1");
        assertEquals(expected, events);
        assertTrue(videoPage.isFinishing());
    }
}
