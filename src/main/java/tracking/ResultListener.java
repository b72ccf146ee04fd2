package tracking;

/** Result of a tracking request (Tracker.fetchConfig / reportParams): the response JSON, or an error code and message. */
public interface ResultListener {
    void onSuccess(String result);

    void onError(int code, String msg);
}
