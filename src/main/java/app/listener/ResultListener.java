package app.listener;

/**
 * Result of a paid verification: whether it passed, the order number (may be ""), and a message.
 */
public interface ResultListener {
    void onResult(boolean success, String orderNo, String message);
}
