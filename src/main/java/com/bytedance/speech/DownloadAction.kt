/*
 * Wraps a Downloader as a no-argument callback whose invoke forwards to execute.
 */
package com.bytedance.speech

class DownloadAction(val downloader: app.net.Downloader) : Function0<Unit> {
    override fun invoke() {
        return execute()
    }

    fun execute() {
        throw NullPointerException()
    }
}
