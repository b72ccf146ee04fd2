package app.device4;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

/** A draw (full-screen video feed) ad that renders itself into a container. */
public interface ViewInflater {
    /** Loads an ad (or takes a cached one) and renders it into the container. */
    void inflate(ViewGroup container, @NonNull LoadCallback listener);

    /** Same as {@link #inflate}; unless useCache, no cached ad is kept for later after this one. */
    void inflateCached(ViewGroup container, @NonNull LoadCallback listener, boolean useCache);
}
