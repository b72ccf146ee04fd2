package com.baidu.mapapi.map;

/**
 * Stand-in for Baidu Map SDK's OverlayOptions: the description of an Overlay to add to a map.
 */
public abstract class OverlayOptions {

    /** Makes the overlay this options object describes. */
    abstract Overlay newOverlay();
}
