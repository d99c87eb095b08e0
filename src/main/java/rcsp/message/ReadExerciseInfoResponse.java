/*
 * Decodes an exercise info reply from the data left by BaseResponse, reading a fixed 10-byte
 * big-endian layout through ByteBuffer.
 */
package rcsp.message;

import app.transfer.BaseResponse;

import java.nio.ByteBuffer;

public final class ReadExerciseInfoResponse extends BaseResponse {
   public boolean hasGps;
   public byte status;
   public int duration;
   public int exerciseId;
   public byte heartRateMode;
   public byte mode;

   public ReadExerciseInfoResponse(byte[] data, int operation) {
      super(data, operation);
   }

   @Override
   public final int getExpectedOperation() {
      return 0;
   }

   @Override
   public final int parseHeader(byte[] bytes) {
      int result = super.parseHeader(bytes);
      // A non-positive base result passes through unchanged, so a base error stays negative.
      if (result <= 0) {
         return result;
      } else {
         byte[] data = this.data;
         if (data == null || data.length == 0) {
            return result;
         } else if (data.length < 10) {
            return -1;
         } else {
            ByteBuffer byteBuffer = ByteBuffer.wrap(data);
            mode = byteBuffer.get();
            status = byteBuffer.get();
            exerciseId = byteBuffer.getInt();
            // Only the exact value 1 means GPS is present; any other byte reads as false.
            hasGps = byteBuffer.get() == 1;
            heartRateMode = byteBuffer.get();
            // getShort is signed, so duration ranges from -32768 to 32767.
            duration = byteBuffer.getShort();
            return result;
         }
      }
   }

   @Override
   public final String toString() {
      StringBuilder sb = new StringBuilder("ReadExerciseInfoResponse{mode=");
      sb.append(mode);
      sb.append(", status=");
      sb.append(status);
      sb.append(", id=");
      sb.append(exerciseId);
      sb.append(", hasGps=");
      sb.append(hasGps);
      sb.append(", heartRateMode=");
      sb.append(heartRateMode);
      sb.append('}');
      return sb.toString();
   }
}
