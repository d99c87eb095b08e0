/*
 * Exposes inclusive start and end bounds as Comparable values.
 */
package ranges;

public interface ClosedRange {
   Comparable getEndInclusive();

   Comparable getStart();
}
