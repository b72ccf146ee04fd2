/*
 * Static JSON helpers that pass each call straight to the matching method of ad.report.JsonUtils
 * and return its result unchanged.
 */
package app.json;

import java.lang.reflect.Type;


/**
 * JSON 序列化/反序列化工具
 *
 */
public abstract class JsonUtils {
    public static final Object fromJson(String json, Type type) {
        return ad.report.JsonUtils.fromJsonType(json, type);
    }

    public static <T> T parse(String json, Class<T> cls) {
        return ad.report.JsonUtils.fromJson(json, cls);
    }

    public static String toJson(Object obj) {
        return ad.report.JsonUtils.toJson2(obj);
    }
}
