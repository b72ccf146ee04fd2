package com.adcore.error.splash;

/** Error codes of the splash ad adapter. */
public enum SplashError {
    SPLASH_LOAD_ERROR(6001, "splash ad failed to load"),
    SPLASH_RENDER_ERROR(6002, "splash ad failed to render"),
    SPLASH_CONTAINER_INVISIBLE(6003, "splash ad container is not visible"),
    SPLASH_UNKNOWN_ERROR(6004, "splash ad failed");

    private final int errorCode;
    private final String message;

    SplashError(int errorCode, String message) {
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
