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

    /** Releasable callbacks take no step of their own when the ad is cancelled. */
    @Override
    default void onCancel() {
    }
}
