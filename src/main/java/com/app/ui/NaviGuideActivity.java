/*
 * Runs a turn-by-turn navigation screen by handing its content view, lifecycle callbacks, key and
 * back presses, permission results and activity results to the SDK route-guide manager obtained in
 * onCreate. onCreate must run first: it reads the start and end labels from the launching intent,
 * sets up the status bar, creates the guide view, installs the listeners and registers on the
 * event bus. When guidance ends, the navi listener builds a NaviRecord from the SDK result info
 * and the stored labels, saves it to KvStore history and finishes the activity. onDestroy releases
 * speech, tears down the manager, posts a MessageEvent and unregisters from the bus. It sets
 * routeGuideManager to null, so every forwarding method depends on running between onCreate and
 * onDestroy.
 */
package com.app.ui;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.baidu.navisdk.adapter.BaiduNaviManagerFactory;
import com.baidu.navisdk.adapter.IBNRouteGuideManager;
import com.baidu.navisdk.adapter.IBNTTSManager;
import com.baidu.navisdk.adapter.IBNaviListener;
import com.baidu.navisdk.adapter.IBNaviViewListener;
import com.baidu.navisdk.adapter.struct.BNGuideConfig;
import com.baidu.navisdk.adapter.struct.BNaviResultInfo;
import com.data.event.MessageEvent;
import com.zalsaria.kazuj.habes.NaviRecord;
import com.meltafen.ifulu.TtsActivity;

import ad.report.JsonUtils;
import app.contacts.SpeechHelper;
import app.core.KvStore;
import bus.EventBusHelper;
import org.greenrobot.eventbus.Subscribe;
import util.DateFormatter;
import crypto.StringDecoder;

import java.util.Date;

import org.greenrobot.eventbus.ThreadMode;

public class NaviGuideActivity extends TtsActivity {
    /**
     * Only setupStatusBar reads this; DAY adds the light-status-bar flag so the icons draw dark
     * over the transparent bar.
     */
    private IBNaviListener.DayNightMode dayNightMode = IBNaviListener.DayNightMode.DAY;

    private static final String className2 = NaviGuideActivity.class.getName();
    public static String getClassName2() {return className2;}

    private IBNRouteGuideManager routeGuideManager;
    /**
     * The anonymous listeners below reach the manager through this static accessor.
     */
    public static IBNRouteGuideManager getRouteGuideManager(NaviGuideActivity activity) {
        return activity.routeGuideManager;
    }

