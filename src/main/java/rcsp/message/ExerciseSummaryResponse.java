/*
 * Decodes operation 3 summaries: after the operation byte comes a 12-byte block of duration,
 * calories, speed and distance, and any bytes after it are kept as extraData.
 */
package rcsp.message;

import app.util.HexUtils;

import com.jieli.jl_rcsp.exception.ParseDataException;

public final class ExerciseSummaryResponse extends OperationResponse  {
   public int duration;
   public int calories;
   public short speed;
   public int distance;
   public byte[] extraData;

   @Override
   public final int expectedOperation() {
      return 3;
   }

   public ExerciseSummaryResponse(byte[] bytes) throws ParseDataException {
      super(bytes);
   }

   @Override
   public final int parseBody(byte[] bytes) {
      // Set before parsing so extraData is an empty array, not null, when data is absent or short;
      // the field has no initializer, so this value survives the super() call.
      extraData = new byte[0];
      int status = super.parseBody(bytes);
      if (status > 0) {
         byte[] data = this.data;
         if (data != null && data.length != 0) {
            // Data of 1 to 11 bytes is malformed, and -1 makes the base constructor throw; 15 data
            // bytes leave 3 in extraData.
            if (data.length < 12) {
               status = -1;
            } else {
               duration = HexUtils.readIntAt(0, 4, data);
               calories = HexUtils.readIntAt(4, 4, data);
               speed = (short) HexUtils.readIntAt(8, 2, data);
               distance = HexUtils.readIntAt(10, 2, data);
               if (12 < data.length) {
                  this.extraData = new byte[data.length - 12];
                  System.arraycopy(data, 12, this.extraData, 0, this.extraData.length);
               }
            }
         }
      }
      return status;
   }
}
