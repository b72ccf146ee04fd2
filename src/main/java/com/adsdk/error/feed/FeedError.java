package com.adsdk.error.feed;

/** Error codes of the feed (native) ad adapters. */
public enum FeedError {
    FEED_LOAD_ERROR(4001, "feed ad failed to load"),
    FEED_EMPTY_AD(4002, "feed ad load returned no ad"),
    FEED_RENDER_FAILED(4003, "feed ad failed to render"),
    FEED_TYPE_ERROR(4004, "feed ad has an unsupported image mode"),
    FEED_UNKNOWN_ERROR(4005, "feed ad failed");

    private final int errorCode;
    private final String message;

    FeedError(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }
}