    /**
     * Returns true on API 21 and above once the layout extends under the status bar; onCreate
     * passes the result to the SDK as a guide config parameter.
     */
    private boolean setupStatusBar() {
        // 实现沉浸式状态栏，对于Android 5.0或更高版本的系统
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            int SDK_INT = Build.VERSION.SDK_INT;
            if (SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // The light-status-bar flag needs API 23, so older systems get a translucent dark
                // bar instead of full transparency to keep white icons readable.
                window.setStatusBarColor(SDK_INT < Build.VERSION_CODES.M ?
                        0x2D000000 : Color.TRANSPARENT);
            }
            if (SDK_INT >= Build.VERSION_CODES.M) {
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                // The flags are read back after the layout flags are set, so the light flag is
                // OR'ed onto what the decor view actually holds.
                int flags = window.getDecorView().getSystemUiVisibility();
                if (dayNightMode == IBNaviListener.DayNightMode.DAY) {
                    flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                }
                window.getDecorView().setSystemUiVisibility(flags);
            }
            else {
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            }
            // setStatusBarColor only takes effect while the window draws the system bar
            // backgrounds.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            return true;
        }
        return false;
    }

    /**
     * 导航统计信息
     */
    private String endPoint;
    public static String getEndPoint(NaviGuideActivity activity) {return activity.endPoint;}
    private String startPoint;
    public static String getStartPoint(NaviGuideActivity activity) {return activity.startPoint;}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        boolean isTrans = setupStatusBar();
        // The start and end labels come from intent extras and are null when the extra is absent;
        // they are kept only for the history record written when guidance ends.
        startPoint = getIntent().getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
        endPoint = getIntent().getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));

        Bundle sdkParams = new Bundle();
        sdkParams.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), isTrans);

        // Multi-route is switched on before the guide manager is created.
        BaiduNaviManagerFactory.getCommonSettingManager().setMultiRouteEnable(true);

        routeGuideManager = BaiduNaviManagerFactory.getRouteGuideManager();
        BNGuideConfig config = new BNGuideConfig.Builder()
                .params(sdkParams)
                .build();
        // The SDK builds the guide view; if it returns null, no content view is set.
        View view = routeGuideManager.onCreate(this, config);
        if (view != null) {
            setContentView(view);
        }

        initListeners();
        // The isRegistered check keeps the same subscriber from being registered twice.
        if (!EventBusHelper.getDefault().isRegistered(this))
            EventBusHelper.getDefault().register(this);
    }

    /**
     * 初始化导航过程中的一些监听事件
     */
    private void initListeners() {
        routeGuideManager.setNaviListener(new IBNaviListener() {
            @Override
            public void onNaviGuideEnd() {
                // 地图导航结束
                BNaviResultInfo naviResultInfo = getRouteGuideManager(NaviGuideActivity.this).getNaviResultInfo();

                NaviRecord naviRecord = new NaviRecord();
                // The record is stamped with the current time, formatted with a decoded pattern.
                naviRecord.setDate(DateFormatter.format(new Date(System.currentTimeMillis()), StringDecoder.decode(new byte[]{}, new byte[]{})));
                naviRecord.setStart(getStartPoint(NaviGuideActivity.this));
                naviRecord.setEnd(getEndPoint(NaviGuideActivity.this));
                naviRecord.setAverageSpeed(naviResultInfo.getAverageSpeed());
                naviRecord.setMaxSpeed(naviResultInfo.getMaxSpeed());
                naviRecord.setSpeedNum(naviResultInfo.getSpeedNum());
                naviRecord.setTotalDistance(naviResultInfo.getTotalDistance());
                naviRecord.setTotalTime(naviResultInfo.getTotalTime());
                // Every completed guidance adds one history entry, combining the SDK speed,
                // distance and time figures with this activity's start and end labels.
                KvStore.getInstance().addHistory(naviRecord);

                getClassName2();
                String msg = StringDecoder.decode(new byte[]{}, new byte[]{});
                msg += JsonUtils.toJson2(naviResultInfo);
                // Finishing here closes the screen as soon as guidance ends, which leads to
                // onDestroy.
                finish();
            }
        });

        routeGuideManager.setNaviViewListener(new IBNaviViewListener() {
            @Override
            public void onBottomBarClick(Action action) {
                /*不需要可以不实现*/
            }

            @Override
            public void onRefreshBtnClick() {
                /*不需要可以不实现*/
            }

            @Override
            public void onFullViewWindowClick(boolean isFullWindow) {
                /*不需要可以不实现*/
            }

            @Override
            public void onNaviBackClick() {
                /*不需要可以不实现*/
            }

            @Override
            public void onMapClicked(double x, double y) {
                /*不需要可以不实现*/
            }

            @Override
            public void onFloatViewClicked() {
                // Tapping the floating view relaunches this activity with NEW_TASK and
                // RESET_TASK_IF_NEEDED to bring guidance back to the front. Class.forName's
                // checked exception is only logged.
                try {
                    Intent intent = new Intent();
                    intent.setPackage(getPackageName());
                    intent.setClass(NaviGuideActivity.this, Class.forName(NaviGuideActivity.class.getName()));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                    startActivity(intent);
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onMapMoved() {
                getClassName2();
                String msg = StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            @Override
            public void onNaviTurnClick() {
                /* 不需要可以不实现 */
            }

            @Override
            public void onFullViewButtonClick(boolean isFullView) {
                /* 不需要可以不实现 */
            }

            @Override
            public void onZoomLevelChange(int zoomLevel) {
                // 导航过程中，用户操作地图缩放等级的回调
            }

            @Override
            public void onMainInfoPanCLick() {
                // 导航过程中，点击导航界面上诱导面板时候的回调，目前无需实现。
            }

            @Override
            public void onNaviSettingClick() {
                // 地图导航过程中，点击”设置“按钮后的回调， 目前无需实现。
            }
        });

        // The outer speech player is installed only if at least one of the four decoded values is
        // null or zero length, as TextUtils.isEmpty judges it.
        if (TextUtils.isEmpty(StringDecoder.decode(new byte[]{}, new byte[]{}))
                 || TextUtils.isEmpty(StringDecoder.decode(new byte[]{}, new byte[]{}))
                 || TextUtils.isEmpty(StringDecoder.decode(new byte[]{}, new byte[]{}))
                 || TextUtils.isEmpty(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            SpeechHelper.getInstance().init(this);

            /* 初始化TTS播放 */
            final IBNTTSManager ttsManager = BaiduNaviManagerFactory.getTTSManager();
            // With this callback the SDK sends its prompt text to SpeechHelper rather than
            // speaking it itself.
            ttsManager.initTTS(new IBNTTSManager.IBNOuterTTSPlayerCallback() {

                @Override
                public int playTTSText(String speech, String recommendSpeech, int preemptType, String businessId) {
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    String msg = StringDecoder.decode(new byte[]{}, new byte[]{});
                    msg += speech + "  " + recommendSpeech + "  " + businessId;
                    // Only the main speech text is spoken; recommendSpeech and businessId are not
                    // voiced.
                    SpeechHelper.getInstance().speak(speech);

                    return 1;
                }

                @Override
                public String getCurTTSSpeech() {
                    return null;
                }

                // 当前TTSSDK是否播报
                @Override
                public int getTTSState() {
                    // Returns the constant 1 whatever SpeechHelper is doing.
                    return 1;
                }

            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        routeGuideManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        // Teardown order: release speech, destroy the SDK guide, clear the reference, notify bus
        // subscribers, then unregister.
        super.onDestroy();

        /* 销毁TTS资源 */
        SpeechHelper.getInstance().release();

        routeGuideManager.onDestroy(false);
        routeGuideManager = null;

        // Because the event is posted before unregistering, this activity's own subscriber can
        // still receive it.
        EventBusHelper.getDefault().post(new MessageEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), ""));
        if (EventBusHelper.getDefault().isRegistered(this))
            EventBusHelper.getDefault().unregister(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The SDK gets the key first; only keys it does not consume go to the default handling.
        if (!routeGuideManager.onKeyDown(keyCode, event))
            return super.onKeyDown(keyCode, event);
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
        routeGuideManager.onPause();
        // Keep-screen-on is held only while the activity is resumed; onResume adds it again.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        routeGuideManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onResume() {
        super.onResume();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        routeGuideManager.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        routeGuideManager.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        routeGuideManager.onStop();
    }

    @Override
    public void onBackPressed() {
        // Back presses go only to the SDK and super is not called, so back never finishes the
        // activity directly.
        routeGuideManager.onBackPressed(false, true);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        routeGuideManager.onConfigurationChanged(newConfig);
    }

    /**
     * 忽略对屏幕方向的修改请求
     * @param requestedOrientation 屏幕方向
     */
    @Override
    public void setRequestedOrientation(int requestedOrientation) {
    }

    /**
     * 接收EventBus事件
     * @param event 事件数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(MessageEvent event) {
       
    }
}
