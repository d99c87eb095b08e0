package app.codec;

import packet.Packet;

/**
 * @description: Command queue interface
 */
public interface CommandQueue {
    void release();
    /**
     * enqueue and remove both take the Packet itself as the entry.
     */
    void enqueue(Packet commandData);
    void remove(Packet commandData);
}
