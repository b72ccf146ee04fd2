package app.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.app.ui.main.WechatEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.listener.ResultListener;

@RunWith(RobolectricTestRunner.class)
public class PayManagerTest {

    private final List<Boolean> results = new ArrayList<>();
    private final List<String> codes = new ArrayList<>();
    private final ResultListener callback = (success, code, message) -> {
        results.add(success);
        codes.add(code);
    };

    private static void answerFromWechat(int errCode) {
        WechatEntryActivity entry = Robolectric.buildActivity(WechatEntryActivity.class).setup().get();
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        entry.onResp(resp);
        assertTrue(entry.isFinishing());
    }

    @Test
    public void redirectOrderOpensPayAddressAndWechatAnswerCompletesIt() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Map<String, String> order = new HashMap<>();
        order.put("", "");
        order.put("url", "https://pay.example.com/order/7");

        PayManager.getInstance().pay(activity, "", order, callback);

        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://pay.example.com/order/7", opened.getDataString());
        assertTrue(results.isEmpty());

        answerFromWechat(0);
        assertEquals(List.of(true), results);
        assertEquals("0", codes.get(0));
    }

    @Test
    public void ordersThatCannotBePaidOrAreCancelledReportFailureOnce() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Map<String, String> noAddress = new HashMap<>();
        noAddress.put("", "");

        PayManager.getInstance().pay(activity, "", noAddress, callback);   // as AuthManager calls it
        PayManager.getInstance().pay(activity, "card", null, callback);    // no handler for this channel
        assertEquals(List.of(false, false), results);

        Map<String, String> order = new HashMap<>();
        order.put("", "");
        order.put("url", "https://pay.example.com/order/8");
        PayManager.getInstance().pay(activity, "", order, callback);
        answerFromWechat(-2);                                               // user cancelled in WeChat
        answerFromWechat(0);                                                // a late answer goes nowhere
        assertEquals(List.of(false, false, false), results);
        assertEquals("-2", codes.get(2));
    }
}
