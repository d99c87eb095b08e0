/*
 * Gives one suspend entry point that passes its arguments straight to
 * MultiThreadDownloadHelper.download and returns its result.
 */
package com.k2fsa.sherpa.onnx.dow

import android.content.Context
import java.io.File

object VideoMultiDownloadManager {

    /**
     * 多线程下载文件
     */
    suspend fun downloadWithNotification(
        context: Context,
        url: String,
        file: File,
        override: Boolean = true
    ): File? {
        return MultiThreadDownloadHelper.download(context, url, file, override)
    }
}
