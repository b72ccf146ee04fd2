/*
 * Drives the showing of a video ad, either straight from showVideoAd or after a reward or video
 * dialog activity has been opened. loadAd stores the callback, creates a Handler and hands the
 * JSON payload to launchAdActivity, which starts the dialog and posts a delayed dispatchAdType
 * call. dispatchAdType cancels pending posts, checks DeviceUtils.isAllowed and picks a loader by
 * type. showAdWithRetry builds a bid ad and falls back to showAd's video ad on error, while
 * showAdFromJson builds a template ad. Each loader reports failure through listener.onLoaded and
 * completion through listener.onDialogClose, which reach the caller only if loadAd stored a
 * listener and release has not cleared it.
 */
package ads;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;

import androidx.annotation.NonNull;

import app.ads11.ActivityAdLoader;
import app.ads2.AdSdkManager;
import app.device.DeviceUtils;

import com.app.ad.AdItemInfo;
import com.zalsaria.model.AdInfo;
import com.zalsaria.ads.AppInfo;
import com.app.ad.model.AdConfig;
import com.alvania.reward.RewardDialogActivity;
import com.brivolix.nin.VideoDialogActivity;

import org.json.JSONException;
import org.json.JSONObject;

import interaction.AdInteraction;

import codec.StringDecoder;

import ads.feed.AdSdk;

public class AdController implements ActivityAdLoader {

    /**
     * Set only when loadAd accepts a request and cleared by release; every callback path
     * null-checks it, so without a listener the ad still runs but no result is reported.
     */
    private ActivityAdLoader.LoadCallback listener;

    /**
     * Created in loadAd and used only to delay the dispatch after the dialog opens; dispatchAdType
     * removes its pending posts and drops it, so a direct showVideoAd call cancels a dispatch
     * still waiting to fire.
     */
    private Handler handler;

