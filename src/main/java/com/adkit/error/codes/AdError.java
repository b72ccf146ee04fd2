package com.adkit.error.codes;

/** Error codes of the draw (full-screen video feed) ad adapter. */
public enum AdError {
    DRAW_LOAD_ERROR(7001, "draw ad failed to load"),
    DRAW_EMPTY_AD(7002, "draw ad load returned no ad"),
    DRAW_RENDER_FAILED(7003, "draw ad failed to render"),
    DRAW_TYPE_ERROR(7004, "draw ad is not an express ad"),
    DRAW_UNKNOWN_ERROR(7005, "draw ad failed");

    private final int errorCode;
    private final String message;

    AdError(int errorCode, String message) {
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
