// Stand-in for the RCSP SDK's file transfer listener (SDK not served): start, percent, done, cancel, error.
package com.jieli.jl_rcsp.interfaces;

public interface ProgressCallback {
    void onStart();

    void onProgress(int percent);

    void onStop();

    void onCancel(int code);

    void onError(int code, String message);
}
