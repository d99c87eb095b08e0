package ota;

/**
 * Tracks chunking state for a single firmware transfer.
 */
public final class TransferChunk {

    /**
     * sequence starts at 1, while offset and length start at 0.
     */
    public int sequence = 1;
    public int offset = 0;
    public byte[] data;
    public int length = 0;
    public boolean last;
}
