/*
 * Concrete BytePacket built from any opcode byte and body.
 */
package rcsp.message;

public final class RawPacket extends BytePacket {
   public RawPacket(byte op, byte[] body) {
      super(op, body);
   }
}
