/*
 * Captures a Downloader with a retry count and a millisecond timeout, both fixed at construction;
 * invoke forwards to execute.
 */
package com.bytedance.speech

class DownloadSizedAction(val downloader: app.net.Downloader, val retryCount: Int, val timeoutMillis: Long) :
    Function0<Unit> {
    override fun invoke() {
        return execute()
    }

    fun execute(): Unit {
        throw NullPointerException()
    }
}
