/*
 * Creates threads that all share one name and the daemon flag given at construction.
 */
package app.thread

import java.util.concurrent.ThreadFactory

class DaemonThreadFactory(private val name: String, private val daemon: Boolean) : ThreadFactory {

    override fun newThread(runnable: Runnable): Thread {
        val thread = Thread(runnable, name)
        thread.isDaemon = daemon
        return thread
    }
}
