package com.browser.web.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ad.feed.WebLauncher;

@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {

    @Test
    public void openInnerWebOpensTheWebPage() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        new WebLauncher(host).openInnerWeb("https://example.com/page", "Help");

        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), started.getComponent().getClassName());
        WebActivity page = Robolectric.buildActivity(WebActivity.class, started).setup().get();
        ViewGroup content = page.findViewById(android.R.id.content);
        assertTrue(content.getChildAt(0) instanceof WebView);
        assertSame(page.getWebViewInstance(), content.getChildAt(0));
    }
}
