package com.module.task.core;

import com.zalsaria.keqived.himir.AppConfig;

/**
 * A task that acts on the app's server config once it is known: {@link #handle} gets the config.
 *
 * @param <T> what the task produces, Void when nothing
 */
public abstract class BaseTask<T> {

    public abstract void handle(AppConfig config);
}
