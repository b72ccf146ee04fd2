package callback;

/** Receives the result of one query (e.g. one media folder). */
public interface GenericCallback<T> {
    void onComplete(T result);
}
