package app.ui.dialog;

import app.device4.LoadCallback;

/**
 * Two callbacks, one for selecting an item and one for checking it, with the item passed as a
 * LoadCallback.
 */
public interface ItemListener {
    void onItemSelected(LoadCallback app);
    void onItemChecked(LoadCallback app, boolean isChecked);
}
