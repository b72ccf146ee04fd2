package com.app.ui.main;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.pay.PayManager;
import com.tencent.mm.opensdk.modelpay.PayResp;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class WechatEntryActivityTest {
    @Test
    public void payResultReachesListener() {
        AtomicReference<Boolean> ok = new AtomicReference<>();
        AtomicReference<String> code = new AtomicReference<>();
        WechatEntryActivity activity = Robolectric.buildActivity(WechatEntryActivity.class).setup().get();
        PayManager.getInstance().registerHandler("t4-test", (a, p) -> { });
        PayManager.getInstance().pay(activity, "t4-test", null, (s, c, m) -> { ok.set(s); code.set(c); });

        PayResp resp = new PayResp();
        resp.errCode = -2;
        activity.onResp(resp);
        assertEquals(Boolean.FALSE, ok.get());
        assertEquals("-2", code.get());
        assertTrue(activity.isFinishing());
    }
}
