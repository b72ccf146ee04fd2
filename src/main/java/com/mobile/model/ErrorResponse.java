/*
 * Error code and message pair whose snake_case field names match error_code and error_msg keys for
 * field-based mappers, while the accessors use camel case.
 */
package com.mobile.model;

public class ErrorResponse {

    private int error_code;
    private String error_msg;

    public int getErrorCode() {
        return this.error_code;
    }

    public String getErrorMsg() {
        return this.error_msg;
    }

    public void setErrorCode(int error_code) {
        this.error_code = error_code;
    }

    public void setErrorMsg(String error_msg) {
        this.error_msg = error_msg;
    }
}
