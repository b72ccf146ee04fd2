package app.ui9;

import com.zalsaria.model.AdInfo;

/**
 * Events of one video ad showing (com.video.player.VideoAd.show / loadAd);
 * also named com.quararo.video.VideoAdCallback by a caller.
 */
public interface VideoAdListener {

    enum FinishReason {
        AUTO,
        USER_CLOSE,
        ERROR
    }

    void onStart(AdInfo info);

    void onClose(AdInfo info);

    void onCancel(AdInfo info);

    void onError(int code, String message);

    void onDone(boolean success, AdInfo info);

    void onComplete(boolean success, AdInfo info);

    void onFinish(FinishReason reason, int count);
}
