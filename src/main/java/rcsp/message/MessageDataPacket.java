/*
 * MessageBase carrying a sequence number and raw data, with a toString that prints the data in
 * hex.
 */
package rcsp.message;

import app.util.HexUtils;

public final class MessageDataPacket extends MessageBase {
   public int seq;
   public byte[] data;

   public MessageDataPacket(byte type) {
      super(type);
   }

   @Override
   public String toString() {
      String dataSting = HexUtils.bytesToHex(data);
      return "MessageData{seq=" + seq + ", data=" + dataSting + '}';
   }
}
