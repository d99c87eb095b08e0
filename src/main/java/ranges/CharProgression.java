/*
 * Iterable range of chars that hands out a fresh CharProgressionIterator over first, last and step
 * on each iteration.
 */
package ranges;

import java.util.Iterator;

import app.util2.MiscUtils;

import markers.CollectionMarker;

public abstract class CharProgression implements Iterable, CollectionMarker {
   public final char first;
   public final char last;
   public final int step;

   public CharProgression(char first, char end) {
      this.first = first;
      // The last value comes from nextSteppedIndex with step 1, not straight from end.
      this.last = (char) MiscUtils.nextSteppedIndex(first, end, 1);
      this.step = 1;
   }

   @Override
   public final Iterator iterator() {
      return new CharProgressionIterator(this.first, this.last, this.step);
   }
}
