/*
 * Final, empty implementation of AnrMarker with no state or behavior.
 */
package app.anr;

public final class AnrMarkerImpl implements AnrMarker {}
