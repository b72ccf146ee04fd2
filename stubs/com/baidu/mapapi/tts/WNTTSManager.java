package com.baidu.mapapi.tts;

/**
 * Stand-in for Baidu walk/bike-navigation SDK's WNTTSManager: holds the app's own speech player, which the
 * navigation would hand its voice prompts to. The stand-in engines give no voice prompts.
 */
public class WNTTSManager {

    private static final WNTTSManager INSTANCE = new WNTTSManager();

    private IWNOuterTTSPlayerCallback player;

    private WNTTSManager() {
    }

    public static WNTTSManager getInstance() {
        return INSTANCE;
    }

    public void initTTS(IWNOuterTTSPlayerCallback callback) {
        this.player = callback;
    }

    /** The app's speech player for navigation voice prompts. */
    public interface IWNOuterTTSPlayerCallback {

        int getTTSState();

        int playTTSText(String text, int type, int flag);
    }
}
