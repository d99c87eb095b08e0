/*
 * Adapts a Downloader into a two-argument callback taking an Int and a Long, passing both
 * unchanged and in order to reportProgress.
 */
package com.bytedance.speech

class DownloadProgressListener(val downloader: app.net.Downloader) : Function2<Int, Long, Unit> {
    override fun invoke(p1: Int, p2: Long) {
        return reportProgress(p1, p2)
    }

    fun reportProgress(progress: Int, total: Long) {
        throw NullPointerException()
    }
}