    /**
     * Builds a template ad from the code and optional JSON extras; a null interaction fails at
     * once through onLoaded, otherwise SDK errors map to onLoaded and completion maps to
     * onDialogClose.
     */
    private void showAdFromJson(Activity activity, String code, String json) {
        // Both ids stay empty when json is empty or cannot be parsed, and the ad is still
        // requested with them.
        String actionCode = "";
        String taskCode = "";
        if (!DeviceUtils.isEmpty(json)) {
            try {
                JSONObject jo = new JSONObject(json);
                actionCode = jo.optString(StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                taskCode = jo.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Requests a 1080×1920 view size and tags the ad with the current SDK session id as its
        // user id.
        AdConfig adConfig = new AdConfig.Builder()
                .adCode(code)
                .adViewAcceptedSize(1080, 1920)
                .userId(AdSdkManager.getInstance().getSessionId())
                .actionId(actionCode)
                .taskId(taskCode)
                .build();
        AdInteraction interaction = AdSdk.getAdConfig().createTemplateAd(adConfig, activity);
        if (interaction == null) {
            if (listener != null) {
                listener.onLoaded(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        interaction.setAdListener(new app.device4.LoadCallback() {
            @Override
            public void onError(int errCode, String errMsg) {
                if (listener != null) {
                    listener.onLoaded(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onComplete(boolean fromCache, @NonNull AdInfo ad) {
                if (listener != null) {
                    listener.onDialogClose();
                }
            }

            // Done, start, finish and cancel events are ignored; only error and completion reach
            // the listener.
            @Override
            public void onDone(boolean success, @NonNull AdInfo ad) {
            }

            @Override
            public void onStart(@NonNull AdInfo ad) {
            }

            @Override
            public void onFinish(@NonNull AdInfo ad) {
            }

            @Override
            public void onCancel(@NonNull AdInfo ad) {
            }

        });
    }

    /**
     * Same parsing and config as showAdFromJson but creates a bid ad; a null bid ad fails at once
     * without a retry, while a later bid error retries with a video ad built from the same
     * adConfig.
     */
    private void showAdWithRetry(Activity activity, String code, String json) {
        String actionCode = "";
        String taskCode = "";
        if (!DeviceUtils.isEmpty(json)) {
            try {
                JSONObject jo = new JSONObject(json);
                actionCode = jo.optString(StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                taskCode = jo.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        AdConfig adConfig = new AdConfig.Builder()
                .adCode(code)
                .adViewAcceptedSize(1080, 1920)
                .userId(AdSdkManager.getInstance().getSessionId())
                .actionId(actionCode)
                .taskId(taskCode)
                .build();
        AdObject obj = AdSdk.getAdConfig().createBidAd(adConfig, activity);
        if (obj == null) {
            if (listener != null) {
                listener.onLoaded(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } else {
            obj.setAdListener(new app.device4.LoadCallback() {
                @Override
                public void onError(int errCode, String errMsg) {
                    // The retry's own listener reports the final error or completion, so the
                    // caller sees no separate error for the failed bid attempt.
                    showAd(activity, adConfig);
                }

                @Override
                public void onComplete(boolean fromCache, @NonNull AdInfo ad) {
                    if (listener != null) {
                        listener.onDialogClose();
                    }
                }

                @Override
                public void onDone(boolean success, @NonNull AdInfo ad) {
                }

                @Override
                public void onStart(@NonNull AdInfo ad) {
                }

                @Override
                public void onFinish(@NonNull AdInfo ad) {
                }

                @Override
                public void onCancel(@NonNull AdInfo ad) {
                }

            });
        }
    }

    /**
     * Last step of the bid fallback: a video ad that is null or errors ends with onLoaded, with no
     * further retry.
     */
    private void showAd(Activity activity, AdConfig cfg) {
        AdObject obj = AdSdk.getAdConfig().createVideoAd(cfg, activity);
        if (obj == null) {
            if (listener != null) {
                listener.onLoaded(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        obj.setAdListener(new app.device4.LoadCallback() {
            @Override
            public void onError(int errCode, String errMsg) {
                if (listener != null) {
                    listener.onLoaded(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onComplete(boolean fromCache, @NonNull AdInfo ad) {
                if (listener != null) {
                    listener.onDialogClose();
                }
            }

            @Override
            public void onDone(boolean success, @NonNull AdInfo ad) {
            }

            @Override
            public void onStart(@NonNull AdInfo ad) {
            }

            @Override
            public void onFinish(@NonNull AdInfo ad) {
            }

            @Override
            public void onCancel(@NonNull AdInfo ad) {
            }

        });
    }

    /** Shows a video ad of the type (4 bid video, 5 template) for the code at once (the browser's ad bridge). */
    public void showVideoAd(Activity activity, int adType, String adCode, String extra) {
        dispatchAdType(activity, adType, adCode, extra);
    }

    /**
     * 分发Ad类型
     */
    private void dispatchAdType(Activity activity, int adType, String adCode, String extra) {
        // Removing every pending post before dispatching means a direct call cannot be followed by
        // a second, delayed dispatch scheduled earlier by launchAdActivity.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        // When ads are not allowed the flow ends with onDialogClose, the same signal a completed
        // ad sends, rather than the failure call.
        if (!DeviceUtils.isAllowed()) {
            if (listener != null) {
                listener.onDialogClose();
            }
            return;
        }

        // Only types 4 and 5 load anything; any other type returns without calling the listener.
        switch (adType) {
            case 4:
                showAdWithRetry(activity, adCode, extra);
                break;
            case 5:
                showAdFromJson(activity, adCode, extra);
                break;
        }
    }

    @Override
    public void loadAd(Activity activity, int position, String adType, LoadCallback listener) {
        // Position 1 is accepted with any adType string, position 2 only with a non-empty one, and
        // the string is passed on as the JSON payload for the dialog; anything else fails at once
        // through onLoaded and leaves the stored listener unchanged.
        if (position == 1
                || (position == 2 && !DeviceUtils.isEmpty(adType))) {
            this.listener = listener;
            // A fresh Handler on the calling thread's looper is needed because dispatchAdType
            // nulls the field and launchAdActivity posts to it.
            handler = new Handler();
            launchAdActivity(activity, position, adType);
        } else {
            if (listener != null) {
                listener.onLoaded(StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
        }
    }

    @Override
    public void release() {
        // Only the callback is dropped; later SDK events find it null and report nothing.
        if (listener != null) {
            listener = null;
        }
    }

    /**
     * 跳转广告页面
     */
    public void launchAdActivity(Activity activity, int position, String value) {
        // Seconds to wait before showing the ad when the payload's time is zero or negative.
        int defaultTime = 3;
        // Malformed JSON throws before any activity starts; the catch below swallows it, so
        // nothing is scheduled and the listener is never called.
        try {
            if (position == 1) {
                JSONObject jo = new JSONObject(value);
                final AppInfo appInfo = new AppInfo();
                appInfo.jsonToObject(jo);
                Intent intent = new Intent();
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), appInfo);
                intent.setClass(activity, RewardDialogActivity.class);
                activity.startActivity(intent);
                // Example: time 0 gives 3 s, so the dispatch runs after 3000 ms; time 5 gives 5000
                // ms.
                int adTime = appInfo.adConfig.time > 0 ? appInfo.adConfig.time : defaultTime;
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The dispatch uses the type and code from the parsed payload, not the
                        // loadAd arguments, and passes no extras.
                        dispatchAdType(activity, appInfo.adConfig.adType, appInfo.adConfig.adCode, null);
                    }
                }, adTime * 1000L);
            } else if (position == 2) {
                // Same flow as position 1 but with AdItemInfo and the video dialog activity.
                JSONObject jo = new JSONObject(value);
                final AdItemInfo itemInfo = new AdItemInfo();
                itemInfo.jsonToObject(jo);
                Intent intent = new Intent();
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), itemInfo);
                intent.setClass(activity, VideoDialogActivity.class);
                activity.startActivity(intent);
                int adTime = itemInfo.adConfig.time > 0 ? itemInfo.adConfig.time : defaultTime;
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dispatchAdType(activity, itemInfo.adConfig.adType, itemInfo.adConfig.adCode, null);
                    }
                }, adTime * 1000);
            }
        } catch (Exception e) {
        }
    }
}
