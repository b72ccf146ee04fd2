// Stand-in for Alibaba Cloud one-tap login (Alicom fusion auth) AlicomFusionAuthToken: holds the token.
package com.alicom.fusion.auth.token;

public class AlicomFusionAuthToken {
    private String authToken;

    public void setAuthToken(String authToken) {
        this.authToken = authToken;
    }
}
