/*
 * Produces daemon threads named "IO, " followed by the default thread name. Thread creation is
 * delegated to the JVM default factory, which is obtained lazily and only once.
 */
package app.net

import java.util.concurrent.Executors
import java.util.concurrent.ThreadFactory

class IoThreadFactory : ThreadFactory {
    override fun newThread(runnable: Runnable): Thread {
        val newThread: Thread = defaultFactory.value.newThread(runnable)
        return newThread.apply {
            isDaemon = true
            name = "IO, $name"
        }

    }

    companion object {
        val defaultFactory: Lazy<ThreadFactory> = lazy {
            Executors.defaultThreadFactory()
        }
    }


}
