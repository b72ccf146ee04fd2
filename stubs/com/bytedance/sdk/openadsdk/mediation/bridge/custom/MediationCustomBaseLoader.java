package com.bytedance.sdk.openadsdk.mediation.bridge.custom;

import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the part that GroMore's custom-adapter loaders share (ByteDance CSJ ad SDK): the
 * load() hook, the bidding type, the bid result and destroy hooks, and the load callbacks.
 *
 * Whatever an adapter reports is kept for whoever drives it (the mediation, or a test): the load
 * result (isLoadSuccess, getLoadEcpm, getLoadFailCode, getLoadFailMessage) and, in order, the events
 * reported (getEvents): "loadSuccess", "loadFail", "videoCache", "show", "click", "open",
 * "leftApplication", "complete", "skip", "reward", "videoError", "close", "bidWin", "bidLoss",
 * "destroy".
 */
public abstract class MediationCustomBaseLoader {

    private volatile int biddingType;
    private volatile boolean loadSuccess;
    private volatile double loadEcpm;
    private volatile int loadFailCode;
    private volatile String loadFailMessage;
    private final List<String> events = new CopyOnWriteArrayList<>();

    public abstract void load(Context context, AdSlot adSlot, MediationCustomServiceConfig serviceConfig);

    /** Set by the mediation before load(): 1 for client bidding, 0 for a waterfall slot. */
    public void setBiddingType(int biddingType) {
        this.biddingType = biddingType;
    }

    public int getBiddingType() {
        return biddingType;
    }

    public boolean isClientBidding() {
        return biddingType == 1;
    }

    public void receiveBidResult(boolean win, double winnerPrice, int loseReason, Map<String, Object> extra) {
        record(win ? "bidWin" : "bidLoss");
    }

    public void onDestroy() {
        record("destroy");
    }

    public void callLoadSuccess() {
        loadSuccess = true;
        record("loadSuccess");
    }

    public void callLoadSuccess(double ecpm) {
        loadEcpm = ecpm;
        callLoadSuccess();
    }

    public void callLoadFail(int code, String message) {
        loadFailCode = code;
        loadFailMessage = message;
        record("loadFail");
    }

    public void callAdVideoCache() {
        record("videoCache");
    }

    public boolean isLoadSuccess() {
        return loadSuccess;
    }

    public double getLoadEcpm() {
        return loadEcpm;
    }

    public int getLoadFailCode() {
        return loadFailCode;
    }

    public String getLoadFailMessage() {
        return loadFailMessage;
    }

    public List<String> getEvents() {
        return Collections.unmodifiableList(events);
    }

    protected void record(String event) {
        events.add(event);
    }
}
