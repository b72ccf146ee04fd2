package com.quasanex.vin;

import tracking.Tracker;

/** The analytics identity of this install, as sensor events carry it. */
public final class TrackInfo {
    private static final TrackInfo INSTANCE = new TrackInfo();

    private TrackInfo() {
    }

    public static TrackInfo getInstance() {
        return INSTANCE;
    }

    /** The analytics tracker's distinct id of this install; null before the tracker started. */
    public String getTrackInfo() {
        return Tracker.getDistinctId();
    }
}
