/*
 * Chooses a collector by comparing a key with decoded strings, then returns what that collector
 * gathers from an Activity or from a view's first child. Both collect methods follow one pattern:
 * an if-else chain picks at most one implementation, the call runs inside a catch-all, and null
 * comes back when no key matches, the collector throws or the view is unusable. getClassLoaderName
 * separately cuts a segment out of the text form of the object's class loader.
 */
package app.ui9;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import java.util.Map;

import app.collect.AppInfoCollector;

import app.codec.StringDecoder;

import app.location2.ClickBinder;

import app.files.AppBridge;

import app.bridge5.ViewInfoCollector;

import app.plugin.ViewInfoProvider;

import app.navi.ViewDataCollector;

/**
 * SDK探测工具类 - 按类型键选择收集器，收集应用或视图信息
 */
public class SdkProbe {

    /**
     * 收集应用信息
     * @param context 上下文
     * @param key 信息类型键
     * @return 收集的信息Map
     */
    public static Map<String, Object> collectInfo(Activity context, String key) {
        AppInfoCollector collector = null;
        
        // The first matching branch wins. A key that matches no branch leaves collector null, and
        // the method returns null.
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(key) || StringDecoder.decode(new byte[]{}, new byte[]{}).equals(key)) {
            collector = new AppBridge();
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(key)) {
            collector = new deviceinfo.ActivityInfoCollector();
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(key) || StringDecoder.decode(new byte[]{}, new byte[]{}).equals(key)) {
            collector = new channel.ChannelInfo();
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(key)) {
            collector = new ClickBinder();
        }

        if (collector != null) {
            try {
                // Any Throwable, errors included, is swallowed, so a failing collector yields null
                // instead of propagating to the caller.
                return collector.collectInfo(context);
            } catch (Throwable ignore) {
                // 忽略异常
            }
        }
        return null;
    }

    /**
     * 获取类加载器名称
     * @param context 上下文对象
     * @return 类加载器名称
     */
    public static String getClassLoaderName(Object context) {
        ClassLoader classLoader = context.getClass().getClassLoader();
        if (classLoader != null) {
            String strLoader = classLoader.toString();
            // The result starts at the marker itself, so it includes the marker text, and ends
            // just before the next slash.
            int startIndex = strLoader.indexOf(StringDecoder.decode(new byte[]{}, new byte[]{}));
            int endIndex = strLoader.indexOf("/", startIndex);
            return strLoader.substring(startIndex, endIndex);
        }
        return null;
    }

    /**
     * 收集视图信息 - 从视图的第一个子视图中提取信息
     * @param context 视图对象
     * @param key 信息类型键
     * @return 收集的视图信息Map
     */
    public static Map<String, Object> collectViewInfo(View context, String key) {
        // Pattern-matching instanceof binds viewGroup only when the check passes. A non-group or
        // childless view returns null before any provider is chosen.
        if (!(context instanceof ViewGroup viewGroup) ||
                viewGroup.getChildCount() <= 0) {
            return null;
        }

        // Only the first child is inspected; the other children are ignored.
        View view = viewGroup.getChildAt(0);
        if (view == null) {
            return null;
        }

        ViewInfoProvider viewInfoProvider = null;

        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(key) || StringDecoder.decode(new byte[]{}, new byte[]{}).equals(key)) {
            viewInfoProvider = new app.net.ViewInfoCollector();
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(key)) {
            viewInfoProvider = new ViewInfoCollector();
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(key) || StringDecoder.decode(new byte[]{}, new byte[]{}).equals(key)) {
            viewInfoProvider = new app.ui5.NativeAdParser();
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(key)) {
            viewInfoProvider = new ViewDataCollector();
        }

        if (viewInfoProvider != null) {
            try {
                // The provider receives that child, not the view that was passed in.
                return viewInfoProvider.collectViewInfo(view);
            } catch (Throwable ignore) {
                // 忽略异常
            }
        }
        return null;
    }
}
