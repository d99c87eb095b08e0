/*
 * Message header with a type set at construction, flags fixed at zero and a settable payload.
 */
package rcsp.message;

public abstract class MessageBase {
   public final byte flags;
   public final byte type;
   public byte[] payload;

   public MessageBase(byte type) {
      this.type = type;
      flags = 0;
   }
}
