package ota;

@SuppressWarnings("all")
public final class PacketState {
    /**
     * sequence starts at 1. length and checksum start at 0.
     */
    public int sequence = 1;
    public int length = 0;
    public byte[] payload;
    public int checksum = 0;
    public boolean ready;
}
