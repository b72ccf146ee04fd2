package app.ads7;

/**
 * Carries a message from the tab pages to the home page: the home page registers its callback,
 * a page dispatches a value (a tab name to switch to) and the callback receives it.
 */
public final class CallbackHolder {

    private static final CallbackHolder INSTANCE = new CallbackHolder();

    private Callback callback;

    private CallbackHolder() {
    }

    public static CallbackHolder getInstance() {
        return INSTANCE;
    }

    /** Receives what a page dispatched. */
    public interface Callback {
        void onValue(Object value);
    }

    public synchronized void register(Callback callback) {
        this.callback = callback;
    }

    public void dispatchString(String value) {
        Callback current;
        synchronized (this) {
            current = callback;
        }
        if (current != null) {
            current.onValue(value);
        }
    }
}
