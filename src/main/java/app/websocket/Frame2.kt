/*
 * Holds a ByteString payload together with an integer opcode.
 */
package app.websocket

import okio.ByteString

class Frame2(data: ByteString, val opcode: Int) {
    val payload: ByteString = data
}
