package com.baidu.mapapi.map;

/**
 * Stand-in for Baidu Map SDK's LogoPosition: where the map draws its logo (kept, not drawn).
 */
public enum LogoPosition {
    logoPostionCenterBottom
}
