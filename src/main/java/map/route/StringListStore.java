/*
 * Process-wide singleton holding a list of distinct strings, with add, remove, contains and clear
 * on that single shared list.
 */
package map.route;

import java.util.ArrayList;
import java.util.List;

public class StringListStore {

    // 私有静态实例
    private static final StringListStore instance = new StringListStore();

    // 私有列表
    private List<String> items = new ArrayList<>();

    // 获取单例实例
    public static StringListStore getInstance() {
        return instance;
    }

    // 移除某个字符串
    public void remove(String item) {
        if (items.contains(item)) {
            items.remove(item);
        }
    }

    // 添加字符串
    public void add(String item) {
        // Duplicates are skipped, so adding "a" twice leaves one entry and a single remove empties
        // it.
        if (!items.contains(item)) {
            items.add(item);
        }
    }

    // 检查是否包含某个字符串
    public boolean contains(String item) {
        return items.contains(item);
    }
    public void clear() {
        items.clear();
    }

}
