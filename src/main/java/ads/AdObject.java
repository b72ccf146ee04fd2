/*
 * Ad handle from the SDK that callers attach a LoadCallback to for load and playback events.
 */
package ads;

import androidx.annotation.NonNull;

import app.device4.LoadCallback;

public interface AdObject {

    void setAdListener(@NonNull LoadCallback listener);

    @Deprecated
    void setLegacyAdListener(LoadCallback listener);

    void showAd(@NonNull LoadCallback listener, boolean keep);

}
