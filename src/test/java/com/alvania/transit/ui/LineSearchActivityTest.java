package com.alvania.transit.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import navigation.NavigationLauncher;

@RunWith(RobolectricTestRunner.class)
public class LineSearchActivityTest {

    private static Intent openLineSearch() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        NavigationLauncher.getInstance().startLineRoute(host, null);
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(LineSearchActivity.class.getName(), started.getComponent().getClassName());
        return started;
    }

    @Test
    public void withoutStoredCityPageCloses() {
        LineSearchActivity activity = Robolectric.buildActivity(LineSearchActivity.class, openLineSearch())
                .setup().get();
        assertTrue(activity.isFinishing());
    }
}
