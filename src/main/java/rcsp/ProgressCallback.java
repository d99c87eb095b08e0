/*
 * Callbacks for an operation's start, progress, stop, cancellation and error.
 */
package rcsp;

public interface ProgressCallback {
    void onCancel(int reason);

    void onError(int code, String message);

    void onProgress(int progress);

    void onStart();

    void onStop();
}
