/*
 * BaseCommand subclass forwarding id, description and length unchanged to its parent.
 */
package rcsp.message;

import command.BaseCommand;

public final class ResultPacket extends BaseCommand {
   public ResultPacket(int cmdId, String cmdDesc, int length) {
      super(cmdId, cmdDesc, length);
   }
}
