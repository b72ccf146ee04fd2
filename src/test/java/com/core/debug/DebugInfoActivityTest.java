package com.core.debug;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.net.AppConstants;

@RunWith(RobolectricTestRunner.class)
public class DebugInfoActivityTest {

    @Test
    public void listsThePackageBuildCodeAndDevice() {
        Application app = RuntimeEnvironment.getApplication();
        DebugInfoActivity.start(app);

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(DebugInfoActivity.class.getName(), started.getComponent().getClassName());
        DebugInfoActivity page = Robolectric.buildActivity(DebugInfoActivity.class, started).setup().get();
        ScrollView scroll = (ScrollView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        String text = ((TextView) scroll.getChildAt(0)).getText().toString();
        assertTrue(text, text.contains("package: " + app.getPackageName()));
        assertTrue(text, text.contains("(" + AppConstants.BUILD_CODE + ")"));   // the manifest's version code
        assertTrue(text, text.contains("android: "));
    }
}
