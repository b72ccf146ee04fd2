/*
 * Shared Gson with MapTypeAdapter registered for Map<String, Object>; toJson returns null instead
 * of throwing when serialization fails.
 */
package tracking;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.util.Map;

public class JsonUtils {
    public static final Gson GSON = new GsonBuilder().registerTypeAdapter(new TypeToken<Map<String, Object>>() {
    }.getType(), new MapTypeAdapter()).create();

    public static String toJson(Object object) {
        try {
            return GSON.toJson(object);
        } catch (Exception ignored) {
            return null;
        }
    }
}
