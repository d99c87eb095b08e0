/*
 * Sends one keep-alive ping per call and returns the delay before the next call. Kind 0 drives a
 * WebSocketConnection through its awaitingPong flag and pingCount. Other kinds drive a
 * MultiplexConnection by comparing its ping and pong counts. Both paths read and update these
 * fields under the connection's monitor and do the network write outside it.
 */
package app.websocket

import java.io.IOException
import java.net.SocketTimeoutException
import okio.ByteString
import multiplex.MultiplexConnection
import tasks.ScheduledTask

/**
 * Sends a ping on each run and fails the connection when the previous ping got no answer.
 */
class PeriodicTask(
    val delayNanos: Long,
    val owner: Any,
    val kind: Int,
    name: String
) : ScheduledTask(name, true) {

    override fun computeDelay(): Long {
        when (kind) {
            0 -> {
                val connection = owner as WebSocketConnection
                run {
                    val failedPing: Int
                    val writer: FrameWriter
                    synchronized(connection) {
                        if (connection.failed) return@run
                        writer = connection.writer ?: return@run
                        // If the last ping is still unanswered, its count is kept for the error
                        // message. Example: pingCount 3 with awaitingPong set gives failedPing 3
                        // and a message of 2 successful ping/pongs.
                        failedPing = if (connection.awaitingPong) {
                            connection.pingCount
                        } else {
                            -1
                        }
                        connection.pingCount++
                        connection.awaitingPong = true
                    }
                    if (failedPing != -1) {
                        val str = StringBuilder("sent ping but didn't receive pong within ")
                            .append(connection.pingIntervalMillis)
                            .append("ms (after ")
                        str.append(failedPing - 1)
                        str.append(" successful ping/pongs)")
                        connection.fail(SocketTimeoutException(str.toString()), null)
                        return@run
                    }
                    try {
                        val payload = ByteString.EMPTY
                        // Sends an empty payload with opcode 9, the WebSocket ping opcode.
                        writer.writeFrame(payload, 9)
                    } catch (error: IOException) {
                        connection.fail(error, null)
                    }
                }
                // Returns delayNanos even when the connection was failed or skipped above.
                return delayNanos
            }

            else -> {
                val connection = owner as MultiplexConnection
                val failed: Boolean
                synchronized(connection) {
                    val pongs = connection.pongCount
                    val pings = connection.pingCount
                    // Example: with 4 pings and 4 pongs, ping 5 is sent. If no pong arrives, the
                    // next run sees 4 < 5, fails the connection and returns -1 instead of
                    // delayNanos.
                    if (pongs < pings) {
                        failed = true
                    } else {
                        connection.pingCount = pings + 1
                        failed = false
                    }
                }
                return if (failed) {
                    connection.fail(null)
                    -1L
                } else {
                    try {
                        connection.writer.ping(1, 0, false)
                    } catch (error: IOException) {
                        connection.fail(error)
                    }
                    delayNanos
                }
            }
        }
    }
}
