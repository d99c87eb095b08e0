/*
 * Operation response whose expected operation and body check are chosen by the variant passed to
 * the constructor.
 */
package rcsp.message;

import app.util.HexUtils;

import com.jieli.jl_rcsp.exception.ParseDataException;

public final class OperationPacket extends OperationResponse {
   public final int variant;

   public OperationPacket(byte[] data, int variant)
         throws ParseDataException {
      // set before super() so the parse callbacks run by the base constructor see it
      this.variant = variant;
      super(data);
   }


   @Override
   public final int expectedOperation() {
      // Variants 0 to 4 map to 2, 4, 6, 0 and 5; every other variant, 5 included, expects 7.
      switch (variant) {
         case 0: return 2;
         case 1: return 4;
         case 2: return 6;
         case 3: return 0;
         case 4: return 5;
         default: return 7;
      }
   }

   @Override
   public int parseBody(byte[] bytes) {
      int status = 0;
      switch (variant) {
         // Variant 5 also requires at least two data bytes: one data byte gives -1, so
         // construction throws, while no data at all is accepted.
         case 5:
            status = super.parseBody(bytes);
            if (status > 0) {
               byte[] data = this.data;
               if (data != null && data.length != 0) {
                  if (data.length < 2) {
                     status = -1;
                  } else HexUtils.readIntAt(0, 2, data);
               }
            }
            break;
         default: return super.parseBody(bytes);
      }

      return status;
   }
}
