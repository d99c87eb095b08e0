/*
 * Fixes the message type at 0x00 for every subclass through its only constructor.
 */
package rcsp.message;

public abstract class AbstractMessage extends MessageBase {
   protected AbstractMessage() {
      super((byte) 0x00);
   }
}
