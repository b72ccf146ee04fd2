// Stand-in for TopOn (AnyThink) SDK's AdError: an error code and its full description.
package com.anythink.core.api;

public class AdError {

    private String code;
    private String fullErrorInfo;

    public String getCode() {
        return code;
    }

    public String getFullErrorInfo() {
        return fullErrorInfo;
    }
}
