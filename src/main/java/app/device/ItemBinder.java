/*
 * Contract for binding content into a container with a load callback, and for unbinding it.
 */
package app.device;

import android.view.ViewGroup;

import app.device4.LoadCallback;

public interface ItemBinder {
    void bind(ViewGroup container, LoadCallback callback);

    void unbind();
}
