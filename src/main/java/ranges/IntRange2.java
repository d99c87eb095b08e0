/*
 * Closed int range over IntProgression whose equality and hash treat every empty range alike. A
 * range is empty when first is greater than last.
 */
package ranges;

public final class IntRange2 extends IntProgression implements ClosedRange {
   /**
    * Shared empty instance, since 1 is greater than 0.
    */
   public static final IntRange2 EMPTY = new IntRange2(1, 0, 1);

   @Override
   public final boolean equals(Object other) {
      if (other instanceof IntRange2) {
         // Two empty ranges are equal whatever their bounds, for example 5..2 and 1..0.
         if (!this.isEmpty()
               || !((IntRange2) other).isEmpty()) {
            IntProgression other2 = (IntRange2) other;
            // Step is not compared, only the two bounds.
            return this.first == other2.first
                  && this.last == other2.last;
         } else {
            return true;
         }
      }
      return false;
   }

   @Override // ranges.ClosedRange
   public final Comparable getEndInclusive() {
      return Integer.valueOf(this.last);
   }

   @Override // ranges.ClosedRange
   public final Comparable getStart() {
      return Integer.valueOf(this.first);
   }

   @Override
   public final int hashCode() {
      if (this.isEmpty()) {
         // Every empty range hashes to -1, consistent with equals treating them as equal.
         return -1;
      }
      // For example, 2..5 hashes to 2 * 31 + 5 = 67.
      return this.first * 31 + this.last;
   }

   @Override
   public final boolean isEmpty() {
      return this.first > this.last;
   }

   @Override
   public final String toString() {
      return this.first + ".." + this.last;
   }

   public IntRange2(int first, int last, int step) {
      super(first, last, step);
   }
}
