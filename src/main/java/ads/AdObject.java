package ads;

import androidx.annotation.NonNull;

import callback.AdListener;

public interface AdObject {

    void setAdListener(@NonNull AdListener listener);

    @Deprecated
    void setLegacyAdListener(AdListener listener);

    void showAd(@NonNull AdListener listener, boolean keep);

}
