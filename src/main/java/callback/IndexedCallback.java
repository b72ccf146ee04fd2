package callback;

/** Receives one value and its position. */
public interface IndexedCallback<T> {
    void onCall(T data, int index);
}
