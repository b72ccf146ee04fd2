package com.brivolix.nin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.app.ad.AdItemInfo;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import navigate.gnskchdt.gaonengdrive.R;

@RunWith(RobolectricTestRunner.class)
public class VideoDialogActivityTest {

    private VideoDialogActivity start(AdItemInfo info) {
        // as the ad controller starts it: the ad item as the Serializable extra
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoDialogActivity.class);
        if (info != null) {
            intent.putExtra("", info);
        }
        return Robolectric.buildActivity(VideoDialogActivity.class, intent).setup().get();
    }

    @Test
    public void showsTheAdTextsAndClosesWhenTimeIsUp() {
        AdItemInfo info = new AdItemInfo();
        info.text1 = "Watch a video";
        info.text2 = "Reward after the video";
        info.adConfig = new AdItemInfo.AdConfig();
        info.adConfig.time = 10;
        VideoDialogActivity activity = start(info);

        assertEquals("Watch a video", ((TextView) activity.findViewById(R.id.pull_dialog_title_tv)).getText().toString());
        assertEquals("Reward after the video", ((TextView) activity.findViewById(R.id.pull_dialog_tip_tv)).getText().toString());
        // (Robolectric's setup already runs the 3.5 s rotation once)
        assertFalse(activity.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void missingAdItemClosesAtOnce() {
        assertTrue(start(null).isFinishing());
    }
}
