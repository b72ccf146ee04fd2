package mediation.feed;

import app.library.LibraryMarker;

/**
 * 可释放资源接口
 */
public interface Releasable extends LibraryMarker {

    /**
     * 释放资源
     */
    void release();
}
