/*
 * Flattens a JSONObject's top-level entries into a string map, optionally sorted by key; optString
 * turns each value, nested objects and arrays included, into its string form.
 */
package app.common2;

import androidx.annotation.NonNull;

import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONObject;

public class JsonMaps {

    @NonNull
    public static Map<String, String> toSortedMap(JSONObject json) {
        Map<String, String> sorted = toMap(json);
        // Keys sort in plain String order, so b, a, B come out as B, a, b because uppercase
        // letters sort before lowercase.
        Map<String, String> result = new TreeMap<>(new KeyOrder());
        if (!sorted.isEmpty()) {
            result.putAll(sorted);
        }
        return result;
    }

    @NonNull
    public static Map<String, String> toMap(JSONObject json) {
        Map<String, String> result = new HashMap<>();
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            String val = json.optString(key);
            result.put(key, val);
        }
        return result;
    }

    public static class KeyOrder implements Comparator<String> {

        /**
         * The private constructor means only JsonMaps can create this comparator.
         */
        private KeyOrder() {}

        @Override
        public int compare(String o1, String o2) {
            return o1.compareTo(o2);
        }
    }
}
