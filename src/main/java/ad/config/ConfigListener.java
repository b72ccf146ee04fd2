package ad.config;

import android.app.Application;

import com.zalsaria.keqived.himir.AppConfig;

import org.json.JSONObject;

/**
 * 配置监听器接口。
 */
public interface ConfigListener {
    /**
     * 初始化回调，默认不做处理。
     *
     * @param application 应用实例
     * @param param       配置参数
     */
    default void onInit(Application application, JSONObject param) {
    }

    /**
     * 默认不做处理。
     */
    default void onReady() {
    }

    void onConfig(AppConfig config);
}
