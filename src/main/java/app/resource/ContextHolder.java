package app.resource;

import android.content.Context;

/**
 * 上下文持有类
 * 提供全局 Context 的存储和访问
 */
public class ContextHolder {

    private static Context appContext;

    /**
     * 获取全局上下文
     * @return 应用上下文，可能为null
     */
    public static Context getContext() {
        return appContext != null ? appContext : com.app.core.App.context;
    }

    /**
     * 设置全局上下文
     * @param context 要存储的上下文对象
     */
    public static void setContext(Context context) {
        appContext = context;
    }
}
