/*
 * Callback for an asynchronous result: onSuccess carries the data, fail carries nothing.
 */
package ad.waterfall;

public interface Callback2<T> {
    void onSuccess(T data);
    void fail();
}
