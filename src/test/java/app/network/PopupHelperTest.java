package app.network;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import navigate.gnskchdt.gaonengdrive.R;

@RunWith(RobolectricTestRunner.class)
public class PopupHelperTest {

    @Test
    public void dropDownShowsLayoutOnceAndDismisses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout anchor = new FrameLayout(activity);
        activity.setContentView(anchor);

        PopupHelper popup = new PopupHelper(activity, 200, R.layout.overlay_tip);
        assertTrue(popup.findView(R.id.tip) instanceof TextView);

        popup.showAsDropDownWithOffset(anchor, -200, 0);
        assertTrue(popup.getPopupWindow().isShowing());
        popup.showAtCenter(anchor);
        assertTrue(popup.getPopupWindow().isShowing());

        popup.dismiss();
        assertFalse(popup.getPopupWindow().isShowing());
        assertTrue(activity.getWindow().getAttributes().alpha == 1f);
    }
}
