package callback;

/** Receives a pair of texts, e.g. the source path and the saved file's path or uri. */
public interface StringPairCallback {
    void onResult(String key, String value);
}
