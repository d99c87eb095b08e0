/*
 * Decodes operation 2 stop results from BaseResponse data: a 12-byte block of stop time, restore
 * time, strength level and timeout, with any extra bytes copied into strengthIntervalTimer.
 */
package rcsp.message;

import app.transfer.BaseResponse;
import app.util.HexUtils;

import java.util.Arrays;

public final class StopExerciseResponse extends BaseResponse {
   public int stopTime;
   public byte[] strengthIntervalTimer;
   public int restoreTime;
   public short strengthLevel;
   public int timeout;

   public StopExerciseResponse(byte[] someBArray, int someInt) {
      super(someBArray, someInt);
   }

   @Override
   public final int getExpectedOperation() {
      return 2;
   }

   @Override
   public final int parseHeader(byte[] bytes) {
      // Reset before parsing so the timer array is empty rather than null when data is missing or
      // short.
      strengthIntervalTimer = new byte[0];
      int status = super.parseHeader(bytes);
      // Any non-positive base result, a negative one included, is reported as 0.
      if (status <= 0) {
         return 0;
      }
      byte[] data = this.data;
      if (data != null && data.length != 0) {
         // For example, 14 data bytes fill the four fields and leave a 2-byte timer array.
         if (data.length < 12) {
            return -1;
         }
         stopTime = HexUtils.readIntAt(0, 4, data);
         restoreTime = HexUtils.readIntAt(4, 4, data);
         strengthLevel = (short) HexUtils.readIntAt(8, 2, data);
         timeout = HexUtils.readIntAt(10, 2, data);
         if (12 < data.length) {
            strengthIntervalTimer = new byte[data.length - 12];
            System.arraycopy(data, 12, strengthIntervalTimer, 0, strengthIntervalTimer.length);
         }
      }
      return status;
   }

   @Override
   public final String toString() {
      return "AppStopExerciseResponse{stopTime=" + stopTime + ", restoreTime=" + restoreTime
            + ", strengthIntervalTimer=" + Arrays.toString(strengthIntervalTimer) + '}';
   }
}
