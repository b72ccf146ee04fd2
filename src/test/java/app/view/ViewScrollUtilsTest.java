package app.view;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.PointF;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Pull-to-refresh support (app.view): may the content under the finger still scroll up? */
@RunWith(RobolectricTestRunner.class)
public class ViewScrollUtilsTest {

    private static ScrollView tallList(Activity activity) {
        ScrollView list = new ScrollView(activity);
        View content = new View(activity);
        content.setMinimumHeight(1000);
        list.addView(content, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1000));
        return list;
    }

    @Test
    public void contentAtTopLetsRefreshStartAndScrolledContentDoesNot() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout page = new FrameLayout(activity);
        ScrollView list = tallList(activity);
        page.addView(list, new FrameLayout.LayoutParams(300, 400));
        activity.setContentView(page);
        page.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        page.layout(0, 0, 300, 400);

        assertFalse(ViewScrollUtils.canScrollUp(list));
        assertTrue(ViewScrollUtils.canScrollDown(list));
        assertTrue(ViewScrollUtils.canScrollAtPoint(page, new PointF(50, 50)));

        list.scrollTo(0, 200);
        assertTrue(ViewScrollUtils.canScrollUp(list));
        assertFalse(ViewScrollUtils.canScrollAtPoint(page, new PointF(50, 50)));
    }

    @Test
    public void childTaggedFixedNeverStartsRefresh() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout page = new FrameLayout(activity);
        View header = new View(activity);
        header.setTag("fixed");
        page.addView(header, new FrameLayout.LayoutParams(300, 100));
        page.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        page.layout(0, 0, 300, 400);

        assertFalse(ViewScrollUtils.canScrollAtPoint(page, new PointF(50, 50)));
        assertTrue(ViewScrollUtils.canScrollAtPoint(page, new PointF(50, 300)));
    }
}
