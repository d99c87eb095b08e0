package ota;

@SuppressWarnings("all")
public final class PacketState {
    /**
     * sequence starts at 1. groupSize and nextPacketIndex start at 0.
     */
    public int sequence = 1;
    public int groupSize = 0;
    public byte[] payload;
    public int nextPacketIndex = 0;
    public boolean ready;
}
