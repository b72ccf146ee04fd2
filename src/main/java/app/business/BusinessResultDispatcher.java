package app.business;

/**
 * Hands the result of a WeChat business view (opened from a web page) back to whoever opened it:
 * the opener sets a listener, the WeChat result screen reads it, calls it once and clears it.
 */
public final class BusinessResultDispatcher {
    private static final BusinessResultDispatcher INSTANCE = new BusinessResultDispatcher();

    /** Result of a business view: whether it succeeded, and the result info. */
    public interface ResultListener {
        void onResult(boolean success, String info);
    }

    private ResultListener listener;
    private boolean authorized;

    private BusinessResultDispatcher() {
    }

    public static BusinessResultDispatcher getInstance() {
        return INSTANCE;
    }

    public synchronized void setCallback(ResultListener listener) {
        this.listener = listener;
    }

    public synchronized ResultListener getResultListener() {
        return listener;
    }

    public synchronized void clearResultListener() {
        listener = null;
    }

    /** Whether the user's payment authorisation is in force (set from the backend's answer). */
    public synchronized void setAuthorized(boolean authorized) {
        this.authorized = authorized;
    }
}
