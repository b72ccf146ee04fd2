// Stand-in for Kuaishou ad SDK's KsSplashScreenAd: a plain ad whose view is a blank placeholder; it reports
// the show start once attached, and a tap on it ends the show.
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

public class KsSplashScreenAd extends KsAdBase {

    private boolean shown;

    KsSplashScreenAd() {
    }

    public boolean isAdEnable() {
        return !shown;
    }

    public View getView(Context context, SplashScreenAdInteractionListener listener) {
        shown = true;
        View view = new View(context);
        onFirstAttach(view, listener::onAdShowStart);
        view.setOnClickListener(v -> {
            v.setOnClickListener(null);
            listener.onAdShowEnd();
        });
        return view;
    }

    public interface SplashScreenAdInteractionListener {
        void onAdClicked();

        void onAdShowStart();

        void onAdShowEnd();

        void onAdShowError(int code, String extra);

        void onDownloadTipsDialogCancel();

        void onDownloadTipsDialogDismiss();

        void onDownloadTipsDialogShow();

        void onSkippedAd();
    }
}
