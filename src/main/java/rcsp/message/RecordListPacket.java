/*
 * Opcode-1 byte packet whose body is the given list of Byte values, unboxed in order.
 */
package rcsp.message;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class RecordListPacket extends BytePacket {
   public List records;

   public RecordListPacket(ArrayList list) {
      super((byte) 1, CollectionsKt.toByteArray(list));
   }
}
