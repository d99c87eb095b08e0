/*
 * Parses and rebuilds a session frame made of a four-byte session id, one status byte and an
 * optional payload, using the same layout in both directions.
 */
package rcsp.message;

import app.util.HexUtils;

import com.jieli.jl_rcsp.exception.ParseDataException;

public final class SessionPacket extends com.google.zxing.datamatrix.decoder.a_2 {
   public int sessionId;
   public byte status;
   public byte[] payload = new byte[0];

   public SessionPacket(byte[] bytes) throws ParseDataException {
      super(4);

      int result = 0;
      if (bytes != null) {
         if (bytes.length == 0) {
            result = 0;
         } else if (bytes.length < 5) {
            result = -1;
         } else {
            sessionId = HexUtils.readIntAt(0, 4, bytes);
            status = bytes[4];
            if (5 < bytes.length) {
               payload = new byte[bytes.length - 5];
               System.arraycopy(bytes, 5, payload, 0, payload.length);
               result = payload.length + 5;
            } else {
               result = 5;
            }
         }
      }

      if (result < 0) {
         StringBuilder sb = new StringBuilder("Failure to parse data. size = ");
         sb.append(result);
         throw new ParseDataException(1, sb.toString(), bytes);
      }
   }

   @Override
   public final byte[] e() {
      // The output is the 5-byte header plus the payload, so an empty payload yields exactly 5
      // bytes.
      byte[] out = new byte[payload.length + 5];
      System.arraycopy(HexUtils.intToFourBytes(sessionId), 0, out, 0, 4);
      out[4] = status;
      System.arraycopy(payload, 0, out, 5, payload.length);
      return out;
   }

}
