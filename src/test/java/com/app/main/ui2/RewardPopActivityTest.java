package com.app.main.ui2;

import static org.junit.Assert.*;

import android.content.Intent;

import com.zalsaria.menu.AdInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RewardPopActivityTest {

    @Test
    public void closesWhenNoAdSlotIsConfigured() {
        AdInfo adInfo = new AdInfo();
        adInfo.fromUrl = "https://example.com/reward";
        adInfo.adCode = "reward_pop";
        Intent intent = new Intent();
        intent.putExtra("", adInfo);

        RewardPopActivity activity = Robolectric.buildActivity(RewardPopActivity.class, intent).setup().get();
        assertTrue(activity.isFinishing());
    }
}
