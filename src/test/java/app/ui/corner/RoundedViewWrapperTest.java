package app.ui.corner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Outline;
import android.graphics.Rect;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RoundedViewWrapperTest {

    @Test
    public void layoutIsClippedToRoundRectOfGivenRadius() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout layout = new FrameLayout(activity);
        RoundedViewWrapper corners = new RoundedViewWrapper(layout, activity, null, null, 0);
        layout.layout(0, 0, 200, 100);
        corners.onLayout(true, 0, 0, 200, 100);
        corners.setCornerRadius(12f);

        Canvas canvas = new Canvas(Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888));
        corners.drawForeground(canvas);
        corners.drawBackground(canvas);

        assertTrue(layout.getClipToOutline());
        Outline outline = new Outline();
        layout.getOutlineProvider().getOutline(layout, outline);
        assertEquals(12f, outline.getRadius(), 0.001f);
        Rect rect = new Rect();
        assertTrue(outline.getRect(rect));
        assertEquals(new Rect(0, 0, 200, 100), rect);
    }
}
