/*
 * Serves one shared JsonCache whose url and key are rebuilt by StringFogDecryptor.decryptString on
 * every getter call; callers reach it only through getInstance.
 */
package app.web;

import app.auth3.StringFogDecryptor;

import app.glide.JsonCache;

/**
 * Singleton {@link JsonCache} with its own url and key.
 */

public class DefaultSettings extends JsonCache {

    /**
     * Created eagerly when the class loads, so getInstance needs no locking and returns the same
     * object on every call.
     */
    private static final DefaultSettings INSTANCE = new DefaultSettings();

    private DefaultSettings() {
    }

    public static DefaultSettings getInstance() {
        return INSTANCE;
    }

    @Override
    public String getUrl() {
        return StringFogDecryptor.decryptString(
                new byte[]{}, new byte[]{});
    }

    @Override
    public String getKey() {
        return StringFogDecryptor.decryptString(
                new byte[]{}, new byte[]{});
    }

}
