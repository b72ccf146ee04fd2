package adbase;

import android.app.Activity;
import android.os.SystemClock;
import android.text.TextUtils;

import com.adsdk.track.AdEventTracker;
import com.app.ad.model.AdConfig;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.zalsaria.ad.AdInfo;
import com.zalsaria.juyugiv.AdReportData;

import java.lang.ref.WeakReference;

import ad.report.AdReporter;

/**
 * Base of the ad adapters (one per network and ad kind). It keeps what the caller asked for
 * ({@link #config}), the slot it is served from ({@link #getAdInfo()}), the activity (weakly), the
 * event record ({@link #tracker}) and the result handed to the caller's listeners ({@link #adData}),
 * and it reports the adapter's events.
 */
public abstract class BaseAdController {

    /** What the caller asked for: ad code, size, reward, close button. */
    protected final AdConfig config;
    /** The result handed to listeners: which network and slot served the ad, at what eCPM. */
    protected final com.zalsaria.model.AdInfo adData;
    /** The event record of this adapter; the subclass creates it with its ad kind. */
    protected AdEventTracker tracker;
    /** The clock of the current show request, from the request to the ad showing; null before one. */
    protected LoadTask loadTask;

    private final AdInfo adInfo;
    private final WeakReference<Activity> activityRef;

    protected BaseAdController(AdConfig config, AdInfo adInfo, Activity activity, boolean preload) {
        this.config = config;
        this.adInfo = adInfo;
        this.activityRef = new WeakReference<>(activity);
        this.adData = new com.zalsaria.model.AdInfo();
        if (adInfo != null) {
            adData.setChannel(adInfo.getChannel());
            adData.setCodeId(adInfo.getAdId());
        }
        if (config != null) {
            adData.setAdCode(config.getAdCode());
        }
    }

    /** The activity the ad is shown in, or null once it is gone. */
    public Activity getActivity() {
        return activityRef.get();
    }

    /** The slot (network channel and slot id) the ad is served from. */
    public AdInfo getAdInfo() {
        return adInfo;
    }

    /** The request id of a mediated ad: the network's own one, else the adapter's request uuid. */
    protected String buildRequestId(String uuid, MediationAdEcpmInfo info, String platform) {
        String networkId = info == null ? null : info.getRequestId();
        return TextUtils.isEmpty(networkId) ? uuid : networkId;
    }

    /** The request id of an ad shown by a network directly: its show id, else the network's name. */
    protected String buildRequestId(String platform, String showId) {
        return TextUtils.isEmpty(showId) ? platform : showId;
    }

    /** Keeps the eCPM record of the shown mediated ad in the result. */
    protected void recordEcpmInfo(String uuid, MediationAdEcpmInfo info, String platform) {
        if (info == null) {
            return;
        }
        reportShowInfo(buildRequestId(uuid, info, platform), info.getSlotId(), info.getEcpm(), platform);
    }

    /** Keeps which network, slot and eCPM served the shown ad, and its request id, in the result. */
    protected void reportShowInfo(String requestId, String codeId, String ecpm, String platform) {
        adData.setRequestId(requestId);
        if (!TextUtils.isEmpty(codeId)) {
            adData.setCodeId(codeId);
        }
        adData.setEcpm(ecpm);
        adData.setSecondChannel(platform);
        if (loadTask != null) {
            loadTask.cancel();
        }
    }

    /** Reports one event of this adapter with the record's values. */
    protected void trackEvent(AdEventTracker tracker, String className, String methodName, String message) {
        if (tracker == null) {
            return;
        }
        AdReportData data = tracker.toReportData(className, methodName, message);
        data.setLoadSecond(loadTask == null ? -1 : loadTask.getSeconds());
        AdReporter.reportAdEvent(data);
    }

    /** Starts the state of a new show request: a fresh load clock. */
    protected void clearAdState() {
        if (loadTask != null) {
            loadTask.cancel();
        }
        loadTask = new LoadTask();
    }

    /** The clock of one show request; cancel() stops it when the ad shows or fails. */
    public static final class LoadTask {
        private final long startMillis = SystemClock.elapsedRealtime();
        private long endMillis = -1;

        public void cancel() {
            if (endMillis < 0) {
                endMillis = SystemClock.elapsedRealtime();
            }
        }

        /** Whole seconds from the request to the stop, or so far while running. */
        public int getSeconds() {
            long end = endMillis < 0 ? SystemClock.elapsedRealtime() : endMillis;
            return (int) ((end - startMillis) / 1000L);
        }
    }
}
