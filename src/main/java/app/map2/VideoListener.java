/*
 * Three callbacks, for a video starting, completing and failing.
 */
package app.map2;

public interface VideoListener {
    void onVideoError();
    void onVideoComplete();
    public void onVideoStart();
}
