package app.context;

import android.content.Context;

import app.platform.PictureConfig;

/**
 * 单例，把上下文和配置的获取委托给设置的提供者
 */
public class ContextHolder implements ContextProvider {

    private static ContextHolder instance;
    private ContextProvider delegate;

    public static ContextHolder getInstance() {
        if (instance == null) {
            synchronized (ContextHolder.class) {
                if (instance == null) {
                    instance = new ContextHolder();
                }
            }
        }
        return instance;
    }

    private ContextHolder() {
    }

    /**
     * 获取context，未设置提供者时为null
     */
    @Override
    public Context getContext() {
        if (delegate == null) {
            return null;
        }
        return delegate.getContext();
    }

    @Override
    public PictureConfig getConfig() {
        if (delegate == null) {
            return null;
        }
        return delegate.getConfig();
    }

    public ContextProvider getDelegate() {
        return delegate;
    }

    public void setDelegate(ContextProvider contextProvider) {
        this.delegate = contextProvider;
    }

}
