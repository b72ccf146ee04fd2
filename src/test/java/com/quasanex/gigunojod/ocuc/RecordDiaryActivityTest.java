package com.quasanex.gigunojod.ocuc;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ImageView;
import androidx.recyclerview.widget.RecyclerView;
import app.transit.TransitCache;
import com.data.entity.HappinessDiary;
import java.util.List;
import navigate.gnskchdt.gaonengdrive.R;

@RunWith(RobolectricTestRunner.class)
public class RecordDiaryActivityTest {
    @Test
    public void savesNewDiaryEntry() {
        RecordDiaryActivity activity = Robolectric.buildActivity(RecordDiaryActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.edittext)).setText("A good day");
        activity.findViewById(R.id.tv_action).performClick();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        List<HappinessDiary> records = TransitCache.loadRecords();
        assertEquals(1, records.size());
        assertEquals("A good day", records.get(0).content);
    }

    @Test
    public void moodIconsAreShownThroughTheImageLoader() throws InterruptedException {
        RecordDiaryActivity activity = Robolectric.buildActivity(RecordDiaryActivity.class).setup().get();
        RecyclerView moods = activity.findViewById(R.id.recyclerView);
        ImageView first = moods.getChildAt(0).findViewById(R.id.imageIv);
        for (int i = 0; i < 100 && first.getDrawable() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(first.getDrawable());
    }

    @Test
    public void emptyDiaryIsNotSaved() {
        RecordDiaryActivity activity = Robolectric.buildActivity(RecordDiaryActivity.class).setup().get();
        activity.findViewById(R.id.tv_action).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());
        assertTrue(TransitCache.loadRecords().isEmpty());
    }
}
