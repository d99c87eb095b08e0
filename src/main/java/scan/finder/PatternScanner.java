/*
 * Finds a start guard pattern and then an alignment guard pattern in a bit grid by scanning rows
 * for runs of set and unset pixels whose widths fit fixed module ratios. findCornerGroups calls
 * findCorners twice, beginning the second search where the first pattern's top row ends, and
 * gathers both sets of four corners into one eight-slot array. findCorners tracks a pattern up and
 * down across rows through matchGuardPattern, which scores candidate runs with patternVariance.
 */
package scan.finder;

import com.google.zxing.ResultPoint;

import common.BitGrid;

import java.util.ArrayList;
import java.util.Arrays;

public abstract class PatternScanner {

   /**
    * Bar widths in modules, alternating set and unset pixels from the first entry; this pattern
    * totals 17 modules and ALIGNMENT_PATTERN totals 18.
    */
   public static final int[] START_PATTERN = { 8, 1, 1, 1, 1, 1, 1, 3 };
   public static final int[] ALIGNMENT_PATTERN = { 7, 1, 1, 3, 1, 1, 1, 2, 1 };
   public static final int[] ORDER_FIRST = { 0, 4, 1, 5 };
   public static final int[] ORDER_SECOND = { 6, 2, 7, 3 };

   public static ArrayList findCornerGroups(BitGrid bitMatrix) {
      ArrayList groupList = new ArrayList();
      int h = bitMatrix.height;
      if (h > 0) {
         int w = bitMatrix.width;
         int[] pattern = START_PATTERN;
         // find start pattern
         ResultPoint[] startFoundResult = findCorners(bitMatrix, h, w, 0, 0, pattern);
         // The start pattern fills slots 0 (top left), 4 (top right), 1 (bottom left) and 5
         // (bottom right); the alignment pattern fills 6, 2, 7 and 3 in the same order.
         ResultPoint[] corners = new ResultPoint[8];
         for (int i = 0; i < ORDER_FIRST.length; ++i) {
            corners[ORDER_FIRST[i]] = startFoundResult[i];
         }
         int x0 = 0;
         int y0 = 0;
         ResultPoint c = corners[4]; // start pattern find corner 4
         // Without a start pattern the second search begins at the origin; otherwise it begins at
         // the start pattern's top row, right of where it ends.
         if (c != null) {
            x0 = (int) c.getX();
            y0 = (int) c.getY();
         }
         // align pattern
         ResultPoint[] alignFoundResult = findCorners(bitMatrix, h, w, y0, x0, ALIGNMENT_PATTERN);
         for (int i = 0; i < ORDER_SECOND.length; ++i) {
            corners[ORDER_SECOND[i]] = alignFoundResult[i];
         }
         // Only one array is ever added, so the list holds zero or one group.
         if (corners[0] != null || corners[3] != null) {
            groupList.add(corners);
         }
      }
      return groupList;
   }

   public static int[] matchGuardPattern(BitGrid image, int topOffset, int y, int endX, int[] pattern, int[] counters) {
      Arrays.fill(counters, 0, counters.length, 0);

      int startCount = 0;
      // Step left over at most three set pixels so that a bar beginning just before the given
      // column is counted whole.
      while (image.get(topOffset, y) && topOffset > 0) {
         if (startCount >= 3) {
            break;
         }
         startCount += 1;
         topOffset -= 1;
      }
      int patternLength = pattern.length;
      boolean isWhite = false;
      int counterPosition = 0;
      int patternStart = topOffset;
      int x = topOffset;
      while (x < endX) {
         // Each counter holds one run's width, and isWhite gives the colour of the current run,
         // starting with set pixels.
         if (image.get(x, y) != isWhite) {
            counters[counterPosition] += 1;
         } else {
            if (counterPosition == patternLength - 1) {
               if (patternVariance(counters, pattern) < 0.42F) {
                  return new int[] { patternStart, x };
               }
               // If a full window fails, drop its first two runs so that counter 0 is again a
               // set-pixel run, then keep scanning.
               patternStart += counters[0] + counters[1];
               System.arraycopy(counters, 2, counters, 0, counterPosition - 1);
               counters[counterPosition - 1] = 0;
               counters[counterPosition] = 0;
               counterPosition -= 1;
            } else {
               counterPosition += 1;
            }
            counters[counterPosition] = 1;
            isWhite = !isWhite;
         }
         x += 1;
      }
      if (counterPosition == patternLength - 1 && patternVariance(counters, pattern) < 0.42F) {
         return new int[] { patternStart, x - 1 };
      }
      return null;
   }

