package app.imageloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Notification;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.RemoteViews;

import com.sdk.image.ImageRequest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import engine.ImageEngine;

@RunWith(RobolectricTestRunner.class)
public class ImageLoader2Test {

    /** Records what ImageLoader2 hands to its engine. */
    static class RecordingEngine implements ImageEngine {
        final List<String> calls = new ArrayList<>();

        @Override
        public void displayWithSize(ImageView v, String url, int w, int h) {
            calls.add("size " + url + " " + w + "x" + h);
        }

        @Override
        public void displayWithOptions(ImageView v, String url, int w, int h, int placeholder, int error, int scaleType) {
            calls.add("options " + url + " " + w + "," + h + "," + placeholder + "," + error + "," + scaleType);
        }

        @Override
        public void displayResource(ImageView v, int resId) {
            calls.add("res " + resId);
        }

        @Override
        public void displayDrawable(ImageView v, Drawable d) {
            calls.add("drawable");
        }

        @Override
        public void load(ImageRequest request) {
            calls.add("load");
        }

        @Override
        public File getCacheFile(ImageRequest request) {
            return null;
        }

        @Override
        public void updateNotificationImage(Context c, int id, Notification n, RemoteViews rv, int viewId, String url) {
            calls.add("notification " + url);
        }

        @Override
        public void preload(Context c, String url, int size) {
            calls.add("preload " + url + " " + size);
        }
    }

    private final RecordingEngine engine = new RecordingEngine();

    @After
    public void tearDown() {
        ImageLoader2.setLoader(null);
    }

    @Test
    public void passesListImagesAndTabIconsToTheEngine() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ImageView cover = new ImageView(activity);
        ImageLoader2.setLoader(engine);

        ImageLoader2.displayWithError(cover, "https://img.example/a.jpg", 10);
        ImageLoader2.displayResource(cover, 42);
        ImageLoader2.preload(activity, "https://img.example/tab.png", 3);

        assertEquals(3, engine.calls.size());
        // the 10 the list adapters pass is handed on with the url, at the view's own size
        assertTrue(engine.calls.get(0).matches("options https://img\\.example/a\\.jpg 0,0,.*\\b10\\b.*"));
        assertEquals("res 42", engine.calls.get(1));
        assertEquals("preload https://img.example/tab.png 3", engine.calls.get(2));
    }

    @Test
    public void skipsWithoutEngineEmptyUrlOrClosedScreen() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ImageView cover = new ImageView(activity);

        ImageLoader2.displayDefault(cover, "https://img.example/a.jpg");

        ImageLoader2.setLoader(engine);
        ImageLoader2.displayDefault(cover, "");
        activity.finish();
        ImageLoader2.displayDefault(cover, "https://img.example/a.jpg");
        ImageLoader2.displayResource(cover, 42);

        assertTrue(engine.calls.isEmpty());
    }
}
