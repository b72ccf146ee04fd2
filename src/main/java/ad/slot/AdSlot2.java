/*
 * Contract for an ad slot: prepare it in a container, populate it there, with a button flag, then
 * destroy it.
 */
package ad.slot;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import app.device4.LoadCallback;

public interface AdSlot2 {

    // 准备广告
    void prepare(ViewGroup container,
                 @NonNull LoadCallback callback);

    // 展示广告到容器内
    void populate(ViewGroup container,
               @NonNull LoadCallback callback,
               boolean isButton);

    // 销毁广告
    void destroy();
}
