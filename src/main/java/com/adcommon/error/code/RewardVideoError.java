package com.adcommon.error.code;

/** Error codes of the reward video ad adapter. */
public enum RewardVideoError {
    REWARD_VIDEO_LOAD_ERROR(5001, "reward video failed to load"),
    REWARD_VIDEO_NOT_READY(5002, "reward video is not ready"),
    REWARD_VIDEO_SHOW_ERROR(5003, "reward video failed to show"),
    REWARD_VIDEO_UNKNOWN_ERROR(5004, "reward video failed");

    private final int errorCode;
    private final String message;

    RewardVideoError(int errorCode, String message) {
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
