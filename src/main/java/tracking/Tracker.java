/*
 * Static entry points for the SDK. They forward to the AttributionManager singleton, the shared
 * GlobalProperties or EventSender, or build the user-property and config requests themselves. init
 * should run first, because the distinct id, the config and the OAID provider are all set up
 * there.
 */
package tracking;

import android.app.Application;

import java.util.HashMap;
import java.util.Map;

import oaid.OaidProvider;

public class Tracker {
    public static void init(Application application, AnalyticsConfig config) {
        AttributionManager.getInstance().initialize(application, config);
    }

    /** 获取sdk使用的distinctId
     * @return distinctId
     */
    public static String getDistinctId() {
        return AttributionManager.getInstance().getDistinctId();
    }

    /** 设置全局属性
     * @param properties properties
     */
    public static void setGlobalProperties(Map<String, Object> properties) {
        // Replaces the whole map rather than merging; null is allowed and simply adds nothing to
        // events.
        GlobalProperties.INSTANCE.globalProperties = properties;
    }

    /** 获取当前sdk使用的参数
     * @return 当前config
     */
    public static AnalyticsConfig getConfig() {
        return AttributionManager.getInstance().config;
    }

    /** 设置属性提供者
     * @param provider provider
     */
    public static void setPropertiesProvider(PropertiesProvider provider) {
        GlobalProperties.INSTANCE.propertiesProvider = provider;
    }

    /** 获取归因参数
     * @param listener listener
     */
    public static void attribute(AttributionListener listener) {
        // A null distinct id makes the manager derive one from the environment.
        attributeWithOption(null, listener);
    }

    /** 获取归因参数
     * @param distinctId distinctId
     * @param listener listener
     */
    public static void attributeWithOption(String distinctId, AttributionListener listener) {
        AttributionManager.getInstance().startAttribution(distinctId, listener);
    }


    /** 发送自定义事件
     * @param event 自定义事件
     * @param properties 自定义事件附带属性
     */
    public static void trackEvent(String event, Map<String, Object> properties) {
        EventSender.sendEvent(event, properties, null);
    }

    /** 发送自定义事件
     * @param event 自定义事件
     * @param properties 自定义事件附带属性
     * @param callback 发送结果，回调
     */
    public static void trackEventWithCallback(String event, Map<String, Object> properties, EventCallback callback) {
        EventSender.sendEvent(event, properties, callback);
    }


    /** 同步用户属性
     * @param userProperties 用户属性
     * @param callback 发送结果，回调
     */
    public static void sendUserProperties(Map<String, Object> userProperties , EventCallback callback){
        // The body holds the distinct id and the properties as one JSON string;
        // UserPropertiesCallback passes the outcome to callback.
        HashMap<String, Object> params = new HashMap<>();
        params.put("distinct_id", AttributionManager.getInstance().getDistinctId());
        params.put("user_properties", JsonUtils.toJson(userProperties));
        NetworkClient.INSTANCE.apiService.trackUser(params).enqueue(new UserPropertiesCallback(callback));
    }

    public static void fetchConfig(Map<String, String> customParams,ResultListener listener) {
        AttributionManager manager = AttributionManager.getInstance();
        HashMap<String, String> params = new HashMap<>();
        if (customParams != null && !customParams.isEmpty()) {
            params.putAll(customParams);
        }
        // 公共参数以字符串形式附加
        for (Map.Entry<String, Object> entry : DeviceInfo.commonParams("").entrySet()) {
            Object value = entry.getValue();
            if (value != null) {
                params.put(entry.getKey(), value.toString());
            }
        }
        OaidProvider idProvider = manager.idProvider;
        // Null when init has not run, because the provider is created in initialize.
        params.put("oaid", idProvider != null ? idProvider.getOaid() : null);
        HashMap<String, String> query = new HashMap<>();
        // Everything travels as a single query parameter, custom_params, that holds JSON; for
        // example, customParams scene=home becomes custom_params={"scene":"home",...}.
        query.put("custom_params", JsonUtils.toJson(params));
        NetworkClient.INSTANCE.apiService.fetchConfig(query).enqueue(new ResponseBodyCallback(manager, listener));
    }
}
