/*
 * Mutable record of a device file's id, size and type, filled in by ChunkWriteCallback when a
 * write finishes.
 */
package app.filetransfer;

public final class FileEntry {
    public byte type;
    public short id;
    public int size;

    @Override
    public final String toString() {
        return "File{id=" + id + ", size=" + size + ", type=" + type + '}';
    }
}
