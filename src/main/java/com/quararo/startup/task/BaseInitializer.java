package com.quararo.startup.task;

import android.content.Context;

import com.mobile.core.config.SdkConfig;

/**
 * One start-up initialiser: {@link #onInit()} runs once at process start with {@link #context} set
 * (startup.AppInitializer runs them); {@link #applyUserConfig} runs when the user's config is known.
 *
 * @param <T> what the initialiser produces, Void when nothing
 */
public abstract class BaseInitializer<T> {

    protected Context context;

    public final void init(Context context) {
        this.context = context.getApplicationContext();
        onInit();
    }

    public abstract void onInit();

    public void applyUserConfig(SdkConfig userConfig) {
    }
}
