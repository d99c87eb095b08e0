/*
 * Command with id 0xA0, named by its simple class name, whose response is a parsed session packet.
 */
package rcsp.message;

import command.BaseCommand;

public final class DataResponse extends BaseCommand {
   public DataResponse(int status, SessionPacket dataPayload) {
      super(0xA0, DataResponse.class.getSimpleName(), status);
      response = dataPayload;
   }
}
