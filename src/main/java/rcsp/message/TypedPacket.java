/*
 * Parses a two-byte header of type and subtype and copies any following bytes into payload; null
 * or empty input keeps the defaults.
 */
package rcsp.message;

import com.jieli.jl_rcsp.exception.ParseDataException;

public final class TypedPacket extends com.ralnevan.lite.j.l_2 {
   public byte type;
   public byte subtype;
   public byte[] payload = new byte[0];

   public TypedPacket(byte[] bytes) throws ParseDataException {
      super(0x03, (byte) 0x00);

      int result = 0;
      if (bytes != null) {
         if (bytes.length == 0) {
            result = 0;
         } else if (bytes.length < 2) {
            result = -1;
         } else {
            type = bytes[0];
            subtype = bytes[1];

            if (2 < bytes.length) {
               payload = new byte[bytes.length - 2];
               System.arraycopy(bytes, 2, payload, 0, payload.length);
               // result counts the header plus the payload, which equals the input length here.
               result = payload.length + 2;
            } else {
               result = 2;
            }
         }
      }

      if (result < 0) {
         StringBuilder sb = new StringBuilder("Failed to parse data. size = ");
         sb.append(result);
         throw new ParseDataException(1, sb.toString(), payload);
      } else {
         this.b = bytes;
      }
   }
}
