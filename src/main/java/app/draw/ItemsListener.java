package app.draw;

import java.util.List;

/**
 * Receives the results of a transit search: the stations found near a place (onItemsUpdated) or the
 * bus lines found by name (onEntriesUpdated). A list is null when the search failed.
 */
public interface ItemsListener<T> {

    default void onItemsUpdated(List<T> items) {
    }

    default void onEntriesUpdated(List<T> entries) {
    }
}
