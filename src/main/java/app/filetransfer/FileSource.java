/*
 * Mutable upload description: the bytes, size, type byte and chunk size; an mtu of 0 makes
 * ChunkWriteTask derive one.
 */
package app.filetransfer;

public final class FileSource {
    public int size;
    public byte[] data;
    public byte type;
    public int mtu;
}
