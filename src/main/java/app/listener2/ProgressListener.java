/*
 * Callback contract reporting a start message, a float progress value and a stop code.
 */
package app.listener2;

public interface ProgressListener {
    void onStart(String str);

    void onStop(int code);

    void onProgress(float progress);
}
