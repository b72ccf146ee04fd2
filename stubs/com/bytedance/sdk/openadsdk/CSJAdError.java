package com.bytedance.sdk.openadsdk;

/**
 * Stand-in for the CSJ ad SDK's load error of a splash ad (ByteDance).
 */
public interface CSJAdError {

    int getCode();

    String getMsg();
}
