package ads.factory;

public interface TaskCallback {
    void onResult(String result);
    void onError(String error);
    void onMessage(String msg);
    boolean onCancel();

    boolean isCancelled();
}
