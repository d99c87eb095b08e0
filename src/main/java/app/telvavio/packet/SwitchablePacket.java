/*
 * Stores a mode with group and command, but e() returns the plain BasePacket header for every
 * mode, so mode never changes the bytes.
 */
package app.telvavio.packet;

public final class SwitchablePacket extends BasePacket {
    public final int mode;

    public SwitchablePacket(int group, int command, int mode) {
        super(group, command);
        this.mode = mode;
    }

    @Override
    public final byte[] e() {
        switch (mode) {
            case 0:
                return super.e();
            default:
                return super.e();
        }
    }
}
