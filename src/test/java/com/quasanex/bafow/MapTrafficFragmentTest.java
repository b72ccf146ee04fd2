package com.quasanex.bafow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.baidu.mapapi.map.MapView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import navigate.gnskchdt.gaonengdrive.R;

@RunWith(RobolectricTestRunner.class)
public class MapTrafficFragmentTest {

    @Test
    public void trafficButtonTurnsTheShownMapsTrafficLayerOnAndOff() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // as the navigation tab's factory makes it (NavigationFragmentFactory.createFragment)
        Fragment page = MapTrafficFragment.newInstance(0);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        View content = page.getView().findViewById(R.id.content);
        MapView map = (MapView) ((android.view.ViewGroup) content).getChildAt(0);
        assertTrue(map.isShown());
        assertTrue(map.getWidth() > 0 && map.getHeight() > 0);
        assertFalse(map.getMap().isTrafficEnabled());

        View trafficButton = page.getView().findViewById(R.id.liilil26);
        assertTrue(trafficButton.isShown());
        trafficButton.performClick();
        assertTrue(map.getMap().isTrafficEnabled());
        assertEquals(R.mipmap.lilillil0, shadowOf(trafficButton.getBackground()).getCreatedFromResId());

        trafficButton.performClick();
        assertFalse(map.getMap().isTrafficEnabled());
        assertEquals(R.mipmap.iillllllil5, shadowOf(trafficButton.getBackground()).getCreatedFromResId());
        assertSame(map, ((MapTrafficFragment) page).mapView);
    }
}
