package com.quararo.main.pages;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import navigate.gnskchdt.gaonengdrive.R;

@RunWith(RobolectricTestRunner.class)
public class MapModeFragmentTest {

    @Test
    public void modeButtonSwitchesToSatelliteAndBackWithItsIcon() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // as the navigation tab's factory makes it (NavigationFragmentFactory.createFragment)
        MapModeFragment page = (MapModeFragment) MapModeFragment.newInstance(0);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        View modeButton = page.getView().findViewById(R.id.iiiill7);
        assertEquals(R.mipmap.lllilliil, shadowOf(modeButton.getBackground()).getCreatedFromResId());

        modeButton.performClick();
        assertEquals(R.mipmap.lilillii, shadowOf(modeButton.getBackground()).getCreatedFromResId());

        modeButton.performClick();
        assertEquals(R.mipmap.lllilliil, shadowOf(modeButton.getBackground()).getCreatedFromResId());
    }
}
