/*
 * Request command with id 0xA1, named by its simple class name, wrapping the given payload.
 */
package rcsp.message;

import bt.cmd.RequestPayload;
import command.RequestCommand;

public final class QueryRequest extends RequestCommand {
   public QueryRequest(RequestPayload requestPayload) {
      super(0xA1, QueryRequest.class.getSimpleName(), requestPayload);
   }
}
