package app.library;

/** Result of an ad shown for the user: finished (with success and info) or cancelled. */
public interface LibraryMarker {
    void onResult(boolean success, String info);

    void onCancel();

    /** The ad's video finished playing (true) or was skipped (false). */
    default void onClose(boolean finished) {
    }
}
