/*
 * Initializes ATSDK under the mediation SDK's custom network init contract. `initializeADN` passes
 * the app id and key to a background task, which runs the integration check, initializes ATSDK and
 * then reports success. The two getters report the adapter and network SDK versions.
 */
package navigate.custom.gaonengdrive;

import android.content.Context;

import com.anythink.core.api.ATSDK;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.MediationCustomInitLoader;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomInitConfig;

import java.util.Map;

import cipher.StringDecoder;
import app.task.TaskRunner;

/**
 * Adapter at the ADN (third-party SDK) layer for initialization.
 */
public class ToCustomConfig extends MediationCustomInitLoader {


    @Override
    public void initializeADN(Context context, MediationCustomInitConfig initConfig, Map<String, Object> map) {
        initSdk(context, initConfig.getAppId(), initConfig.getAppKey());
    }

    private void initSdk(Context context, String appId, String appKey) {

        TaskRunner.execute(() -> initAts(context, appId, appKey));
    }

    private void initAts(Context context, String appId, String appKey) {
        ATSDK.integrationChecking(context);
        ATSDK.init(context, appId, appKey);
        // Success is reported unconditionally once `init` returns; no failure callback is raised
        // from here.
        callInitSuccess();
    }

    public String getAdapterSdkVersion() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public String getNetworkSdkVersion() {
        return ATSDK.getSDKVersionName();
    }
}
