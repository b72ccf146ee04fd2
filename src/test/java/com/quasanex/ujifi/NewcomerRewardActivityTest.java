package com.quasanex.ujifi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import androidx.lifecycle.MutableLiveData;

import com.app.checkin.config.CheckinPopupConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import app.pay.WalletViewModel;
import navigate.gnskchdt.gaonengdrive.R;

@RunWith(RobolectricTestRunner.class)
public class NewcomerRewardActivityTest {

    @SuppressWarnings("unchecked")
    private static void setReward(boolean autoGetVideo) {
        CheckinPopupConfig reward = new CheckinPopupConfig();
        reward.setFirstReward(300);
        reward.setAutoGetVideo(autoGetVideo);
        reward.isNpCloseBtn = true;
        ((MutableLiveData<CheckinPopupConfig>) WalletViewModel.getInstance().getLoginState()).setValue(reward);
    }

    @Test
    public void tappingTheActionClosesThePopupWithTheRewardWhileBackIsIgnored() {
        setReward(false);
        ActivityController<NewcomerRewardActivity> controller =
                Robolectric.buildActivity(NewcomerRewardActivity.class).setup();
        NewcomerRewardActivity page = controller.get();
        assertEquals(View.VISIBLE, page.findViewById(R.id.iv_close).getVisibility());

        page.onBackPressed();
        assertFalse(page.isFinishing());

        page.findViewById(R.id.ll_action).performClick();
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
    }

    @Test
    public void withAutoVideoThePopupClosesItselfWhenTheCountdownEnds() {
        setReward(true);
        NewcomerRewardActivity page = Robolectric.buildActivity(NewcomerRewardActivity.class).setup().get();

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        assertFalse(page.isFinishing());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
    }
}
