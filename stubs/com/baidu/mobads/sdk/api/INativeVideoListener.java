// Stand-in for Baidu Mobads SDK's INativeVideoListener: the native video view's callbacks.
package com.baidu.mobads.sdk.api;

public interface INativeVideoListener {

    void onRenderingStart();

    void onPause();

    void onResume();

    void onCompletion();

    void onError();
}
