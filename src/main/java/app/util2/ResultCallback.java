/*
 * Callback that receives an int result code together with a string payload.
 */
package app.util2;

public interface ResultCallback {
    void onResult(int result, String data);
}
