package app.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.ads.LoadCallback;

@RunWith(RobolectricTestRunner.class)
public class HttpServiceTest {

    @Test
    public void getWithParamsOnAnAddressThatIsNoUrlReportsErrorToTheCallback() throws Exception {
        final int[] code = {0};
        final String[] data = {"unset"};
        JSONObject params = new JSONObject().put("city", "Hangzhou");

        new HttpService().getWithCallback("not a url", params, new LoadCallback() {
            @Override
            public void onSuccess(String body) {
                data[0] = body;
            }

            @Override
            public void onError(int errorCode, String msg, String errorData) {
                code[0] = errorCode;
                data[0] = errorData;
            }
        });
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(-1, code[0]);
        assertNull(data[0]);
    }
}
