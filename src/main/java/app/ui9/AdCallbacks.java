/*
 * Groups three callback interfaces for ad loading: load progress, ad events and video ad events.
 * Each interface leaves only one or two methods abstract and gives every other callback an empty
 * default, so an implementer overrides only what it needs. In VideoAdListener, onVideoResult
 * forwards to the abstract onVideoLoaded, so an implementer that handles only the short form still
 * receives detailed results.
 */
package app.ui9;

import androidx.annotation.MainThread;

/**
 * 广告回调接口集合
 * 提供各种广告事件的回调方法
 */
public interface AdCallbacks {

    /**
     * 加载状态回调接口
     */
    public interface LoadListener {
        // 状态常量
        int CODE_OK = 0;
        /**
         * None of these three interfaces reads these status codes.
         */
        int CODE_LOADING = 1;
        int CODE_ERROR = 2;

        /**
         * 开始回调
         */
        void onStart(String url, String name);

        /**
         * 状态回调
         */
        void onStatus(String processId, int status, int processIndex);

        /**
         * The default is empty, so errors are ignored unless the implementer overrides this.
         */
        default void onError(int code, String msg) {
            // 可选实现
        }

        /**
         * 结果回调
         */
        default void onResult(boolean success, String processId, String processIndex) {
            // 可选实现
        }

        /**
         * 完成回调
         */
        default void onComplete(boolean success, String processId, String processIndex) {
            // 可选实现
        }

        default void onSuccess(String a, String b) {
            // 可选实现
        }

        default void onProgress(String a, String b) {
            // 可选实现
        }
    }

    /**
     * 广告事件回调接口 - 用于接收广告事件通知
     */
    public interface AdListener {
        /**
         * 广告加载结果回调
         */
        void onAdLoaded(boolean provider, String show_type);

        /**
         * 广告点击回调
         */
        @MainThread
        default void onAdClicked() {
            // 可选实现
        }

        @MainThread
        default void onAdImpression(String show_type) {
            // 可选实现
        }

        @MainThread
        default void onError(int error_code, String msg) {
            // 可选实现
        }

        default void onAdClosed() {
            // 可选实现
        }
    }

    /**
     * 视频广告事件回调接口
     */
    public interface VideoAdListener {
        /**
         * 视频加载结果回调（详细版本）
         * 默认调用onVideoLoaded
         */
        default void onVideoResult(boolean success, String snapshot, int level) {
            // The level argument is dropped here, so an implementer receives it only by overriding
            // onVideoResult.
            onVideoLoaded(success, snapshot);
        }

        /**
         * 视频点击回调（可选实现）
         */
        default void onAdVideoBarClick() {
            // 可选实现
        }

        /**
         * 可选实现
         */
        default void onVideoClose() {
            // 可选实现
        }

        /**
         * 视频广告加载结果回调
         */
        void onVideoLoaded(boolean provider, String slotId);

        /**
         * 可选实现
         */
        default void onVideoStart(String slotId) {
            // 可选实现
        }
    }
}
