package app.json;

import java.lang.reflect.Type;

import app.util.AdEventListener;
import app.util.ClickBinder;

/**
 * JSON 序列化/反序列化工具
 *
 */
public abstract class JsonUtils {
    public static final Object fromJson(String json, Type type) {
        return ClickBinder.parse(json, type);
    }

    public static String toJson(Object obj) {
        return AdEventListener.serialize(obj);
    }
}
