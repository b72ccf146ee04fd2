package com.baidu.mapapi.common;

/**
 * Stand-in for Baidu Map SDK's BaiduMapSDKException: thrown by SDKInitializer when it is used
 * before the user agreed to the privacy terms.
 */
public class BaiduMapSDKException extends RuntimeException {

    public BaiduMapSDKException(String message) {
        super(message);
    }
}
