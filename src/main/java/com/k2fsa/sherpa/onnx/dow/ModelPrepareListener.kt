package com.k2fsa.sherpa.onnx.dow

import java.io.File

/**
 * Listener to get notified about model preparation progress.
 */
interface ModelPrepareListener {

    /**
     * All callbacks have empty defaults, so implementers override only the events they need.
     */
    fun onDownloadCompleted(zip: File) {}

    fun onUnzipCompleted(modelDir: File) {}

    fun onModelReady(modelDir: File) {}

    fun onError(t: Throwable) {}
}
