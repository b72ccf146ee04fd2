package callback;

/** Receives one value. */
public interface ValueCallback2<T> {
    void onCall(T data);
}
