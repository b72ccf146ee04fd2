package app.ui9;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import navigate.gnskchdt.gaonengdrive.R;

@RunWith(RobolectricTestRunner.class)
public class TipOverlayTest {

    @Test
    public void tipCoversContentBlocksTouchesAndHidesAfterSixSeconds() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setContentView(new FrameLayout(activity));
        ViewGroup content = activity.findViewById(android.R.id.content);

        TipOverlay.getInstance().showTipForActivity(activity, "Saving");
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, content.getChildCount());
        View overlay = content.getChildAt(1);
        assertEquals("Saving", ((TextView) overlay.findViewById(R.id.tip)).getText().toString());
        long now = SystemClock.uptimeMillis();
        assertTrue(overlay.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0)));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(1, content.getChildCount());
    }

    @Test
    public void hideRemovesTipAtOnce() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setContentView(new FrameLayout(activity));
        ViewGroup content = activity.findViewById(android.R.id.content);

        TipOverlay.getInstance().showTipForActivity(activity, "Saving");
        shadowOf(Looper.getMainLooper()).idle();
        TipOverlay.getInstance().hideTipForActivity(activity);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, content.getChildCount());
    }
}
