package callback;

/** Playback events of a media player: ready and started, ended, failed. */
public interface LifecycleCallback {
    /** Playback is ready and has started. */
    void onShow();

    /** Playback reached the end. */
    void onCancelled();

    /** Playback failed. */
    void onCreated();
}
