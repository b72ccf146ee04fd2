/*
 * Runs Baidu walking navigation in this activity. onCreate takes the WalkNavigateHelper singleton
 * and lets it build the content view. It then applies display options, starts navigation and
 * attaches listeners. It may also route voice prompts to SpeechHelper through an outer TTS player.
 * Resume, pause and destroy are passed on to the same helper. onDestroy also releases
 * SpeechHelper, posts a MessageEvent and unregisters from the event bus. The static getWalkHelper
 * lets the anonymous status listener reach this instance's helper.
 */
package com.welmevex.walk;

import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.baidu.mapapi.tts.WNTTSManager;
import com.baidu.mapapi.walknavi.WalkNavigateHelper;
import com.baidu.mapapi.walknavi.adapter.IWNaviStatusListener;
import com.baidu.mapapi.walknavi.adapter.IWRouteGuidanceListener;
import com.baidu.mapapi.walknavi.model.IWRouteIconInfo;
import com.baidu.mapapi.walknavi.model.RouteGuideKind;
import com.baidu.mapapi.walknavi.model.WalkNaviDisplayOption;
import com.baidu.mapapi.walknavi.model.WalkSimpleMapInfo;
import com.baidu.platform.comapi.walknavi.WalkNaviModeSwitchListener;
import com.data.event.MessageEvent;
import com.app.core.App;
import com.meltafen.ifulu.TtsActivity;

import navigate.gnskchdt.gaonengdrive.R;

import org.greenrobot.eventbus.ThreadMode;

import app.toast.ToastUtil;

import org.greenrobot.eventbus.Subscribe;
import bus.EventBusHelper;

import app.contacts.SpeechHelper;


import strings.StringDecoder;

public class WalkNaviActivity extends TtsActivity {
    private WalkNavigateHelper walkHelper;

