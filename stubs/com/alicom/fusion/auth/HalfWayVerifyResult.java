// Stand-in for Alibaba Cloud one-tap login (Alicom fusion auth) HalfWayVerifyResult: the app's answer to a
// half-way verification.
package com.alicom.fusion.auth;

public interface HalfWayVerifyResult {
    void verifyResult(boolean passed);
}
