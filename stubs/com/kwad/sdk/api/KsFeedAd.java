// Stand-in for Kuaishou ad SDK's KsFeedAd: a plain template feed ad whose view is a blank placeholder;
// it reports shown once that view is attached. Dislike and download callbacks never fire by themselves.
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

public class KsFeedAd extends KsAdBase {

    private AdInteractionListener listener;

    KsFeedAd() {
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public View getFeedView(Context context) {
        View view = new View(context);
        onFirstAttach(view, () -> {
            if (listener != null) {
                listener.onAdShow();
            }
        });
        return view;
    }

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onDislikeClicked();

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogDismiss();
    }
}
