package app.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ReceiverUtilsTest {

    private static int flagsOf(Application app, BroadcastReceiver receiver) {
        for (ShadowApplication.Wrapper w : shadowOf(app).getRegisteredReceivers()) {
            if (w.broadcastReceiver == receiver) {
                return w.flags;
            }
        }
        throw new AssertionError("receiver not registered");
    }

    @Test
    public void registersWithExportFlagAndReceivesBroadcasts() {
        Application app = RuntimeEnvironment.getApplication();
        List<String> received = new ArrayList<>();
        BroadcastReceiver inApp = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                received.add(intent.getAction());
            }
        };
        BroadcastReceiver foreground = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
            }
        };

        ReceiverUtils.registerReceiver(app, inApp, new IntentFilter("app.test.PING"), false);
        ReceiverUtils.registerReceiver(app, foreground, new IntentFilter("app.test.OTHER"), true);
        app.sendBroadcast(new Intent("app.test.PING"));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, received.size());
        assertEquals(Context.RECEIVER_NOT_EXPORTED, flagsOf(app, inApp) & Context.RECEIVER_NOT_EXPORTED);
        assertEquals(Context.RECEIVER_EXPORTED, flagsOf(app, foreground) & Context.RECEIVER_EXPORTED);
        assertNull(ReceiverUtils.registerReceiver(null, inApp, new IntentFilter("app.test.PING"), false));
    }
}
