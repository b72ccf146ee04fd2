/*
 * Initializes the Ks ad SDK for the mediation layer. initializeADN queues initKsSdk on
 * TaskRunner.execute. initKsSdk calls KsAdSDK.init with the application context, the configured
 * app id, notifications off and a CustomControllerImpl, then reports callInitSuccess. The version
 * getters return the SDK's own version and a decoded adapter version string.
 */
package navigate.gnskchdt.gaonengdrive;

import android.content.Context;

import com.bytedance.sdk.openadsdk.mediation.bridge.custom.MediationCustomInitLoader;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomInitConfig;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.SdkConfig;

import java.util.Map;

import cipher.StringDecoder;

import ad.config.CustomControllerImpl;

import app.task.TaskRunner;

/**
 * 快手SDK初始化的自定义适配器
 *
 */
public class KsgnskchdtConfig extends MediationCustomInitLoader {

    private void initKsSdk(Context context, MediationCustomInitConfig serviceConfig) {
        // The application context is passed so the SDK does not keep the caller's context.
        KsAdSDK.init(
                context.getApplicationContext(),
                new SdkConfig.Builder()
                        .appId(serviceConfig.getAppId())
                        .showNotification(false)        // 是否在通知栏展示下载进度
                        .customController(new CustomControllerImpl())
                        .build()
        );
        // Success is signalled as soon as KsAdSDK.init returns.
        callInitSuccess();
    }

    @Override
    public String getNetworkSdkVersion() {
        return KsAdSDK.getSDKVersion();
    }

    public String getAdapterSdkVersion() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public void initializeADN(Context context, MediationCustomInitConfig serviceConfig, Map<String, Object> adnParams) {
        TaskRunner.execute(() -> initKsSdk(context, serviceConfig));
    }
}
