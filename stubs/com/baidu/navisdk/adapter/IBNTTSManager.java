package com.baidu.navisdk.adapter;

import com.baidu.navisdk.adapter.struct.BNTTsInitConfig;

/**
 * Stand-in for Baidu car-navigation SDK's IBNTTSManager: the voice of guidance, either the built-in TTS (set up
 * from a config) or an outer player the app supplies.
 */
public interface IBNTTSManager {

    void initTTS(BNTTsInitConfig config);

    void initTTS(IBNOuterTTSPlayerCallback callback);

    void setOnTTSStateChangedListener(IOnTTSPlayStateChangedListener listener);

    /** The app's own speech player. */
    interface IBNOuterTTSPlayerCallback {

        int playTTSText(String speech, String recommendSpeech, int preemptType, String businessId);

        String getCurTTSSpeech();

        int getTTSState();
    }

    /** Play state of the built-in TTS. */
    interface IOnTTSPlayStateChangedListener {

        void onPlayStart();

        void onPlayEnd(String speechId);

        void onPlayError(int code, String message);
    }
}
