package mediation.feed;

import lifecycle.Lifecycle;

/**
 * 可释放资源接口
 */
public interface Releasable extends Lifecycle {

    /**
     * 释放资源
     */
    void release();
}
