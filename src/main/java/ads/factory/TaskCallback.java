/*
 * Receives a task's string result, error or messages, and answers cancellation checks.
 */
package ads.factory;

public interface TaskCallback {
    void onSuccess(String result);
    void onError(String error);
    void onMessage(String msg);
    boolean onCancel();

    boolean isCancelled();
}
