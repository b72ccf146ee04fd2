package app.collect;

/**
 * Receives a collected log (as JSON text); returns true when it was taken, so the file may be deleted.
 */
public interface LogCollectCallback {
    boolean logCollect(String json);
}
