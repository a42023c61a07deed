/*
 * Callback that receives progress as a whole-number percentage.
 */
package app.api;

public interface ProgressListener {
    void onProgress(int percent);
}
