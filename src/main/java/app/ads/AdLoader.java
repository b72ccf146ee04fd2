/*
 * Runs a one-shot ad load with an optional timeout and up to two attempts, then opens a target
 * activity. loadWithTimeout starts a draw-ad fetch. If that fails before the timeout, requestAd
 * tries a reward ad instead, and a success from either attempt goes to launchTarget. The
 * Handler-posted timeoutTask is cancelled by launchTarget or by the second failure; if it fires,
 * it clears the listener and sends a load report. The attempts share logBuilder for error text,
 * plus the adCode and fallbackUsed fields that the report reads.
 */
package app.ads;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;

import com.zalsaria.ad.AdInfo;
import com.app.ad.model.AdConfig;

import org.json.JSONObject;

import app.attach.AdAttachable;

import app.ui5.ResultCallback;

import app.info.DeviceInfo;

import ad.nativeads.AdDispatcher;

import ads.feed.AdSdk;

import ad.slot.AdSlot2;

import app.ads11.AdSlotManager.ActionListener;
import app.ads11.SplashAdPresenter;

import app.ads2.AdSdkManager;

import app.strings.StringDecoder;

import app.auth.SplashAdController;

public class AdLoader {
    /**
     * new Handler() binds to the looper of the constructing thread, so the loader must be created
     * on a thread that has a looper, and timeoutTask runs on that thread.
     */
    private final Handler handler = new Handler();
    /**
     * Collects error text from both attempts; the whole log reaches onFailed only after the second
     * attempt fails.
     */
    private final StringBuilder logBuilder = new StringBuilder();
    private Listener listener;
    private Class<? extends Activity> targetActivity;
    /**
     * Set once and never reset, so each instance performs at most one load.
     */
    private boolean loadRequested;
    /**
     * Set by onTimeout so that a late first-attempt failure stops instead of starting the second
     * attempt.
     */
    private boolean timedOut;
    private String adCode;
    /**
     * Becomes true when the second attempt starts and is written into the timeout report.
     */
    private boolean fallbackUsed;

    private final Runnable timeoutTask = new Runnable() {
        @Override
        public void run() {
            AdLoader.this.onTimeout();
        }
    };

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setTargetActivity(Class<? extends Activity> cls) {
        this.targetActivity = cls;
    }

    public void loadWithTimeout(final Activity activity, String adCode, long timeoutMs) {
        // A null activity, or a second call on the same instance, is ignored with no listener
        // callback.
        if (activity == null || loadRequested) {
            return;
        }
        loadRequested = true;
        this.adCode = adCode;
        // With zero or a negative value no timeout is scheduled, so only the fetch outcome ends
        // the load. For example, 3000 fires onTimeout after 3 s unless launchTarget or the second
        // failure removes it first.
        if (timeoutMs > 0) {
            handler.postDelayed(timeoutTask, timeoutMs);
        }
        // Passing false selects a draw ad in fetchAd, and a success here reports fromLoadPage as
        // false.
        fetchAd(activity, adCode, false, new ActionListener() {
            @Override
            public void onSuccess() {
                AdLoader.this.launchTarget(activity, AdLoader.this.adCode, false);
            }

            @Override
            public void onError(int code, String message) {
                // After the timeout the listener is already cleared, so no retry is made.
                if (timedOut) {
                    return;
                }
                logBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(false)
                        .append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(code)
                        .append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(message)
                        .append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // 首次加载失败时再请求一次
                requestAd(activity);
            }
        });
    }

    /**
     * The listener is cleared after it is notified. A fetch that succeeds later then reaches
     * launchTarget with a null listener and opens nothing, and a later second failure reports
     * nothing.
     */
    private void onTimeout() {
        this.timedOut = true;
        if (this.listener != null) {
            this.listener.onTimeout();
        }
        this.listener = null;
        sendLoadReport();
    }

    private void requestAd(final Activity activity) {
        // Set before fetching, so the report shows the retry even if it is still pending when the
        // timeout fires.
        fallbackUsed = true;
        fetchAd(activity, adCode, true, new ActionListener() {
            @Override
            public void onSuccess() {
                launchTarget(activity, AdLoader.this.adCode, true);
            }

            @Override
            public void onError(int code, String message) {
                // Appended after the first attempt's entry; the closing bracket ends this entry.
                logBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(true)
                        .append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(code)
                        .append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(message).append("]");
                // The load is over, so the pending timeout must not fire and report a second
                // outcome.
                handler.removeCallbacks(timeoutTask);
                if (listener != null) {
                    listener.onFailed(logBuilder.toString());
                }
            }
        });
    }

