/*
 * Starts the ad SDK with the application passed to init. A null application makes init return
 * without starting anything.
 */
package app.init;

import android.app.Application;

import ads.feed.AdSdk;

/**
 * <p>应用的初始化类</p>
 *
 */
public class AppInitializer2 {

    /**
     * <p>初始化方法</p>
     *
     * @param application   应用的Application实例
     * */
    public static void init(Application application) {
        if(null == application) {
            return;
        }

        AdSdk.startSdk(application);

    }
}
