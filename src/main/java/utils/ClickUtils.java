package utils;

import android.view.View;

import click.DebouncedUtils;

/**
 * Debounced click listener for a view (see click.DebouncedUtils).
 */
public final class ClickUtils {

    private ClickUtils() {
    }

    public static void setOnClick(View view, Runnable action) {
        DebouncedUtils.attachDebouncedOnClickListener(view, action);
    }
}
