package app.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.factory.ManagerFactory;

@RunWith(RobolectricTestRunner.class)
public class VodPlayerWrapperTest {

    @Test
    public void playsUrlReportsEventsAndPauses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        String url = "https://video.example.com/q1.mp4";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(activity, Uri.parse(url)),
                new ShadowMediaPlayer.MediaInfo(8000, 0));
        List<Integer> events = new ArrayList<>();

        VodPlayerWrapper player = ManagerFactory.create(activity);
        player.setListener(new PlayerEventListener() {
            @Override
            public void onPlayEvent(RecyclerView.ViewHolder holder, VodPlayerWrapper video, int event, Bundle param) {
                events.add(event);
            }

            @Override
            public void onNetStatus(RecyclerView.ViewHolder holder, VodPlayerWrapper video, Bundle status) {
            }
        });
        player.setLoop(true);
        player.startPlay(url);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of(2013, 2004), events);
        assertFalse(player.isEnded());
        assertTrue(player.isPlaying());
        assertEquals(8000, player.getDurationMillis());

        player.pause();
        assertFalse(player.isPlaying());
        assertEquals(Integer.valueOf(1), events.get(events.size() - 1));

        player.setLoop(false);
        player.resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9));
        assertTrue(player.isEnded());
        player.startPlay(url);
        assertFalse(player.isEnded());

        player.release();
        assertFalse(player.isPlaying());
    }
}
