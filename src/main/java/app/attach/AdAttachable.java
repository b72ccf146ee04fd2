package app.attach;

import androidx.annotation.NonNull;

import app.ui5.ResultCallback;

/**
 * An ad adapter that can load ahead of showing: given a callback, it loads its ad into the cache
 * and says whether that worked.
 */
public interface AdAttachable {
    void setResultCallback(@NonNull ResultCallback callback);
}
