/*
 * Keeps at most one reward callback per slot id in a process-wide static map. dispatch delivers
 * data to that callback and then drops it.
 */
package ad.registry;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import reward.RewardCallback;

public class CallbackRegistry {
    private static Map<String, RewardCallback> callbacks = new HashMap<>();

    // 回调只触发一次，触发后即移除
    public static void dispatch(String slotId, String data) {
        if (TextUtils.isEmpty(slotId)) return;
        if (callbacks.containsKey(slotId)) {
            callbacks.get(slotId).onResult(data);
            callbacks.remove(slotId);
        }
    }

    public static void register(String slotId, RewardCallback callback) {
        if (TextUtils.isEmpty(slotId) || callback == null) return;
        // The first registration wins, and later ones for that slot are ignored until dispatch
        // clears it.
        if (!callbacks.containsKey(slotId))
            callbacks.put(slotId, callback);
    }
}
