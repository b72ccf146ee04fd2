/*
 * Builds report maps for pages and views, gated by a template switch read from AdSdkManager's ad
 * config; bindView, isActive and attachView only forward to AdViewHelper. Both builders return a
 * map with a flag entry: 0 alone when the switch is off, or 1 plus whatever SdkProbe collected.
 */
package app.util3;

import android.app.Activity;
import android.view.View;

import com.app.config.AdConfigBean;
import com.zalsaria.keqived.himir.AppConfig;

import java.util.HashMap;
import java.util.Map;

import app.adview.AdViewHelper;
import app.ads2.AdSdkManager;
import app.cipher.StringDecoder;
import app.ui9.SdkProbe;

/**
 * 埋点数据工具类
 */
public class AdReportHelper
{

    /**
     * 绑定 View
     * @param activity 触发Activity
     * @param closeButton 目标 View
     */
    public static void bindView(Activity activity, View closeButton)
    {
        AdViewHelper.bindView(activity, closeButton);
    }

    /**
     * 判断当前状态是否为激活
     * @param context 触发Activity
     * @return 激活状态
     */
    public static boolean isActive(Activity context)
    {
        return AdViewHelper.isActive(context);
    }

    /**
     * 获取当前页面埋点数据
     * @param activity 触发Activity
     * @return 埋点数据 Map
     */
    public static Map<String, Object> buildReportParams(Activity activity, String pageInfo)
    {
        Map<String, Object> params = new HashMap<>();

        // 1. 检查配置开关 (aci == "1" 开启)
        if (!isTemplateEnabled())
        {
            // With the switch off the map holds only this flag, so a disabled result can be told
            // apart from an enabled one with no data.
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
            // 关闭状态下，不采集任何业务数据
            return params;
        }

        // 2. 基础标识
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);

        // 3. 采集数据 (复用 SdkProbe)
        Map<String, Object> data = SdkProbe.collectInfo(activity, pageInfo);
        if (data != null)
        {
            // Collected entries go in after the flag, so a collected entry with the same key would
            // replace it; a null result leaves only the flag.
            params.putAll(data);
        }

        return params;
    }

    public static void attachView(Activity activity, View closeButton)
    {
        AdViewHelper.attachView(activity, closeButton);
    }

    /**
     * Uses the same gating as buildReportParams, with SdkProbe.collectViewInfo as the data source.
     */
    public static Map<String, Object> buildViewParams(View view, String tag)
    {
        Map<String, Object> params = new HashMap<>();

        // 1. 检查开关 (复用逻辑)
        if (!isTemplateEnabled())
        {
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
            return params;
        }

        // 2. 标识
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);

        // 3. 采集 View 信息
        Map<String, Object> data = SdkProbe.collectViewInfo(view, tag);
        if (data != null)
        {
            params.putAll(data);
        }

        return params;
    }

    /**
     * 判断模版模式是否开启
     */
    private static boolean isTemplateEnabled()
    {
        AdConfigBean.AdConfigModel config = AdSdkManager
                .getInstance()
                .getAdConfig();

        // A missing config or template counts as off, and only an aci value of exactly "1" turns
        // it on; values such as "true" or " 1" do not.
        if (config == null)
            return false;

        AppConfig template = config.getTemplate();
        return template != null && "1".equals(template.getAci());  // 只比较 aci
    }
}
