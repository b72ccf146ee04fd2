package com.baidu.navisdk.util.common;

import android.content.Context;

/**
 * Stand-in for Baidu navigation SDK's ContextHelper: holds the application context.
 */
public final class ContextHelper {

    private final Context context;

    private ContextHelper(Context context) {
        this.context = context;
    }

    public static ContextHelper getInstance(Context context) {
        return new ContextHelper(context != null ? context.getApplicationContext() : null);
    }
}
