package com.baidu.navisdk.model.datastruct;

/**
 * Stand-in for Baidu navigation SDK's ScrollStatus: where the guidance bottom bar rests.
 */
public enum ScrollStatus {
    BOTTOM
}
