/*
 * Keeps the packet list and counters for one transfer in public fields that callers change
 * directly.
 */
package ota;

import java.util.List;

/**
 * Tracks OTA transfer progress.
 */
public final class TransferProgress {

    /**
     * A raw List, so the element type is unchecked.
     */
    public List packets;
    public int packetCount;
    public int offset = 0;
    public int sentCount = 0;
    public long startTime = 0;
    public int retries;
    public boolean finished;
}
