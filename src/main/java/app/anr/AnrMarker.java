/*
 * Empty marker interface with no members; AnrMarkerImpl implements it.
 */
package app.anr;

public interface AnrMarker {
}