    private void launchTarget(Activity activity, String adCode, boolean fromLoadPage) {
        // Removed before the listener check, so a success always stops the timeout, even when no
        // listener is set.
        handler.removeCallbacks(timeoutTask);
        if (listener == null) {
            return;
        }
        // Called before the activity starts. It is also called when no target activity is set, and
        // then only the listener learns of the result.
        listener.onFinish(fromLoadPage);
        if (targetActivity != null) {
            // NO_ANIMATION suppresses the transition; the extras carry the attempt flag and the ad
            // code to the target.
            Intent intent = new Intent(activity, targetActivity);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), fromLoadPage);
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), adCode);
            activity.startActivity(intent);
        }
    }

    private void fetchAd(final Activity activity, String adCode, boolean autoFallback, final ActionListener listener) {
        AdConfig config = new AdConfig.Builder()
                .adCode(adCode)
                .adViewAcceptedSize(1080, 1920)
                .build();
        // autoFallback true creates a reward ad, with a null second argument; false creates a draw
        // ad.
        final AdSlot2 slot = autoFallback
                ? AdSdk.getAdConfig().createRewardAd(config, null, activity)
                : AdSdk.getAdConfig().createDrawAd(config, activity);
        // A missing slot is reported at once as error code -1, which sends the first attempt into
        // the retry.
        if (slot == null) {
            if (listener != null) {
                listener.onError(-1, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Only AdAttachable slots get a result callback here. For any other slot nothing is
        // reported back, and only the timeout can end the load.
        if (slot instanceof AdAttachable) {
            ((AdAttachable) slot).setResultCallback(new ResultCallback() {
                @Override
                public void onSuccess() {
                    if (listener != null) {
                        listener.onSuccess();
                    }
                }

                @Override
                public void onError(int code, String message) {
                    // The error is first handed to the slot itself, through whichever of the two
                    // presenter types it is, and then to the caller.
                    if (slot instanceof SplashAdPresenter) {
                        ((SplashAdPresenter) slot).deliverError(code, message, null);
                    } else if (slot instanceof SplashAdController) {
                        ((SplashAdController) slot).failWith(code, message, null);
                    }
                    if (listener != null) {
                        listener.onError(code, message);
                    }
                }
            });
        }
    }

    private void reportDisplay(String adCode, boolean fromLoadPage) {
        String appId = AdSdkManager.getInstance().getAppIdString();
        if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(appId) && !StringDecoder.decode(new byte[]{}, new byte[]{}).equals(appId)) {
            return;
        }
        JSONObject data = new JSONObject();
        try {
            AdInfo info = AdDispatcher.getAdBySwitch(adCode, 1);
            if (info != null) {
                data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adCode);
                data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), info.getDesc());
                data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), info.getAdModule());
                data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), info.getAdModuleName());
                data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), info.getAdId());
                data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), info.getChannel());
                data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), fromLoadPage ? StringDecoder.decode(new byte[]{}, new byte[]{}) : null);
            }
        } catch (Throwable ignored) {
        }
        DeviceInfo.sendEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), data);
    }

    private void sendLoadReport() {
        // The object stays empty when no AdInfo is found, and any exception while filling it is
        // swallowed; the event is sent in both cases.
        JSONObject data = new JSONObject();
        try {
            AdInfo info = AdDispatcher.getAdBySwitch(this.adCode, 1);
            if (info != null) {
                data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), this.adCode);
                data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), info.getDesc());
                data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), info.getAdModule());
                data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), info.getAdModuleName());
                data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), info.getAdId());
                data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), info.getChannel());
                data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), info.getSource());
                data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), fallbackUsed);
            }
        } catch (Throwable ignored) {
        }
        DeviceInfo.sendEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), data);
    }

    /**
     * onTimeout and onFailed end the load without opening the target; onFinish receives true when
     * the second, reward-ad attempt succeeded.
     */
    public interface Listener {
        void onTimeout();

        void onFailed(String log);

        void onFinish(boolean fromLoadPage);
    }
}
