/*
 * Base web fragment that connects page requests to login and to a native floating ad view. loadAd
 * runs one login-gated request at a time. If the user is not logged in, it asks LoginManager for
 * auth and forwards the callback to sendAdResult; otherwise it reports success right away.
 * sendAdResult turns the result into a URL for the page, unregisters from LoginManager and clears
 * the requesting flag. addAdSlot adds or removes the floating view under a lock, and that view's
 * ad events also go back to the page as URLs through loadAdUrl.
 */
package com.quararo.web;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalsaria.ads.AdSlot2;
import com.quararo.widget.AdFloatingView;
import com.base.web.fragment.BaseFragment;
import com.tencent.smtt.sdk.WebView;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import app.toast.AdCallbackAdapter;
import app.toast.ToastUtil;

import annotation.ContextSource;

import strings.StringDecoder;

import com.welvanix.ejusowu.LoginManager;

public abstract class AdvertFragment extends BaseFragment {

    private View rootView;
    private AdFloatingView adView;
    /**
     * This is true from loadAd until a result that is not skipped reaches sendAdResult, and while
     * it is set later loadAd calls are dropped.
     */
    private boolean requesting;
    /**
     * loadAd sets this for the auth path and clears it at once when the user is already logged in.
     */
    private boolean skipNextResult;
    /**
     * requestExit sets this and finishWithBack clears it. It is public so other code can read it.
     */
    public boolean exitRequested;
    /**
     * addAdSlot holds this lock so that removing and adding the floating view do not interleave.
     */
    public Object lock = new Object();

    // Reports the auth result to the page; the first callback after registering (the current state) is skipped.
    private void sendAdResult(String type, Boolean success) {
        if (skipNextResult) {
            skipNextResult = false;
            return;
        }
        // success may be null, and null counts as failure everywhere below. For example, null
        // sends 0 in each URL.
        if (success != null && success) {
            ToastUtil.showBottom(getContext(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // An empty type and one decoded type share the first URL format, and a second decoded type
        // uses another. Any other type is sent together with a JSON result object.
        if (TextUtils.isEmpty(type) || StringDecoder.decode(new byte[]{}, new byte[]{}).equals(type)) {
            loadAdUrl(String.format(Locale.ENGLISH, StringDecoder.decode(new byte[]{}, new byte[]{}), success != null && success ? 1 : 0));
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(type)) {
            loadAdUrl(String.format(Locale.ENGLISH, StringDecoder.decode(new byte[]{}, new byte[]{}), success != null && success ? "1" : "0", ""));
        } else {
            JSONObject valueObj = new JSONObject();
            try {
                valueObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), success != null && success ? "1" : "0");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            loadAdUrl(String.format(Locale.ENGLISH, StringDecoder.decode(new byte[]{}, new byte[]{}), type, valueObj.toString()));
        }
        // This is reached only when a result was not skipped, so the request ends here and loadAd
        // can start another one.
        LoginManager.getInstance().unregister(this);
        requesting = false;
    }

    @Override
    public View onCreateView(@NonNull @ContextSource LayoutInflater inflater, @Nullable @org.jetbrains.annotations.Nullable ViewGroup container, @Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        // The root view is kept so addAdSlot can attach ad views to it when it is a ViewGroup.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        return rootView;
    }

    public void requestExit() {
        exitRequested = true;
    }

    public void loadAdUrl(String url) {
        // Empty URLs and any without the decoded prefix are ignored.
        if (!TextUtils.isEmpty(url) && url.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            WebView webView  = getWebView();
            if (webView != null) {
                // The load is posted to the WebView so it runs on its thread even when called from
                // auth or ad callbacks.
                webView.post(()-> webView.loadUrl(url));
            }
        }
    }

    public void addAdSlot(AdSlot2 slot) {
        synchronized (lock) {
            ViewGroup layout = (rootView instanceof ViewGroup ? (ViewGroup) rootView : null);
            // Without a ViewGroup root, the slot is ignored.
            if (layout == null) return;
            // Only one decoded ad type is handled. Slots of any other type change nothing.
            if (slot.adType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                // Any existing floating view is removed first, so at most one exists. A slot with
                // closeAdvert set only removes it.
                if (this.adView != null) {
                    layout.removeView(this.adView);
                    this.adView = null;
                }
                if (!slot.closeAdvert) {
                    this.adView = new AdFloatingView(getActivity(), slot);
                    this.adView.setListener(new AdCallbackAdapter() {

                        private void applyAdSize(AdSlot2 slot) {
                            if (adView != null) {
                                // The view's laid-out width and height are recorded on the slot
                                // before the page is told the ad code.
                                slot.setSize(adView.getWidth(), adView.getHeight());
                                loadAdUrl(String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), slot.adCode));
                            }
                        }

                        @Override
                        public void onError(int code, String msg) {
                            super.onError(code, msg);
                            // The error message goes into the URL alongside the ad code.
                            loadAdUrl(String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), slot.adCode, msg));
                        }

                        @Override
                        public void onAdReady() {
                            super.onAdReady();
                            if (adView != null) {
                                // This is posted so the size is read after the view has been laid
                                // out.
                                adView.post(() -> applyAdSize(slot));
                            }
                        }

                        @Override
                        public void onAdExpired() {
                            super.onAdExpired();
                            loadAdUrl(String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), slot.adCode));
                        }
                    });
                    layout.addView(this.adView);
                }
            }
        }
    }

    public void finishWithBack() {
        exitRequested = false;
        // exitRequested is cleared first, then the exit goes through the activity's own back
        // handling.
        getActivity().onBackPressed();
    }

    public void loadAd(String type) {
        if (!requesting) {
            requesting = true;
            // On the auth path, the first callback is skipped as sendAdResult describes, and any
            // earlier registration is dropped before auth is requested.
            skipNextResult = true;
            if (!LoginManager.getInstance().isLoggedIn()) {
                LoginManager.getInstance().unregister(this);
                LoginManager.getInstance().requestAuth(this, success -> {
                    sendAdResult(type, success);
                });
            } else {
                // When already logged in, nothing is skipped and success is reported at once,
                // which also resets requesting.
                skipNextResult = false;
                sendAdResult(type, true);
            }
        }
    }
}
