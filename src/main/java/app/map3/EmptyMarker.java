package app.map3;

/**
 * 不做任何事的Marker
 */
public interface EmptyMarker {
}
