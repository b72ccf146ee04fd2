/*
 * Supplies one shared JsonCache whose URL and cache key are decrypted from stored byte arrays each
 * time they are requested.
 */
package app.ui9;

import app.auth3.StringFogDecryptor;

import app.glide.JsonCache;

/**
 * 提供来源配置JSON缓存类
 * 继承自JsonCache基类，提供地址与缓存键
 */
public class ProviderConfig extends JsonCache {
    /**
     * The instance is created eagerly when the class loads, so getInstance needs no locking.
     */
    private static final ProviderConfig instance = new ProviderConfig();
    private void initDefaults() {

    }

    /**
     * 获取单例实例
     *
     * @return ProviderConfig实例
     */
    public static ProviderConfig getInstance() {
        return instance;
    }

    @Override
    public String getUrl() {
        return StringFogDecryptor.decrypt(new byte[]{}, new byte[]{});
    }

    @Override
    public String getKey() {
        return StringFogDecryptor.decrypt(new byte[]{}, new byte[]{});
    }
}
