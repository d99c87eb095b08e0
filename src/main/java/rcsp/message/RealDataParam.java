/*
 * Decodes a live exercise update from BaseResponse data using a fixed 21-byte big-endian layout.
 * Distance and speed are scaled by 0.01, and pace is derived from speed.
 */
package rcsp.message;

import app.transfer.BaseResponse;

import java.nio.ByteBuffer;

public final class RealDataParam extends BaseResponse {
   public float speed;
   public int step;
   public int stride;
   public float distance;
   public int heartRate;
   public int exerciseStatus;
   public float pace;
   public int kcal; // kilocalories burnt
   public int duration;
   public int stepFreq;
   public byte version;

   public RealDataParam(byte[] data, int operation) {
      super(data, operation);
   }

   @Override
   public final int getExpectedOperation() {
      return 6;
   }

   @Override
   public final String toString() {
      StringBuilder sb = new StringBuilder("UpdateRealDataParam{version=");
      sb.append(version);
      sb.append(", step=");
      sb.append(step);
      sb.append(", distance=");
      sb.append(distance);
      sb.append(", duration=");
      sb.append(duration);
      sb.append(", speed=");
      sb.append(speed);
      sb.append(", pace=");
      sb.append(pace);
      sb.append(", kcal=");
      sb.append(kcal);
      sb.append(", stepFreq=");
      sb.append(stepFreq);
      sb.append(", stride=");
      sb.append(stride);
      sb.append(", exerciseStatus=");
      sb.append(exerciseStatus);
      sb.append(", heartRate=");
      sb.append(heartRate);
      sb.append('}');
      return sb.toString();
   }

   @Override
   public final int parseHeader(byte[] bytes) {
      int status = 0;

      status = super.parseHeader(bytes);

      // Any base result of 0 or below, a negative one included, is reported as 0.
      if (status <= 0) {
         return 0;
      } else {

         byte[] data = this.data;
         if (data == null || data.length == 0) {
            return status;
         }

         // The layout is 1+4+2+4+2+2+2+2+1+1 bytes: version, step, distance, duration, speed,
         // kcal, stepFreq, stride, status and heart rate.
         if (data.length < 21) {
            return -1;
         }

         ByteBuffer byteBuffer = ByteBuffer.wrap(data);
         version = byteBuffer.get();
         step = byteBuffer.getInt();
         // A raw value of 1234 becomes 12.34 after scaling and two-decimal rounding.
         distance = RoundedCommand.roundTwoDecimals((float) byteBuffer.getShort() * 0.01F); // divides by 100
         duration = byteBuffer.getInt();

         speed = RoundedCommand.roundTwoDecimals((float) byteBuffer.getShort() * 0.01F);
         // Pace is 3600 divided by speed, so a speed of 10.00 gives 360.0; zero speed yields 0
         // instead of infinity.
         pace = speed != 0 ? RoundedCommand.roundTwoDecimals(1.0F / speed * 3600.0F) : 0;
         // kcal, stepFreq and stride are signed shorts widened to int, so raw values above 0x7FFF
         // come out negative.
         kcal = (byteBuffer.getShort());
         stepFreq = (byteBuffer.getShort());
         stride = (byteBuffer.getShort());
         exerciseStatus = (byteBuffer.get() & 0xFF); // unsigned
         heartRate = (byteBuffer.get() & 0xFF);
         return status;
      }
   }
}
