/*
 * Base activity that, on creation, may show an ad driven by remote config and initialises the
 * Baidu navigation text-to-speech engine. fetchConfig skips the remote fetch when KvStore's flag
 * is set; otherwise ProviderConfig calls handleConfig with a JSON object. A true boolean under a
 * decoded key there triggers AdHelper.showAdSimple. TTS setup runs only when all four decoded
 * credential strings are non-empty, and it then registers a play-state listener on the same TTS
 * manager.
 */
package com.meltafen.ifulu;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.baidu.navisdk.adapter.BaiduNaviManagerFactory;
import com.baidu.navisdk.adapter.IBNTTSManager;
import com.baidu.navisdk.adapter.struct.BNTTsInitConfig;
import com.app.core.App;
import com.app.ads.AdHelper;

import org.json.JSONObject;

import org.jetbrains.annotations.NotNull;

import app.core.KvStore;

import app.text.StringDecoder;

import app.ui9.ProviderConfig;

public abstract class TtsActivity extends FragmentActivity {
    /**
     * Fully qualified name of this class, exposed through getClassName and read in each TTS
     * callback.
     */
    private static final String className = TtsActivity.class.getName();

    private void fetchConfig() {
        // A set flag skips both the config fetch and any ad it could trigger.
        if(KvStore.getInstance().getFlag()){
            return;
        }
        ProviderConfig.getInstance().fetch(this::handleConfig);
    }

    private void handleConfig(JSONObject result) {
        // A null result does nothing; optBoolean gives false for a missing key, so the ad shows
        // only when the value reads as true.
        if(result!=null){
            boolean fok = result.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if(fok){
                // Shows with 0, a decoded string argument and false as the last flag.
                AdHelper.showAdSimple(this, 0, StringDecoder.decode(new byte[]{}, new byte[]{}), false);
            }
        }
    }

    public static String getClassName() {
        return className;
    }

    @Override
    public void onCreate(@Nullable @NotNull Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The config fetch starts before TTS setup, and its callback may arrive after onCreate
        // returns.
        fetchConfig();

        // If any of the four values is empty, TTS is not initialised and no listener is
        // registered.
        if(!TextUtils.isEmpty(StringDecoder.decode(new byte[]{}, new byte[]{}))
                && !TextUtils.isEmpty(StringDecoder.decode(new byte[]{}, new byte[]{}))
                && !TextUtils.isEmpty(StringDecoder.decode(new byte[]{}, new byte[]{}))
                && !TextUtils.isEmpty(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            // Built with the application instance App.instance as context rather than this
            // activity.
            BNTTsInitConfig config = new BNTTsInitConfig.Builder()
                    .context(App.instance)
                    .appId(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .appKey(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .secretKey(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .authSn(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .build();
            BaiduNaviManagerFactory.getTTSManager().initTTS(config);
            // Registered after initTTS, on the manager returned again by getTTSManager.
            BaiduNaviManagerFactory.getTTSManager().setOnTTSStateChangedListener(new IBNTTSManager.IOnTTSPlayStateChangedListener() {
                @Override
                public void onPlayStart() {
                    TtsActivity.getClassName();
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                }

                @Override
                public void onPlayEnd(String speechId) {
                        TtsActivity.getClassName();
                        StringDecoder.decode(new byte[]{}, new byte[]{});
                }

                @Override
                public void onPlayError(int code, String message) {
                    TtsActivity.getClassName();
                    // Error text joins a decoded prefix, the numeric code, a dash and the message.
                    String str = StringDecoder.decode(new byte[]{}, new byte[]{}) + code + "-" + message;
                }
            });

        }

    }
}
