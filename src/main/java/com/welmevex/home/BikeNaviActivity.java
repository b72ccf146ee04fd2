/*
 * Bike navigation screen. onCreate registers for events, takes the navigation helper singleton,
 * shows the view it returns, starts navigation and attaches a guidance listener whose callbacks
 * are all empty. Depending on a check over four decoded strings, it may initialize SpeechHelper
 * and give the navigation speech manager a callback that speaks each prompt. onPause and onResume
 * forward to the helper. onDestroy quits navigation, releases speech, posts a MessageEvent and
 * unregisters from the bus.
 */
package com.welmevex.home;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.baidu.mapapi.bikenavi.BikeNavigateHelper;
import com.baidu.mapapi.bikenavi.adapter.IBRouteGuidanceListener;
import com.baidu.mapapi.bikenavi.model.BikeRouteDetailInfo;
import com.baidu.mapapi.bikenavi.model.IBRouteIconInfo;
import com.baidu.mapapi.tts.WNTTSManager;
import com.baidu.mapapi.walknavi.model.RouteGuideKind;
import com.data.event.MessageEvent;
import com.meltafen.ifulu.TtsActivity;

import org.greenrobot.eventbus.ThreadMode;

import bus.EventBusHelper;
import org.greenrobot.eventbus.Subscribe;

import app.contacts.SpeechHelper;


import codec.StringDecoder;

public class BikeNaviActivity extends TtsActivity {

    /**
     * Set in onCreate; the onPause, onResume and onDestroy callbacks dereference it.
     */
    private BikeNavigateHelper naviHelper;

    @Override
    public void onCreate(@Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The guard avoids the exception EventBus throws on a duplicate registration.
        if (!EventBusHelper.getInstance().isRegistered(this))
            EventBusHelper.getInstance().register(this);
        // 得到导航控制引擎
        naviHelper = BikeNavigateHelper.getInstance();
        // 初始化导航，传入 activity
        View naviView = naviHelper.onCreate(this);
        // onCreate 返回值为该 Activity 要显示的内容
        if (naviView != null) {
            // When the helper returns null, no content view is set here.
            setContentView(naviView);
        }
        // Started only after the helper's onCreate has built the navigation view.
        naviHelper.startBikeNavi(this);
        // Every callback body is empty, so guidance updates are received but nothing on screen
        // reacts to them.
        naviHelper.setRouteGuidanceListener(this, new IBRouteGuidanceListener() {
            @Override
            public void onRouteGuideIconUpdate(Drawable icon) {
                //转向图标信息回调
            }

            @Override
            public void onRouteGuideKind(RouteGuideKind routeGuideKind) {
                //诱导信息
            }

            @Override
            public void onRoadGuideTextUpdate(CharSequence charSequence, CharSequence charSequence1) {
                //详细的诱导信息
            }

            @Override
            public void onRemainDistanceUpdate(CharSequence distance) {
                //剩余总距离
            }

            @Override
            public void onRemainTimeUpdate(CharSequence time) {
                //剩余总时间
            }

            @Override
            public void onGpsStatusChange(CharSequence charSequence, Drawable drawable) {
                //GPS信号
            }

            @Override
            public void onRouteFarAway(CharSequence charSequence, Drawable drawable) {
                //已偏航
            }

            @Override
            public void onRoutePlanYawing(CharSequence charSequence, Drawable drawable) {
            }

            @Override
            public void onReRouteComplete() {
                //偏航后，路线规划成功
            }

            @Override
            public void onArriveDest() {
                //到达终点
            }

            @Override
            public void onVibrate() {
            }

            @Override
            public void onGetRouteDetailInfo(BikeRouteDetailInfo bikeRouteDetailInfo) {
                //获取到骑行导航的详情信息BikeRouteDetailInfo
            }

            @Override
            public void onNaviLocationUpdate() {
            }

            @Override
            public void onRouteGuideIconInfoUpdate(IBRouteIconInfo routeGuideIcon) {
                //转向图标信息回调
            }
        });
        // The speech setup below runs only if at least one of the four decoded values is empty.
        if (TextUtils.isEmpty(StringDecoder.decode(new byte[] {
        }, new byte[] {
        })) || TextUtils.isEmpty(StringDecoder.decode(new byte[] {
        }, new byte[] {
        })) || TextUtils.isEmpty(StringDecoder.decode(new byte[] {
        }, new byte[] {
        })) || TextUtils.isEmpty(StringDecoder.decode(new byte[] {
        }, new byte[] {
        }))) {
            // Initialized before the callback is registered because playTTSText speaks through it.
            SpeechHelper.getInstance().init(this);
            WNTTSManager.getInstance().initTTS(new WNTTSManager.IWNOuterTTSPlayerCallback() {
                @Override
                public int playTTSText(String speech, int groupId, int priority) {
                    StringDecoder.decode(new byte[] {
                    }, new byte[] {
                    });
                    String text = StringDecoder.decode(new byte[] {
                    }, new byte[] {
                    }) + speech;
                    // Each prompt text from the engine is passed unchanged to SpeechHelper.
                    SpeechHelper.getInstance().speak(speech);
                    return 0;
                }

                @Override
                public int getTTSState() {
                    return 0;
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 退出时销毁导航
        naviHelper.quit();
        // Released after quitting navigation, the reverse of the setup order in onCreate.
        SpeechHelper.getInstance().release();
        // Posted before unregistering, so other subscribers learn that this screen was destroyed;
        // the second argument is an empty string.
        EventBusHelper.getInstance().post(new MessageEvent(StringDecoder.decode(new byte[] {
        }, new byte[] {
        }), ""));
        if (EventBusHelper.getInstance().isRegistered(this))
            EventBusHelper.getInstance().unregister(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // 退出时暂停
        naviHelper.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // 重新回到前台时继续导航
        naviHelper.resume();
    }

    /**
     * Empty subscriber that keeps EventBus registration valid for this class.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(MessageEvent event) {

    }
}
