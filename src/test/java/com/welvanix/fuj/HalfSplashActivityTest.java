package com.welvanix.fuj;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.device4.LoadCallback;

@RunWith(RobolectricTestRunner.class)
public class HalfSplashActivityTest {

    @Test
    public void splashWithoutAdCodeReportsErrorAndCloses() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        int[] errors = {0};
        HalfSplashActivity.showWithCid(host, "", new LoadCallback() {
            @Override
            public void onError(int code, String message) {
                errors[0] = code;
            }
        });
        assertEquals(-1, errors[0]);
        assertNull(shadowOf(host).getNextStartedActivity());

        HalfSplashActivity page = Robolectric.buildActivity(HalfSplashActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HalfSplashActivity.class)).setup().get();
        assertTrue(page.isFinishing());
    }
}
