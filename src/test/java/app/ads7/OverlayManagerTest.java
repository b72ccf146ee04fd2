package app.ads7;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.torterel.ui.widget.FloatWindowView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class OverlayManagerTest {

    @Test
    public void theFloatingButtonIsShownOnThePageAndTakesATap() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<View> taps = new ArrayList<>();
        OverlayManager.getInstance().attachOverlay(activity);
        OverlayManager.getInstance().setClickListener(taps::add);
        OverlayManager.getInstance().resumeAd(activity);
        shadowOf(Looper.getMainLooper()).idle();

        FrameLayout content = activity.findViewById(android.R.id.content);
        View button = content.getChildAt(content.getChildCount() - 1);
        assertTrue(button instanceof FloatWindowView);
        int size = Math.round(56 * activity.getResources().getDisplayMetrics().density);
        assertEquals(size, button.getWidth());
        assertEquals(size, button.getHeight());

        long now = SystemClock.uptimeMillis();
        float x = button.getX() + size / 2f, y = button.getY() + size / 2f;
        content.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        content.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        assertEquals(1, taps.size());
    }
}
