/*
 * Parses a sequence number from the first four input bytes; null or empty input leaves it at 0.
 */
package rcsp.message;

import app.util.HexUtils;

import com.jieli.jl_rcsp.exception.ParseDataException;

public final class SequencePacket extends com.google.zxing.datamatrix.decoder.a_2 {
   public int seq;

   public SequencePacket(byte[] bytes) throws ParseDataException {
      super(0x04);

      int result = 0;
      if (bytes != null) {
         if (bytes.length == 0) {
            result = 0;
         } else if (bytes.length < 4) {
            result = -1;
         } else {
            seq = HexUtils.readIntAt(0, 4, bytes);
            if (bytes.length > 4) {
               int rest = bytes.length - 4;
               System.arraycopy(bytes, 4, new byte[rest], 0, rest);
            }
            // Here result only signals success: any non-negative value lets the constructor return
            // normally.
            result = bytes.length;
         }
      }
      if (result < 0) {
         throw new ParseDataException(1, "Failed to parse data.", bytes);
      }
   }

   @Override
   public final byte[] e() {
      return HexUtils.intToFourBytes(0);
   }
}
