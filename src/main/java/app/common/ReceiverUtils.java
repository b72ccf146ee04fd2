/*
 * Registers a broadcast receiver in a way that works before and after Android 13, returning the
 * sticky intent the system hands back, or null on a null context or any exception.
 */
package app.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

/**
 * 类名：ReceiverUtils
 * 包名：app.common
 */
public class ReceiverUtils {

    public static Intent registerReceiver(Context appContext, BroadcastReceiver pReceiver,
                                          IntentFilter filter, boolean pIsForeground) {
        if (appContext == null) {
            return null;
        }
        Intent intent = null;
        try {
            // From Android 13 (TIRAMISU) an export flag is required: pIsForeground true gives
            // RECEIVER_EXPORTED, false gives RECEIVER_NOT_EXPORTED; older versions use the
            // two-argument call.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent = appContext.registerReceiver(pReceiver, filter, pIsForeground ?
                                Context.RECEIVER_EXPORTED : Context.RECEIVER_NOT_EXPORTED);
            } else {
                intent = appContext.registerReceiver(pReceiver, filter);
            }
        } catch (Exception e) {

        }
        return intent;
    }

}
