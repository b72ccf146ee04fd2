// Stand-in for Tencent GDT SDK's SplashAD: a plain ad. fetchAdOnly answers on the main looper (valid for
// 30 minutes of elapsedRealtime); showAd puts a blank placeholder in the container and reports it
// presented; a tap on the placeholder dismisses it. eCPM 0; bid notices go nowhere.
package com.qq.e.ads.splash;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.ads.rewardvideo.ServerSideVerificationOptions;
import com.qq.e.comm.pi.IBidding;
import com.qq.e.comm.pi.LADI;

import java.util.HashMap;
import java.util.Map;

public class SplashAD implements IBidding, LADI {

    private static final long VALID_MS = 30 * 60 * 1000L;

    private final SplashADListener listener;
    private final int fetchDelay;
    private ServerSideVerificationOptions options;

    public SplashAD(Context context, String posId, SplashADListener listener, int fetchDelay) {
        this.listener = listener;
        this.fetchDelay = fetchDelay;
    }

    public void setServerSideVerificationOptions(ServerSideVerificationOptions options) {
        this.options = options;
    }

    public void fetchAdOnly() {
        post(() -> listener.onADLoaded(SystemClock.elapsedRealtime() + VALID_MS));
    }

    public void showAd(ViewGroup container) {
        View view = new View(container.getContext());
        view.setOnClickListener(v -> {
            v.setOnClickListener(null);
            listener.onADDismissed();
        });
        container.addView(view, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        post(() -> {
            listener.onADPresent();
            listener.onADExposure();
        });
    }

    public int getECPM() {
        return 0;
    }

    @Override
    public Map<String, Object> getExtraInfo() {
        return new HashMap<>();
    }

    @Override
    public void sendWinNotification(Map<String, Object> map) {
    }

    @Override
    public void sendLossNotification(Map<String, Object> map) {
    }

    private static void post(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }
}
