package app.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.widget.MediaPlayerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import callback.LifecycleCallback;

@RunWith(RobolectricTestRunner.class)
public class VideoPlayerPresenterTest {

    @Test
    public void previewPlaysLocalVideoAndReportsStartAndEnd() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        String path = "/sdcard/DCIM/trip.mp4";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(3000, 0));
        List<String> events = new ArrayList<>();

        VideoPlayerPresenter presenter = new VideoPlayerPresenter();
        presenter.addListener(new LifecycleCallback() {
            @Override
            public void onShow() {
                events.add("show");
            }

            @Override
            public void onCancelled() {
                events.add("end");
            }

            @Override
            public void onCreated() {
                events.add("error");
            }
        });
        MediaPlayerView view = (MediaPlayerView) presenter.createView(activity);
        LocalMedia media = LocalMedia.create();
        media.setPath(path);

        presenter.prepare(view);
        presenter.bind(view, media);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of("show"), events);
        assertTrue(presenter.isPlaying(view));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(List.of("show", "end"), events);
        assertFalse(presenter.isPlaying(view));
    }
}
