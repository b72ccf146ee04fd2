/*
 * Records request ids taken from responses in a static in-memory set that only grows, so repeats
 * are caught for the life of the process.
 */
package app.util3;

import android.text.TextUtils;

import java.util.HashSet;
import java.util.Set;

import ads.fullscreen.EcpmHelper;

/**
 * 基于内存的去重检查
 */
public class DuplicateChecker {

    // 已出现过的 key（仅保存在内存中）
    private static final Set<String> seenKeys = new HashSet<>();

    /**
     * 检查对象对应的 key 是否已出现过，首次出现时记录下来 (内存级去重)
     */
    public static boolean isDuplicate(Object response) {
        String key = EcpmHelper.getRequestIdOf(response);
        // A response with no id is never reported as a duplicate and is not recorded.
        if (!TextUtils.isEmpty(key)) {
            if (seenKeys.contains(key)) {
                return true; // 发现重复！
            }
            seenKeys.add(key);
        }
        return false;
    }
}
