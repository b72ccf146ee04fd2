package com.data.auth;

/**
 * The map authorisation result that MapAuthManager.fetchAuth hands its callback in Message.obj:
 * the map's approval number (code) and its mapping qualification text (message).
 */
public class AuthResult {
    public String code;
    public String message;

    public AuthResult(String code, String message) {
        this.code = code;
        this.message = message;
    }
}
