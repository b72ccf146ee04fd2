package com.core.debug;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.app.ui.UserCenterFragment;
import com.app.usercenter.browser.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.net.AppConstants;

@RunWith(RobolectricTestRunner.class)
public class DebugInfoActivityTest {

    @Test
    public void fifteenQuickTapsOnTheCoinListThePackageBuildCodeAndDevice() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        UserCenterFragment page = UserCenterFragment.newEmptyInstance();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        View coin = page.getView().findViewById(R.id.coin_iv);

        for (int i = 0; i < 15; i++) {
            coin.performClick();
        }
        Intent started = shadowOf(host).getNextStartedActivity();
        DebugInfoActivity debug = Robolectric.buildActivity(DebugInfoActivity.class, started).setup().get();

        ScrollView scroll = (ScrollView) ((ViewGroup) debug.findViewById(android.R.id.content)).getChildAt(0);
        String text = ((TextView) scroll.getChildAt(0)).getText().toString();
        assertTrue(text, text.contains("package: " + host.getPackageName()));
        assertTrue(text, text.contains("(" + AppConstants.BUILD_CODE + ")"));   // the manifest's version code
        assertTrue(text, text.contains("android: "));
    }
}
