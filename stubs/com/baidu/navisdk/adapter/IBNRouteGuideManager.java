package com.baidu.navisdk.adapter;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.view.KeyEvent;
import android.view.View;

import com.baidu.navisdk.adapter.struct.BNGuideConfig;
import com.baidu.navisdk.adapter.struct.BNaviResultInfo;

/**
 * Stand-in for Baidu car-navigation SDK's route-guide (guidance page) manager.
 */
public interface IBNRouteGuideManager {

    /** Starts guidance (along the selected planned route, if any) and gives the guidance page. */
    View onCreate(Activity activity, BNGuideConfig config);

    void onStart();

    void onResume();

    void onPause();

    void onStop();

    void onDestroy(boolean isNaviEnd);

    /** Ends guidance when it is running; the navi listener is told on the main looper. */
    void onBackPressed(boolean isShowDialog);

    void onBackPressed(boolean isShowDialog, boolean isFromBackKey);

    boolean onKeyDown(int keyCode, KeyEvent event);

    void onConfigurationChanged(Configuration newConfig);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

    void setNaviListener(IBNaviListener listener);

    void setNaviViewListener(IBNaviViewListener listener);

    /** Totals of the last guidance, or null before any guidance ended. */
    BNaviResultInfo getNaviResultInfo();

    void selectRoute(int index);
}
