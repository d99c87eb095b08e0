/*
 * Public subclass forwarding a status int and descriptor byte unchanged to its parent.
 */
package rcsp.message;

public class BasePacket extends com.ralnevan.lite.j.l_2 {
   public BasePacket(int status, byte desc) {
      super(status, desc);
   }
}