    @Override
    public void onCreate(@Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registering only when not yet registered keeps one subscription per instance, and
        // onDestroy checks the same way before unregistering.
        if (!EventBusHelper.getDefault().isRegistered(WalkNaviActivity.this)) {
            EventBusHelper.getDefault().register(WalkNaviActivity.this);
        }

        walkHelper = WalkNavigateHelper.getInstance();
        // The helper builds the navigation view; if it returns null, no content view is set here,
        // but navigation still starts below.
        View view = walkHelper.onCreate(WalkNaviActivity.this);
        if(view != null) {
            setContentView(view);
            // INVISIBLE hides this view but keeps its space in the layout, unlike GONE.
            view.findViewById(R.id.walk_navi_hidden_view).setVisibility(View.INVISIBLE);
        }

        WalkNaviDisplayOption naviDisplayOption = new WalkNaviDisplayOption()
                // 是否使用ar
                .showImageToAr_2(false)
                .showCalorieLayoutEnable_2(true)
                .showLocationImage_2(true);

        // Display options are set on the helper before startWalkNavi is called.
        walkHelper.setWalkNaviDisplayOption(naviDisplayOption);

        walkHelper.startWalkNavi(WalkNaviActivity.this);

        // Every guidance callback is empty, so this activity does not act on route text, distance,
        // time, yaw or arrival updates.
        walkHelper.setRouteGuidanceListener(WalkNaviActivity.this, new IWRouteGuidanceListener() {
            @Override
            public void onRouteGuideIconUpdate(Drawable icon) {
            }

            @Override
            public void onRouteGuideKind(RouteGuideKind routeGuideKind) {
            }

            @Override
            public void onRoadGuideTextUpdate(CharSequence text, CharSequence nextRoadName) {
            }

            @Override
            public void onRemainDistanceUpdate(CharSequence distance) {
            }

            @Override
            public void onRemainDistanceUpdate(int remainDistance) {
            }

            @Override
            public void onRemainTimeUpdate(int remainTime) {
            }

            @Override
            public void onRemainTimeUpdate(CharSequence time) {
            }

            @Override
            public void onGpsStatusChange(CharSequence offsetInfo, Drawable gpsIcon) {
            }

            @Override
            public void onRouteFarAway(CharSequence offsetInfo, Drawable routeFarIcon) {
            }

            @Override
            public void onRoutePlanYawing(CharSequence offsetInfo, Drawable routeFarIcon) {
            }

            @Override
            public void onReRouteComplete() {
            }

            @Override
            public void onArriveDest() {
            }

            @Override
            public void onVibrate() {
            }

            @Override
            public void onIndoorEnd(Message msg) {
            }

            @Override
            public void onFinalEnd(Message msg) {
            }

            @Override
            public void onNaviLocationUpdate() {
            }

            @Override
            public void onSimpleMapInfoUpdate(WalkSimpleMapInfo camera) {

            }

            @Override
            public void onRouteGuideIconInfoUpdate(IWRouteIconInfo info) {

            }
        });

        walkHelper.setWalkNaviStatusListener(new IWNaviStatusListener() {
            @Override
            public void onWalkNaviModeChange(int mode, WalkNaviModeSwitchListener listener) {
                // Mode switches go back to the helper stored on this activity, with the SDK's
                // listener passed through unchanged.
                getWalkHelper(WalkNaviActivity.this).switchWalkNaviMode(WalkNaviActivity.this, mode, listener);
            }

            @Override
            public void onNaviExit() {
            }
        });

        // Route navigation voice prompts through the app's own speech helper
        if (TextUtils.isEmpty(StringDecoder.decode(new byte[]{},
                new byte[]{})) ||
                TextUtils.isEmpty(StringDecoder.decode(new byte[]{},
                        new byte[]{})) ||
                TextUtils.isEmpty(StringDecoder.decode(new byte[]{},
                        new byte[]{})) ||
                TextUtils.isEmpty(StringDecoder.decode(new byte[]{},
                        new byte[]{}))) {
            // SpeechHelper is initialised before the TTS callback is installed, because
            // playTTSText calls speak on it.
            SpeechHelper.getInstance().init(WalkNaviActivity.this);
            WNTTSManager.getInstance().initTTS(new WNTTSManager.IWNOuterTTSPlayerCallback() {
                @Override
                public int getTTSState() {
                    // Reports state 0 on every query, whatever SpeechHelper is doing.
                    return 0;
                }

                @Override
                public int playTTSText(String tts, int type, int flag) {
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    String prefixedText = StringDecoder.decode(new byte[]{},
                            new byte[]{}) + tts;
                    // The SDK's prompt text is spoken as given, and every prompt returns 0.
                    SpeechHelper.getInstance().speak(tts);
                    return 0;
                }
            });
        }
    }

    /**
     * Reads the field directly, so it returns null if called before onCreate assigns walkHelper.
     */
    public static WalkNavigateHelper getWalkHelper(WalkNaviActivity activity) {
        return activity.walkHelper;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(MessageEvent event) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // quit ends the helper's session; SpeechHelper is then released whether or not the TTS
        // branch in onCreate ran.
        walkHelper.quit();
        SpeechHelper.getInstance().release();
        // The event carries a decoded first value and an empty string; it is posted while this
        // activity is still registered, so its own subscriber gets it as well.
        EventBusHelper.getDefault().post(new MessageEvent(StringDecoder.decode(new byte[]{},
                new byte[]{}), ""));
        if (EventBusHelper.getDefault().isRegistered(WalkNaviActivity.this)) {
            EventBusHelper.getDefault().unregister(WalkNaviActivity.this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resume and pause are passed on after the super call, keeping the navigation view in step
        // with the activity's lifecycle.
        walkHelper.resume();
    }

    @Override
    public void onPause() {
        super.onPause();
        walkHelper.pause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 3001 is handled, and only the first grant result is checked; an empty
        // result array, as when the request is interrupted, does nothing.
        if (requestCode == 3001) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // When permission is granted, the helper starts the camera and sets up the map
                // view.
                walkHelper.startCameraAndSetMapView(WalkNaviActivity.this);
            } else if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_DENIED) {
                // On denial, a decoded message is shown at the bottom using the application
                // context, not this activity.
                ToastUtil.showBottom(App.context, StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
        }
    }
}
