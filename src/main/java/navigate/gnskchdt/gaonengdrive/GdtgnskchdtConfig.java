/*
 * Initialises the GDT ad SDK for the mediation layer on a background task. initGdtSdk first reads
 * two flags from the supplied map, each accepted as either a Boolean or an Integer, and turns off
 * app-install-status collection when either flag is 0. It then initialises and starts the SDK,
 * reports success only from the start callback, and finally sets the personalized-ads state from
 * the second flag.
 */
package navigate.gnskchdt.gaonengdrive;

import android.content.Context;

import com.bytedance.sdk.openadsdk.mediation.bridge.custom.MediationCustomInitLoader;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomInitConfig;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.managers.setting.GlobalSetting;
import com.qq.e.comm.managers.status.SDKStatus;

import java.util.Map;

import StringCipher.StringDecoder;

public class GdtgnskchdtConfig extends MediationCustomInitLoader {

    @Override
    public String getNetworkSdkVersion() {
        return SDKStatus.getIntegrationSDKVersion();
    }

    public String getAdapterSdkVersion() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public void initializeADN(Context context, MediationCustomInitConfig config, Map<String, Object> map) {
        app.task.TaskRunner.runInBackground(() -> initGdtSdk(map, context, config));
    }

    private void initGdtSdk(Map<String, Object> map, Context context, MediationCustomInitConfig config) {
        Integer personalized = null;
        // Any error while reading the map is swallowed, so the SDK still initialises without these
        // settings.
        try {
            Integer canInit = null;
            // Each flag is first looked up under one decoded key holding a Boolean (true becomes
            // 1, false becomes 0), and otherwise under another key holding an Integer; a value of
            // any other type leaves the flag null.
            if (map.containsKey(StringDecoder.decode(new byte[]{-25, -29, -14}, new byte[]{}))) {
                Object initVal = map.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (initVal instanceof Boolean) {
                    canInit = ((Boolean) initVal) ? 1 : 0;
                }
            } else if (map.containsKey(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                Object initVal = map.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (initVal instanceof Integer) {
                    canInit = (Integer) initVal;
                }
            }

            if (map.containsKey(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                Object initVal = map.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (initVal instanceof Boolean) {
                    personalized = ((boolean) initVal) ? 1 : 0;
                }
            } else if (map.containsKey(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                Object initVal = map.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (initVal instanceof Integer) {
                    personalized = (Integer) initVal;
                }
            }

            // Either flag set to 0 turns off collection of the installed-app status
            if ((canInit != null && canInit == 0) || (personalized != null && personalized == 0)) {
                GlobalSetting.setEnableCollectAppInstallStatus(false);
            }
        } catch (Throwable ignored) {
        }

        // initWithoutStart runs before start. callInitSuccess is reached only through
        // onStartSuccess, so a failed start reports nothing to the mediation layer.
        GDTAdSdk.initWithoutStart(context, config.getAppId());
        GDTAdSdk.start(new GDTAdSdk.OnStartListener() {
            @Override
            public void onStartSuccess() {
                callInitSuccess();
            }

            @Override
            public void onStartFailed(Exception e) {
            }
        });

        // 1 turns personalized ads off, as the caller's flag 0 asks; 0 keeps them on
        GlobalSetting.setPersonalizedState(personalized != null && personalized == 0 ? 1 : 0);
    }
}
