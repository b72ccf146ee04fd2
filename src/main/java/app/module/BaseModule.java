/*
 * Base tab module that stores its TabBarItem config and preloads the tab's normal and selected
 * images at an icon size. It tracks whether the tab is selected and sends a statistics event only
 * when the previous statistics call was more than 800 ms earlier.
 */
package app.module;

import android.content.Context;
import android.text.TextUtils;

import com.zalsaria.lobe.TabBarItem;
import com.alvania.core.AppModule;

import app.analytics.AnalyticsClient;

import app.codec.StringDecoder;

import app.imageloader.ImageLoader2;

import app.util.ScreenUtil2;

public abstract class BaseModule implements AppModule {
    public TabBarItem config;
    public boolean showing;

    @Override
    public TabBarItem getConfig() {
        return config;
    }

    @Override
    public void init(Context context, TabBarItem config) {
        this.config = config;
        // Protruding tabs use a 42 dp icon size, others 22 dp. The converted pixel width is used
        // for both preloads.
        int with = ScreenUtil2.dpToPx(context, config.isProtruding() ? 42.0F : 22.0F);
        ImageLoader2.preload(context, config.getNormalImg(), with);
        ImageLoader2.preload(context, config.getSelectedImg(), with);
    }

    @Override
    public boolean isShowing() {
        return showing;
    }

    @Override
    public void onModuleSelected(Context context, boolean isSelected, boolean isClick) {
        // showing simply mirrors the latest selection state; isClick is ignored here.
        this.showing = isSelected;
    }

    /**
     * Starts at 0, so the first call always passes the 800 ms check.
     */
    private long lastStatisticsTime;

    @Override
    public void statistics(boolean isClick) {
        long time = System.currentTimeMillis();
        if (time - lastStatisticsTime > 800) {
            String exp = config.getStatistics();
            // No event is sent when the config's statistics string is null or empty.
            if (!TextUtils.isEmpty(exp)) {
                AnalyticsClient.create(StringDecoder.decode(new byte[]{}, new byte[]{}))
                        .put(StringDecoder.decode(new byte[]{}, new byte[]{}), config.getTitle())
                        .put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}))
                        .put(StringDecoder.decode(new byte[]{}, new byte[]{}), isClick)
                        .put(StringDecoder.decode(new byte[]{}, new byte[]{}), exp).send();
            }
        }
        // Updated on every call, even when nothing was sent. Calls at t, t+500 and t+1000 ms each
        // see a 500 ms gap, so only the first one sends.
        lastStatisticsTime = time;
    }
}
