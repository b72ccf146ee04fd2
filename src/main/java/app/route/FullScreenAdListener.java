package app.route;

import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

import app.map3.EmptyMarker;

public interface FullScreenAdListener extends EmptyMarker {
    /**
     * 全屏视频广告加载完成
     * @param ad TTFullScreenVideoAd
     */
    void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);
    /**
     * 加载失败
     * @param errCode 加载失败时的error code
     * @param errMsg 加载失败时的error message
     */
    void onAdError(int errCode, String errMsg);
}
