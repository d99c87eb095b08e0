/*
 * BasePacket with status 0x03 and descriptor 0 that keeps a reference to the given list.
 */
package rcsp.message;

import java.util.ArrayList;
import java.util.List;

public final class EntryListPacket extends BasePacket {
   public final List entries;

   public EntryListPacket(ArrayList recordList) {
      super(0x03, (byte) 0x00);
      entries = recordList;
   }
}
