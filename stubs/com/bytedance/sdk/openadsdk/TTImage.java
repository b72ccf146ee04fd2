package com.bytedance.sdk.openadsdk;

/**
 * Stand-in for an image of a CSJ self-rendered feed ad (ByteDance). The stand-in ads carry none.
 */
public interface TTImage {

    String getImageUrl();
}
