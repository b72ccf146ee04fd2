/*
 * Keeps one lazily created LocationBridgeCallbacks per integer key in a static SparseArray, so
 * repeated lookups for a key return the same object.
 */
package app.init2;

import android.util.SparseArray;

import app.transit2.LocationBridgeCallbacks;

import bridgeimpl.LocationBridgeCallbacksImpl;

public class ImageLoaderFactory {
    private static final SparseArray<LocationBridgeCallbacks> loaders = new SparseArray<>();

    /** Returns the cached instance for the key; only key 2 has an implementation. */
    public static LocationBridgeCallbacks getLoader(int i) {
        LocationBridgeCallbacks loader = loaders.get(i);
        // On a miss, key 2 gets a new implementation; any other key stores null and returns null.
        if (loader == null) {
            if (i == 2) {
                loader = new LocationBridgeCallbacksImpl();
            }
            loaders.put(i, loader);
        }

        return loader;
    }
}
