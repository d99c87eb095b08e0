/*
 * Parses a three-byte header of type, subtype and flags and copies any remaining bytes into data;
 * null or empty input leaves every field at its default.
 */
package rcsp.message;

import com.jieli.jl_rcsp.exception.ParseDataException;

public final class ParsedPacket extends com.google.zxing.datamatrix.decoder.a_2 {
   public byte type;
   public byte subtype;
   public byte flags;
   /**
    * The initializer runs before the constructor body, so the parse below replaces this default
    * rather than the reverse.
    */
   public byte[] data = new byte[0];

   public ParsedPacket(byte[] bytes) throws ParseDataException {
      super(4);

      int result = 0;
      if (bytes != null) {
         if (bytes.length == 0) {
            result = 0;
         } else if (bytes.length < 3) {
            result = -1;
         } else {
            this.type = bytes[0];
            this.subtype = bytes[1];
            this.flags = bytes[2];
            if (3 < bytes.length) {
               byte[] rest = new byte[bytes.length - 3];
               this.data = rest;
               System.arraycopy(bytes, 3, rest, 0, rest.length);
            }
            result = bytes.length;
         }
      }

      if (result < 0) {
         StringBuilder sb = new StringBuilder("Failed to parse data. size = ");
         sb.append(result);
         throw new ParseDataException(1, sb.toString(), bytes);
      }
   }
}
