package app.toast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.Gravity;
import android.widget.Toast;

import com.app.core.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ToastUtilTest {

    @Test
    public void showsMessageAsToast() {
        ToastUtil.show(App.instance, "Saved");
        assertEquals("Saved", ShadowToast.getTextOfLatestToast());

        ToastUtil.showBottom(App.instance, "No route found");
        assertEquals("No route found", ShadowToast.getTextOfLatestToast());
        assertEquals(2, ShadowToast.shownToastCount());
    }

    @Test
    public void eachToastTakesItsOwnPositionAndDuration() {
        ToastUtil.showCentered(App.instance, "Loaded", Toast.LENGTH_LONG);
        Toast toast = ShadowToast.getLatestToast();
        assertEquals(Gravity.CENTER, toast.getGravity());
        assertEquals(Toast.LENGTH_LONG, toast.getDuration());

        ToastUtil.showBottom(App.instance, "No route found");
        toast = ShadowToast.getLatestToast();
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, toast.getGravity());
        assertEquals(Toast.LENGTH_SHORT, toast.getDuration());

        ToastUtil.show(App.instance, "Saved");
        toast = ShadowToast.getLatestToast();
        assertEquals(Gravity.CENTER, toast.getGravity());
        assertEquals(0, toast.getYOffset());
    }

    @Test
    public void workerThreadToastShowsOnMainAndEmptyTextShowsNothing() throws Exception {
        Thread worker = new Thread(() -> ToastUtil.showCentered(App.instance, "Loaded", 0));
        worker.start();
        worker.join();
        assertEquals(0, ShadowToast.shownToastCount());

        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Loaded", ShadowToast.getTextOfLatestToast());

        ToastUtil.show(App.instance, "");
        ToastUtil.show(App.instance, null);
        assertEquals(1, ShadowToast.shownToastCount());
    }
}
