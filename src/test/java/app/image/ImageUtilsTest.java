package app.image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.luck.picture.lib.basic.PictureSelectorSupporterActivity;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.File;
import java.time.Duration;
import java.io.FileOutputStream;
import java.util.ArrayList;

import callback.ResultCallback;

@RunWith(RobolectricTestRunner.class)
public class ImageUtilsTest {

    private static final ResultCallback<LocalMedia> IGNORE = new ResultCallback<LocalMedia>() {
        @Override
        public void onResults(ArrayList<LocalMedia> results) {
        }

        @Override
        public void onCancel() {
        }
    };

    @Test
    public void openPickerOpensTheImageGallery() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // the picker ignores a tap within 0.6 s of the last one (or of start-up)
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));

        ImageUtils.openPicker(activity, IGNORE);

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(PictureSelectorSupporterActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void realPathKeepsAPickedFileAndRejectsAMissingOne() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        File photo = new File(activity.getCacheDir(), "flower.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[]{1, 2, 3});
        }
        LocalMedia picked = new LocalMedia();
        picked.setPath(photo.getAbsolutePath());
        LocalMedia gone = new LocalMedia();
        gone.setPath(new File(activity.getCacheDir(), "gone.jpg").getAbsolutePath());

        assertEquals(photo.getAbsolutePath(), ImageUtils.getRealPath(activity, picked));
        assertEquals("", ImageUtils.getRealPath(activity, gone));
    }
}
