package app.ui.dialog;

import app.device4.AdListener;

/**
 * Two callbacks, one for a selected item and one for a checked item, each receiving the AdListener
 * involved.
 */
public interface ItemListener {
    void onItemSelected(AdListener app);
    void onItemChecked(AdListener app, boolean isChecked);
}
