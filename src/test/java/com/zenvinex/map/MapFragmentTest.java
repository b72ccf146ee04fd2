package com.zenvinex.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.baidu.mapapi.map.MapView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import navigate.gnskchdt.gaonengdrive.R;

@RunWith(RobolectricTestRunner.class)
public class MapFragmentTest {

    @Test
    public void theMapIsShownAndTheTypeButtonSwitchesItsIcon() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // as the navigation tab's factory makes it (NavigationFragmentFactory.createFragment)
        MapFragment page = (MapFragment) MapFragment.newInstance(0);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        ViewGroup container = page.getView().findViewById(R.id.content);
        assertTrue(container.getChildAt(0) instanceof MapView);
        assertTrue(container.getChildAt(0).getHeight() > 0);

        View typeButton = page.getView().findViewById(R.id.iiiill7);
        assertEquals(R.mipmap.lillililll, shadowOf(typeButton.getBackground()).getCreatedFromResId());
        typeButton.performClick();
        assertEquals(R.mipmap.liiillili, shadowOf(typeButton.getBackground()).getCreatedFromResId());
    }
}
