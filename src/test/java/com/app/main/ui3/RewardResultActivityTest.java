package com.app.main.ui3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.core.reward.res.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import reward.RewardType;

@RunWith(RobolectricTestRunner.class)
public class RewardResultActivityTest {

    @Test
    public void theResultDialogCanOnlyBeLeftAfterItsCountdown() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        RewardResultActivity.launch(host, new RewardType().setAmount(50).setRewardName("coins").setCancelable(true));
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(RewardResultActivity.class.getName(), started.getComponent().getClassName());

        RewardResultActivity dialog = Robolectric.buildActivity(RewardResultActivity.class, started).setup().get();
        assertEquals(View.GONE, dialog.findViewById(R.id.iv_close).getVisibility());
        dialog.onBackPressed();
        assertFalse(dialog.isFinishing());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.iv_close).getVisibility());
        dialog.findViewById(R.id.btn_positive).performClick();
        assertTrue(dialog.isFinishing());
    }
}
