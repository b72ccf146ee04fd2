/*
 * Turns a JSONObject into string maps, either unordered in a HashMap or ordered by key in a
 * TreeMap using KeyComparator.
 */
package app.common;

import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONObject;

/**
 * 类名：JsonUtils
 * 包名：app.common
 */
public class JsonUtils {
    /**
     * 说明：将 JSON 对象转为按键排序的 Map，结果为空时返回 null
     */
    public static Map<String, String> toSortedMap(JSONObject jsonObject) {
        // A null jsonObject throws NullPointerException inside toMap; an object with no keys
        // yields null here rather than an empty map.
        Map<String, String> srcMap = toMap(jsonObject);
        if (srcMap == null || srcMap.isEmpty()) {
            return null;
        }
        Map<String, String> sortedMap = new TreeMap<>(new KeyComparator());
        sortedMap.putAll(srcMap);
        return sortedMap;
    }


    /**
     * 说明：将 JSON 对象的键值转为字符串 Map
     */
    public static Map<String, String> toMap(JSONObject jObject) {
        Map<String, String> resultMap = new HashMap<>();
        // 遍历 jObject 内部数据，并存储到 resultMap 中
        Iterator<String> iterator = jObject.keys();
        while (iterator.hasNext()) {
            final String key = iterator.next();
            // optString turns each value, numbers and nested objects included, into its string
            // form.
            resultMap.put(key, jObject.optString(key));
        }
        return resultMap;
    }

    public static class KeyComparator implements Comparator<String> {

        @Override
        public int compare(String lhs, String rhs) {
            // Plain UTF-16 code unit order, so keys b, a, B sort as B, a, b.
            return lhs.compareTo(rhs);
        }
    }
}
