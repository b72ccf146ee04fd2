package com.baidu.navisdk.adapter;

import android.content.Context;

import com.baidu.navisdk.adapter.struct.BNaviInitConfig;

/**
 * Stand-in for Baidu car-navigation SDK's IBaiduNaviManager: engine start-up.
 */
public interface IBaiduNaviManager {

    boolean isInited();

    void init(Context context, BNaviInitConfig config);

    void enableOutLog(boolean enable);

    String getCUID();

    /** Progress of init, told on the main looper. */
    interface INaviInitListener {

        void initStart();

        void initSuccess();

        void initFailed(int errCode);

        void onAuthResult(int status, String msg);
    }
}
