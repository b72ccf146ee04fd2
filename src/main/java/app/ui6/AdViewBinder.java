/*
 * Contract for placing an ad in a caller's ViewGroup, either bound or shown with an optional
 * translate animation, with a DislikeListener that adds onDislike to LoadCallback.
 */
package app.ui6;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import app.device4.LoadCallback;

public interface AdViewBinder {
    interface DislikeListener extends LoadCallback {
        void onDislike();
    }

    void bindAd(ViewGroup container, @NonNull DislikeListener listener);

    void showAd(ViewGroup container, @NonNull DislikeListener listener,
                boolean hasTranslateAnimation);

    void release();
}
