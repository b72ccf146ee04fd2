/*
 * A single-method callback that receives a progress value as an int.
 */
package web;

public interface ProgressListener {
    void onProgress(int progress);
}
