// Stand-in for Tencent GDT SDK's RewardVideoAD: a plain ad. loadAD answers on the main looper; showing
// covers the activity with a blank placeholder and reports shown; a tap on the placeholder closes it:
// video complete, the reward (with no extra data), then close. eCPM 0; bid notices go nowhere.
package com.qq.e.ads.rewardvideo;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.comm.pi.IBidding;
import com.qq.e.comm.pi.LADI;

import java.util.HashMap;
import java.util.Map;

public class RewardVideoAD implements IBidding, LADI {

    private final RewardVideoADListener listener;
    private final boolean volumeOn;
    private ServerSideVerificationOptions options;
    private boolean loaded;
    private boolean shown;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener, boolean volumeOn) {
        this.listener = listener;
        this.volumeOn = volumeOn;
    }

    public void setServerSideVerificationOptions(ServerSideVerificationOptions options) {
        this.options = options;
    }

    public void loadAD() {
        post(() -> {
            loaded = true;
            listener.onADLoad();
            listener.onVideoCached();
        });
    }

    public boolean isValid() {
        return loaded && !shown;
    }

    public int getECPM() {
        return 0;
    }

    public void showAD(Activity activity) {
        shown = true;
        View view = new View(activity);
        view.setOnClickListener(v -> {
            if (v.getParent() instanceof ViewGroup) {
                ((ViewGroup) v.getParent()).removeView(v);
                listener.onVideoComplete();
                listener.onReward(new HashMap<>());
                listener.onADClose();
            }
        });
        activity.addContentView(view, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        post(() -> {
            listener.onADShow();
            listener.onADExpose();
        });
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
