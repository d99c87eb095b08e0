/*
 * Forwards read and load unchanged to delegate, on a TaggedHolder base.
 */
package app.net

import app.devicehistory.TaggedHolder

class DelegatingByteSource(
    val delegate: ByteReader,
) : TaggedHolder(13, false) {
    override fun read(position: Int, buffer: ByteArray): Int =
        delegate.read(position, buffer)

    override fun load() {
        delegate.load()
    }
}
