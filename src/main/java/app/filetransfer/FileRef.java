/*
 * Immutable holder for the 16-bit id that FileDeleteTask uses to address the file it deletes.
 */
package app.filetransfer;

public final class FileRef {
    public final short fileId;

    public FileRef(short fileId) {
        this.fileId = fileId;
    }
}
