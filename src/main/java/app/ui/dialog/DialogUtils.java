package app.ui.dialog;

/**
 * Final class with a private constructor, so no code outside it can create an instance.
 */
public final class DialogUtils {
    private DialogUtils() {
    }
}
