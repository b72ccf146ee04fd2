package app.picker;

/**
 * Receives the web page's console output.
 */
public interface OptionPickerBuilder {
    void onConsoleMessage(String message);
}
