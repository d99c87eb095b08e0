/*
 * Parses an inbound packet made of one operation byte and optional data, and serializes it back in
 * the same order. The constructor calls parseBody and then, only on a positive result, compares
 * the parsed operation with expectedOperation. Subclasses override both hooks to decode their data
 * and pin an operation. parseBody returns 0 for null or empty input, a negative value for
 * malformed input, which the constructor turns into an exception, and otherwise the count of bytes
 * consumed.
 */
package rcsp.message;

import com.jieli.jl_rcsp.exception.ParseDataException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Locale;

public class OperationResponse extends com.google.zxing.datamatrix.decoder.a_2 {
   public byte operation;
   public byte[] data;

   /**
    * The hooks run inside super(), so subclass fields they set must have no initializers, which
    * would run afterwards and overwrite them.
    */
   public OperationResponse(byte[] bytes) throws ParseDataException {
      super(0x04);

      int result = parseBody(bytes);
      if (result < 0) {
         StringBuilder sb = new StringBuilder("Failure to parse data. size = ");
         sb.append(result);
         throw new ParseDataException(1, sb.toString(), data);
      }
      if (result > 0) {
         int operation = expectedOperation();
         // An expected value of -1 accepts any operation.
         if (operation != -1 && this.operation != operation) {
            Locale locale = Locale.ENGLISH;
            StringBuilder sb = new StringBuilder("Operation[");
            sb.append(this.operation);
            sb.append("] does not match the target operation[");
            sb.append(operation);
            sb.append("].");
            throw new ParseDataException(2, sb.toString());
         }
      }
   }

   @Override
   public final byte[] e() {
      ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
      outputStream.write(operation);
      byte[] body = this.data;
      if (body != null && body.length > 0) {
         // write(byte[]) inherits a checked IOException from OutputStream, so it is rethrown
         // unchecked.
         try {
            outputStream.write(body);
         } catch (IOException ex) {
            throw new RuntimeException(ex);
         }
      }

      return outputStream.toByteArray();
   }

   public int expectedOperation() {
      return -1;
   }

   public int parseBody(byte[] bytes) {
      int status = 0;
      data = new byte[0];
      if (bytes != null) {
         if (bytes.length == 0) {
            status = 0;
         } else {
            operation = bytes[0];
            if (1 < bytes.length) {
               data = new byte[bytes.length - 1];
               System.arraycopy(bytes, 1, data, 0, data.length);
            }
            status = bytes.length;
         }
      }

      return status;
   }
}
