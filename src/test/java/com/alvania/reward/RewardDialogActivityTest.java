package com.alvania.reward;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.zalsaria.ads.AppInfo;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import navigate.gnskchdt.gaonengdrive.R;

@RunWith(RobolectricTestRunner.class)
public class RewardDialogActivityTest {

    @Test
    public void showsTheRewardAndClosesWhenTimeIsUp() {
        AppInfo info = new AppInfo();
        info.textInfo = new AppInfo.TextInfo();
        info.textInfo.preDesc = "Earn ";
        info.textInfo.number = 30;
        info.textInfo.unit = " coins";
        info.accountInfo = new AppInfo.AccountInfo();
        info.accountInfo.accountDesc = "1200";
        info.adConfig = new AppInfo.AdConfig();
        info.adConfig.time = 10;
        // as the ad controller starts it: the ad info as the Serializable extra
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RewardDialogActivity.class);
        intent.putExtra("", info);
        RewardDialogActivity activity = Robolectric.buildActivity(RewardDialogActivity.class, intent).setup().get();

        assertEquals("Earn 30 coins", ((TextView) activity.findViewById(R.id.pull_dialog_coin_tv)).getText().toString());
        assertEquals("1200", ((TextView) activity.findViewById(R.id.pull_dialog_total_coin_tv)).getText().toString());
        // (Robolectric's setup already runs the 3.5 s rotation once)
        assertFalse(activity.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        assertTrue(activity.isFinishing());
    }
}
