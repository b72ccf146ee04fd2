package com.home.map;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.mapapi.map.MapView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import navigate.gnskchdt.gaonengdrive.R;

@RunWith(RobolectricTestRunner.class)
public class MapFragmentTest {

    @Test
    public void theMapIsShownAndThePickedIconScalesUp() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MapFragment page = new MapFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        View root = page.getView();

        RelativeLayout container = root.findViewById(R.id.content);
        assertTrue(container.getChildAt(0) instanceof MapView);
        assertTrue(container.getChildAt(0).getHeight() > 0);

        root.findViewById(R.id.iiiill5).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog picker = ShadowDialog.getLatestDialog();
        RecyclerView icons = picker.findViewById(R.id.lllllliill19);
        icons.findViewHolderForAdapterPosition(1).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(picker.isShowing());
        ImageView icon = root.findViewById(R.id.llliilli7);

        root.findViewById(R.id.liilil44).performClick();
        assertTrue(icon.getScaleX() > 1f);
    }
}
