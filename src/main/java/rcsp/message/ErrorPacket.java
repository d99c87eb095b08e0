/*
 * Command subclass passing a code, message and response straight to its parent.
 */
package rcsp.message;

import command.Command;

public final class ErrorPacket extends Command {

   public ErrorPacket(int code, String msg, com.google.zxing.datamatrix.decoder.a_2 response) {
      super(code, msg, response);
   }
}
