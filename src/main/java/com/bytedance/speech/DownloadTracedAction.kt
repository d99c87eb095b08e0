/*
 * Pairs a Downloader with an ErrorInfo in a no-argument callback whose invoke forwards straight to
 * execute.
 */
package com.bytedance.speech

class DownloadTracedAction(val downloader: app.net.Downloader, val repository: app.net.ErrorInfo) : Function0<Unit> {
    override fun invoke() {
        return execute()
    }

    fun execute() {
        throw NullPointerException()
    }
}
