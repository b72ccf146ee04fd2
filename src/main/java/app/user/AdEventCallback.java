/*
 * Callback contract for an ad's click, error, video start, reward check, video end, playback
 * error, skip and page-dismiss events.
 */
package app.user;

public interface AdEventCallback {

    void onAdClicked();

    void onError(int errorCode, String errorMessage);

    void onVideoPlayStart();

    void onRewardVerify();

    void onVideoPlayEnd();

    void onVideoPlayError(int arg1, int arg2);

    void onSkippedVideo();

    void onPageDismiss();
}
