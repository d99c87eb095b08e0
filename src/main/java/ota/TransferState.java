package ota;

import java.util.List;

@SuppressWarnings("all")
public final class TransferState {
    public List items;
    /**
     * Fields start at 0, false or null, and are changed only by callers.
     */
    public int offset = 0;
    public int index;
    public int chunkSize = 0;
    public boolean finished;
    public int retries;
    public long startTime = 0;
}
