package com.adcore.common.error;

/** Error codes of the banner and the full-screen ("interaction") ad adapters. */
public enum AdErrorCode {
    BANNER_LOAD_ERROR(2001, "banner ad failed to load"),
    BANNER_EMPTY_AD(2002, "banner ad load returned no ad"),
    BANNER_RENDER_FAILED(2003, "banner ad failed to render"),
    INTERACTION_LOAD_ERROR(3001, "full-screen ad failed to load"),
    INTERACTION_NOT_READY(3002, "full-screen ad is not ready"),
    INTERACTION_UNKNOWN_ERROR(3003, "full-screen ad failed");

    private final int errorCode;
    private final String message;

    AdErrorCode(int errorCode, String message) {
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
