package app.base;

import androidx.annotation.NonNull;

import app.device4.LoadCallback;

/**
 * Selection callback interface
 */
public interface SelectionListener {

    /**
     * Triggered when the item selection state changes, indicating whether it is selected
     *
     * @param item module item
     * @param selected       whether it is selected
     */
    void onSelectedChanged(LoadCallback item, boolean selected);

    /**
     * Trigger when an item is selected
     *
     * @param item module item
     */
    void onSelected(@NonNull LoadCallback item);
}
