package app.ui.dialog;

import app.map3.ClickBinder;

/**
 * Extends ClickBinder with a callback that receives an int and a String.
 */
public interface StatusListener extends ClickBinder {
    void onStatus(int i, String str);
}
