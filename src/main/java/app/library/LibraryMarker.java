package app.library;

/** Result of an ad shown for the user: finished (with success and info) or cancelled. */
public interface LibraryMarker {
    void onResult(boolean success, String info);

    void onCancel();
}
