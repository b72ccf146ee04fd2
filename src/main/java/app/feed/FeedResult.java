package app.feed;

import androidx.annotation.NonNull;

import app.device4.LoadCallback;

/** An interstitial ad that can be shown: it loads if none is cached, shows, and reports to the callback. */
public interface FeedResult {
    void showAd(@NonNull LoadCallback callback);
}
