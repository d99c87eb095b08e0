/*
 * Response pinned to operation 1 whose mode is the first data byte; with no data, mode stays 0 and
 * no error is raised.
 */
package rcsp.message;

import com.jieli.jl_rcsp.exception.ParseDataException;

public final class SimpleResponse extends OperationResponse {
   /**
    * Has no initializer, so the value set during super() survives.
    */
   public byte mode;

   public SimpleResponse(byte[] bytes) throws ParseDataException {
      super(bytes);
   }

   @Override
   public final int expectedOperation() {
      return 1;
   }

   @Override
   public final int parseBody(byte[] data) {
      int status = super.parseBody(data);

      if (status > 0) {
         byte[] body = this.data;
         if (body != null && body.length != 0) {
            mode = body[0];
         }
      }

      return status;
   }
}
