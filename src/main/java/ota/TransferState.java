/*
 * Cursor for a file transfer: an item list, block, chunk and chip indices, a block address and a
 * done flag.
 */
package ota;

import java.util.List;

@SuppressWarnings("all")
public final class TransferState {
    public List items;
    public int blockIndex = 0;
    public int index;
    public int chunkIndex = 0;
    public boolean finished;
    public int chipIndex;
    public long blockAddress = 0;
}
