/*
 * Opcode-2 byte packet whose body is the list unboxed element by element, so the list must hold
 * Byte values.
 */
package rcsp.message;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class ItemListPacket extends BytePacket {
   public final List items;

   public ItemListPacket(ArrayList list) {
      super((byte) 2, CollectionsKt.toByteArray(list));
      items = list;
   }
}
