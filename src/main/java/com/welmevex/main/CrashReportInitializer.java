/*
 * Sets up Bugly crash reporting at app startup and later fills in per-user crash details. onInit
 * makes sure a LibraryMarker is registered in the ImageLoaderHolder singleton. If that marker
 * reports itself enabled, onInit posts Bugly setup through TaskRunner instead of running it
 * inline. Setup reads two manifest meta-data values and builds a UserStrategy whose crash callback
 * sends each crash to AdUtils.reportStatus. It then passes the marker's app key to Bugly.
 * applyUserConfig copies fields from an SdkConfig into Bugly's user id, channel, device id and
 * user data.
 */
package com.welmevex.main;

import android.os.Build;

import com.mobile.core.config.SdkConfig;
import com.quararo.startup.task.BaseInitializer;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.Map;

import org.json.JSONObject;

import core.LibraryMarker;
import app.task.TaskRunner;

import app.location.AppUtils;

import app.imageloader.ImageLoaderHolder;

import ad.jsbridge.AdUtils;

import strings.StringDecoder;

public class CrashReportInitializer extends BaseInitializer<Void> {

    @Override
    public void onInit(){
        initCrashReportIfNeeded();
    }

    // Stores a default config when none is set yet, then sets up Bugly only if it is enabled
    private void initCrashReportIfNeeded(){
        LibraryMarker imageLoader = ImageLoaderHolder.getInstance().getLoader();
        // A null holder gets a fresh LibraryMarker and is read again, so the isEnabled check below
        // has an object to call; an existing loader is kept unchanged.
        if(imageLoader == null){
            ImageLoaderHolder.getInstance().setLoader(new LibraryMarker());
            imageLoader = ImageLoaderHolder.getInstance().getLoader();
        }

        if(imageLoader.isEnabled()){
            // Setup is posted as a task, so onInit returns before Bugly is initialised; when
            // isEnabled is false nothing is posted and Bugly is not started.
            TaskRunner.post(new Runnable() {
                @Override
                public void run() {
                    setupCrashReport();
                }
            });
        }
    }

    private void setupCrashReport(){
        // Reads the holder again when the task runs instead of capturing the earlier local, so it
        // sees whatever loader is registered at that time.
        LibraryMarker imageLoader = ImageLoaderHolder.getInstance().getLoader();
        String packageName = AppUtils.getMetaData(context, StringDecoder.decode(new byte[]{},
                new byte[]{}));
        String channelID = AppUtils.getMetaData(context, StringDecoder.decode(new byte[]{},
                new byte[]{}));
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(context);
        // The callback is synchronized, so crashes reported at the same time call
        // AdUtils.reportStatus one after another; the base class result is returned, so Bugly
        // still gets its usual extra data map.
        strategy.setCrashHandleCallback(new CrashReport.CrashHandleCallback() {
            @Override
            public synchronized Map<String, String> onCrashHandleStart(int crashType, String errorType, String errorMessage, String errorStack) {
                AdUtils.reportStatus(crashType, errorType, errorMessage, errorStack);
                return super.onCrashHandleStart(crashType, errorType, errorMessage, errorStack);
            }
        });
        // These are the starting values; applyUserConfig can later replace the channel through
        // CrashReport.setAppChannel.
        strategy.setAppChannel(channelID);
        strategy.setDeviceModel(Build.MODEL);
        // 初始化Bugly
        CrashReport.initCrashReport(context,packageName, imageLoader.getAppKey(),strategy);
    }

    @Override
    public void applyUserConfig(SdkConfig userConfig){
        // An Exception from the config getters or JSON access is caught and printed, not rethrown;
        // a failure part way through leaves the later tags unset.
        try {
            //设置用户标识，查看crash时可以知道是哪个用户
            CrashReport.setUserId(userConfig.getMemberId());

            //设置app渠道
            CrashReport.setAppChannel(context,userConfig.getAppChannel());
            byte[] deviceIdKeyData = new byte[8];
            deviceIdKeyData[0] = (byte) -50;
            deviceIdKeyData[1] = (byte) -97;
            deviceIdKeyData[2] = (byte) -36;
            deviceIdKeyData[3] = (byte) -109;
            deviceIdKeyData[4] = (byte) -55;
            deviceIdKeyData[5] = (byte) -97;
            deviceIdKeyData[6] = (byte) -29;
            deviceIdKeyData[7] = (byte) -98;
            byte[] deviceIdKeyMask = new byte[0];
            // The key is built from a fixed byte table and an empty mask; it is both the lookup
            // key in the custom JSON and the Bugly user-data key.
            String deviceIdKey = StringDecoder.decode(deviceIdKeyData,
                    deviceIdKeyMask);
            //设置自定义标签
            JSONObject customConfig = userConfig.getCustomConfig();
            // The device id is set only when a custom config exists and holds the key; optString
            // turns a non-string value into its string form, so numbers are accepted too.
            if(customConfig != null && customConfig.has(deviceIdKey)){
                String deviceId = customConfig.optString(deviceIdKey);
                CrashReport.setDeviceId(context,deviceId);
                CrashReport.putUserData(context,deviceIdKey, deviceId);
            }
            byte[] appNameKeyData = new byte[0];
            byte[] appNameKeyMask = new byte[0];
            // The next three user-data entries are written without conditions: the app name, the
            // open flag as "true" or "false", and whether getAdTurn equals 1, so an ad turn of 0
            // or 2 both record "false".
            CrashReport.putUserData(context, StringDecoder.decode(appNameKeyData,
                    appNameKeyMask), userConfig.getAppName());
            byte[] appOpenKeyData = new byte[0];
            byte[] appOpenKeyMask = new byte[0];
            CrashReport.putUserData(context, StringDecoder.decode(appOpenKeyData,
                    appOpenKeyMask), String.valueOf(userConfig.isAppOpen()));
            byte[] adTurnKeyData = new byte[0];
            byte[] adTurnKeyMask = new byte[0];
            CrashReport.putUserData(context, StringDecoder.decode(adTurnKeyData,
                    adTurnKeyMask), String.valueOf(userConfig.getAdTurn() == 1));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
