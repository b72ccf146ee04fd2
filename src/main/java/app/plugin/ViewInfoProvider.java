package app.plugin;

import android.view.View;

import java.util.Map;

/**
 * <p>提供视图相关信息的接口</p>
 *
 */
public interface ViewInfoProvider {

    /**
     * <p>搜集视图显示区域的信息</p>
     *
     * @param container 容器的视图窗口
     * */
    public Map<String, Object> collectViewInfo(View container);
}
