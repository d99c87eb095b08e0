/*
 * Steps an int from first toward last by step, counting upward or downward by the sign of step.
 * The constructor decides emptiness once; nextInt then returns values until it yields last and
 * clears hasMore. hasNext only reads that flag.
 */
package ranges;

import java.util.NoSuchElementException;

import kotlin.collections.IntIterator;

public final class IntProgressionIterator extends IntIterator {
   public final int step;
   public boolean hasMore;
   public int next;
   public final int last;

   public IntProgressionIterator(int first, int last, int step) {
      this.step = step;
      this.last = last;
      boolean hasElements;
      // For example, first 3, last 1, step 1 is empty, but with step -1 it yields 3, 2, 1.
      if (step > 0 ? first <= last : first >= last) {
         hasElements = true;
      } else {
         hasElements = false;
      }

      this.hasMore = hasElements;
      // An empty progression starts at its last value.
      int start;
      if (hasElements) {
         start = first;
      } else {
         start = last;
      }

      this.next = start;
   }

   @Override
   public int nextInt() {
      int value = this.next;
      // Reaching last emits it once and clears hasMore, so with 1..3 step 1 the calls return 1, 2,
      // 3, then throw.
      if (value == this.last) {
         if (!this.hasMore) {
            throw new NoSuchElementException();
         }

         this.hasMore = false;
      } else {
         this.next = this.step + value;
      }

      return value;
   }

   @Override
   public boolean hasNext() {
      return this.hasMore;
   }
}
