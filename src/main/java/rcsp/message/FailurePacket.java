/*
 * Command subclass passing a status, message and payload straight to its parent.
 */
package rcsp.message;

import command.Command;

public final class FailurePacket extends Command {

   public FailurePacket(int status, String msg, com.google.zxing.datamatrix.decoder.a_2 dataPayload) {
      super(status, msg, dataPayload);
   }

}
