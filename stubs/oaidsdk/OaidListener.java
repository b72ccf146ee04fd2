package oaidsdk;

/** Stand-in for the OAID SDK's result listener. */
public interface OaidListener {
    void onSuccess(String oaid);

    void onError(Exception e);
}
