/*
 * Tracks whether a resource has been released and fails fast on later use. A caller gets a guard
 * from create, calls setReleased(true) when it frees the resource, and calls assertNotReleased
 * before each use; that call throws IllegalStateException once the guard is released. create
 * always returns the flag-based guard. The traced variant also keeps an exception captured at
 * release time and chains it as the cause, and passing false makes either guard usable again.
 */
package app.guard;

import androidx.annotation.NonNull;

/**
 * 资源释放守卫类
 * 用于检测和管理资源的释放状态
 */
public abstract class ReleaseGuard {

    private static final boolean DEBUG = false;

    /**
     * 创建一个新的 ReleaseGuard 实例
     *
     * @return 新创建的 ReleaseGuard 实例
     */
    @NonNull
    public static ReleaseGuard create() {
        return new FlagGuard();
    }

    /**
     * 私有构造函数，仅允许内部类继承
     */
    private ReleaseGuard() {}

    /**
     * 检查资源是否已经被释放
     *
     * @throws IllegalStateException 如果资源已被释放
     */
    public abstract void assertNotReleased();

    /**
     * 设置资源的释放状态
     *
     * @param released true 表示已释放，false 表示未释放
     */
    public abstract void setReleased(boolean released);

    /**
     * 默认的释放状态检查实现
     * 使用简单的布尔标志来跟踪释放状态
     */
    public static class FlagGuard extends ReleaseGuard {

        /**
         * Volatile, so a release set on one thread is seen by assertNotReleased on another.
         */
        private volatile boolean released;

        @Override
        public void assertNotReleased() {
            if (released) {
                throw new IllegalStateException("Already released");
            }
        }

        @Override
        public void setReleased(boolean released) {
            this.released = released;
        }
    }

    /**
     * 可追踪的释放状态检查实现
     * 在释放时记录堆栈跟踪，用于调试
     */
    public static class TracedGuard extends ReleaseGuard {

        private volatile RuntimeException releaseTrace;

        @Override
        public void assertNotReleased() {
            if (releaseTrace != null) {
                throw new IllegalStateException("Already released", releaseTrace);
            }
        }

        @Override
        public void setReleased(boolean released) {
            if (released) {
                // The exception is built, not thrown, so its stack trace records where release
                // happened; assertNotReleased later attaches it as the cause.
                releaseTrace = new RuntimeException("Released");
            } else {
                releaseTrace = null;
            }
        }
    }
}
