/*
 * Concrete MessageBase that only passes the given type byte to its parent.
 */
package rcsp.message;

public final class SimpleMessage extends MessageBase {
   public SimpleMessage(byte type) {
      super(type);
   }
}