   public static ResultPoint[] findCorners(BitGrid image, int maxHeight, int maxWidth,
         int topOffset, int leftOffset, int[] pattern) {
      ResultPoint[] result = new ResultPoint[4];
      int[] counters = new int[pattern.length];
      boolean foundHoldGoing = false;
      int y = topOffset;
      // Sample every fifth row until one matches, then walk up one row at a time to the pattern's
      // top edge.
      for (; y < maxHeight; y += 5) {
         int[] patternRect = matchGuardPattern(image, leftOffset, y, maxWidth, pattern, counters);
         if (patternRect != null) {
            foundHoldGoing = true;
            while (y > 0) {
               int[] patternRectNext = matchGuardPattern(image, leftOffset, y - 1, maxWidth, pattern, counters);
               if (patternRectNext == null) {
                  break;
               }
               patternRect = patternRectNext;
               y -= 1;
            }
            result[0] = new ResultPoint(patternRect[0], (float) y);
            result[1] = new ResultPoint(patternRect[1], (float) y);
            break;
         }
      }
      int yWhenStop = y + 1;
      if (foundHoldGoing) {
         int[] patternRect = new int[] { (int) result[0].getX(), (int) result[1].getX() };
         int consecutiveFailures = 0;
         while (yWhenStop < maxHeight) {
            // Follow the pattern downward from its last start column, accepting a row only when
            // both ends moved under 5 pixels.
            int[] rectFromY = matchGuardPattern(image, patternRect[0], yWhenStop, maxWidth, pattern, counters);
            if (rectFromY != null
                  && Math.abs(patternRect[0] - rectFromY[0]) < 5
                  && Math.abs(patternRect[1] - rectFromY[1]) < 5) {
               patternRect = rectFromY;
               consecutiveFailures = 0;
            } else {
               // Up to 26 misses in a row are tolerated; the 27th ends the tracking.
               if (consecutiveFailures > 25) {
                  break;
               }
               consecutiveFailures += 1;
            }
            yWhenStop += 1;
         }
         // Back up past the misses to the last matching row: a break at row 100 after 26 misses
         // gives row 73.
         yWhenStop -= consecutiveFailures + 1;
         result[2] = new ResultPoint(patternRect[0], (float) yWhenStop);
         result[3] = new ResultPoint(patternRect[1], (float) yWhenStop);
      }
      // Patterns under 10 rows tall are discarded; when nothing was found, y is past maxHeight and
      // the difference is 1.
      if (yWhenStop - y < 10) {
         Arrays.fill(result, null);
      }
      return result;
   }

   /**
    * Returns the mean per-pixel deviation of the run widths from the ratios, or infinity if the
    * runs are too narrow or any bar is off by more than 0.8 module.
    */
   public static float patternVariance(int[] counters, int[] pattern) {
      int numCounters = counters.length;
      int total = 0;
      int p = 0;
      for (int i = 0; i < numCounters; ++i) {
         total += counters[i];
         p += pattern[i];
      }
      if (total < p) {
         return Float.POSITIVE_INFINITY;
      }

      // For START_PATTERN, runs of 16,2,2,2,2,2,2,6 total 34 for a unit of 2.0; every bar is
      // exact, so the score is 0, under the 0.42 cutoff.
      float unitBarWidth = (float) total / p;
      float totalVariance = 0;
      float maxIndividualVariance = 0.8f * unitBarWidth;
      for (int x = 0; x < numCounters; x++) {
         int counter = counters[x];
         float scaledPattern = pattern[x] * unitBarWidth;
         float variance = counter > scaledPattern
               ? counter - scaledPattern
               : scaledPattern - (float) counter;
         if (variance > maxIndividualVariance) {
            return Float.POSITIVE_INFINITY;
         }
         totalVariance += variance;
      }
      return totalVariance / (float) total;
   }
}
