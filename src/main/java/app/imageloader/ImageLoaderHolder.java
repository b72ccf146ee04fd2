/*
 * Process-wide lazy singleton holding one loader reference. setLoader installs it, and getLoader
 * returns it, or null until it is set.
 */
package app.imageloader;

import core.LibraryMarker;

public class ImageLoaderHolder {

    private static ImageLoaderHolder instance;
    private LibraryMarker loader;

    private ImageLoaderHolder() {
    }

    public static ImageLoaderHolder getInstance() {
        if (instance == null) {
            // The lock is taken only while the instance is still null, so only the first creation
            // is serialized.
            synchronized (ImageLoaderHolder.class) {
                if (instance == null) {
                    instance = new ImageLoaderHolder();
                }
            }
        }
        return instance;
    }

    public void setLoader(LibraryMarker loader) {
        this.loader = loader;
    }

    public LibraryMarker getLoader() {
        return loader;
    }
}
