/*
 * Packet pairing a one-byte opcode with a body; serialization writes the opcode and then the body
 * bytes.
 */
package rcsp.message;

import java.nio.ByteBuffer;

public abstract class BytePacket extends com.google.zxing.datamatrix.decoder.a_2 {
   public final byte opcode;
   public final byte[] payload;

   public BytePacket(byte op, byte[] body) {
      super(4);
      opcode = op;
      payload = body;
   }

   @Override
   public final byte[] e() {
      byte[] body = payload;
      // The buffer is sized exactly, so array() is the whole message with no spare tail; a 3-byte
      // body gives 4 bytes.
      ByteBuffer byteBuffer = ByteBuffer.allocate(body.length + 1); // plus 1 opcode
      byteBuffer.put(opcode);
      byteBuffer.put(body);
      return byteBuffer.array();
   }
}
