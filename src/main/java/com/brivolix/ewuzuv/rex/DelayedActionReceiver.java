/*
 * Debounces broadcasts on a main-thread Handler: each one clears the pending task and schedules
 * ConfigManager.fetchConfig 500 ms later. For example, broadcasts at 0, 300 and 600 ms give one
 * fetch at about 1100 ms.
 */
package com.brivolix.ewuzuv.rex;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import app.config3.ConfigManager;

/**
 *  收到广播后延迟执行，连续的广播只执行最后一次
 */

public class DelayedActionReceiver extends BroadcastReceiver {
    /**
     * Belongs to this receiver instance, so only broadcasts delivered to the same object are
     * merged.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void onReceive(Context context, Intent intent) {
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(()->{
            ConfigManager.fetchConfig(context, null);
        }, 500);
    }
}
