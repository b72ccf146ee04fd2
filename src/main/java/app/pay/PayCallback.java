/*
 * Receives a payment's outcome: an error code and message, or completion.
 */
package app.pay;

public interface PayCallback {

    void onError(int code, String message);

    void onComplete();
}
