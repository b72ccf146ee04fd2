/*
 * Mutable holder pairing a scheme code with a token string; both fields start null and are read
 * and written only through plain accessors with no checks.
 */
package com.brivolix.ata;

public class SchemeToken {


    private String schemeCode;
    private String token;

    public String getSchemeCode() {
        return schemeCode;
    }

    public String getToken() {
        return token;
    }

    public void setSchemeCode(String schemeCode) {
        this.schemeCode = schemeCode;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
