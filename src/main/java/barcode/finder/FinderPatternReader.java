package barcode.finder;

import com.google.zxing.h;

import imaging.BitImage;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Locates the start pattern and the second guard pattern of a barcode in a bit image.
 */
public abstract class FinderPatternReader {

    /**
     * Slots for the start pattern's corners. findCorners returns upper start, upper end, lower
     * start and lower end, which land in slots 0, 4, 1 and 5.
     */
    public static final int[] outerOrder = {0, 4, 1, 5};
    /**
     * The second pattern's corners, in the same order, land in slots 6, 2, 7 and 3.
     */
    public static final int[] innerOrder = {6, 2, 7, 3};
    /**
     * Run widths in modules, beginning with a set run. A match needs at least one pixel per
     * module: 17 pixels here and 18 for dataPattern.
     */
    public static final int[] startPattern = {8, 1, 1, 1, 1, 1, 1, 3};
    public static final int[] dataPattern = {7, 1, 1, 3, 1, 1, 1, 2, 1};

    /**
     * Searches the image for the start pattern and then for the second pattern.
     *
     * @return a list holding the eight corner points, or an empty list if neither
     * the first nor the fourth corner was found
     */
    public static ArrayList detectSymbols(BitImage image) {
        int width = image.width;
        int height = image.height;

        ArrayList symbols = new ArrayList<>();

        if (height <= 0) {
            return symbols;
        }

        int startColumn = 0;
        int startRow = 0;

        h[] outerPoints = new h[8];
        h[] outerResult = findCorners(image, height, width, startRow, startColumn, startPattern);
        for (int i = 0; i < 4; i++) {
            outerPoints[outerOrder[i]] = outerResult[i];
        }

        startColumn = 0;
        startRow = 0;
        // The second search starts at the start pattern's upper-end point. If that point was not
        // found, it scans from the origin.
        if (outerPoints[4] != null) {
            startRow = (int) outerPoints[4].b;
            startColumn = (int) outerPoints[4].a;
        }
        h[] innerResult = findCorners(image, height, width, startRow, startColumn, dataPattern);
        for (int i = 0; i < 4; i++) {
            outerPoints[innerOrder[i]] = innerResult[i];
        }

        // The eight-point array is added even when some of its slots are null.
        if (outerPoints[0] != null || outerPoints[3] != null) {
            symbols.add(outerPoints);
        }

        return symbols;
    }

    /**
     * Returns the mean deviation per pixel. It is infinite if any run is off by more than 0.8
     * module, or if the runs hold fewer pixels than the pattern has modules. Example: counters
     * {16,2,2,2,2,2,2,6} against startPattern give a unit of 2 and a variance of 0.
     */
    public static float patternVariance(int[] counters, int[] pattern) {
        int length = counters.length;

        float unitBarWidth;
        int totalCounter = 0;
        int totalPattern = 0;

        // The loop runs over counters, so pattern must be at least that long.
        for (int x = 0; x < length; x++) {
            totalCounter += counters[x];
            totalPattern += pattern[x];
        }

        if (totalCounter < totalPattern) {
            return Float.POSITIVE_INFINITY;
        }

        unitBarWidth = (float) totalCounter / totalPattern;
        float barWidthRange = unitBarWidth * 0.8f;

        float totalVariance = 0.0f;
        for (int x = 0; x < length; x++) {
            int counter = counters[x];
            float scaledPattern = pattern[x] * unitBarWidth;
            float variance = counter > scaledPattern ? counter - scaledPattern : scaledPattern - counter;
            if (variance > barWidthRange) {
                return Float.POSITIVE_INFINITY;
            }
            totalVariance += variance;
        }
        return totalVariance / (float) totalCounter;
    }

    /**
     * @param image      image to search
     * @param startInX   column to start searching from
     * @param startInY   row to search
     * @param maxInX     column to stop searching at
     * @param pattern    widths of the alternating set and unset runs to look for
     * @param counters   array reused across calls to reduce GC. Must have the
     *                   pattern's length.
     * @return start/end horizontal offset of guard pattern, or null if no guard
     * pattern is found
     */
    public static int[] findGuardPattern(BitImage image, int startInX, int startInY, int maxInX,
                                         int[] pattern, int[] counters) {

        // Counters are reused between calls, so each search starts from zero.
        Arrays.fill(counters, 0, counters.length, 0);

        boolean isWhite = false;

        // step left over at most three set pixels
        int counting = 0;
        // Backs up over at most three set pixels so that a set run begun just left of startInX is
        // measured whole. It stops at column 0.
        while (image.get(startInX, startInY) && startInX > 0) {
            startInX--;
            counting++;
            if (counting >= 3) {
                break;
            }
        }

        int patternLength = pattern.length;

        int startX = startInX;

        int currentPattern = 0;

        // On a match, the returned end is the first column after the last run.
        for (int x = startInX; x < maxInX; x++) {
            if (image.get(x, startInY) != isWhite) {
                counters[currentPattern]++;
            } else {
                if (currentPattern == patternLength - 1) {
                    if (patternVariance(counters, pattern) < 0.42f) {
                        return new int[]{startX, x};
                    }
                    // No match: drop the first set/unset pair and slide on, so counters[0] still
                    // holds a set run.
                    startX += counters[0] + counters[1];
                    System.arraycopy(counters, 2, counters, 0, patternLength - 2);
                    counters[patternLength - 2] = 0;
                    counters[patternLength - 1] = 0;
                    currentPattern--;
                } else {
                    currentPattern++;
                }
                // The pixel that ended the previous run is the first pixel of the new one.
                counters[currentPattern] = 1;
                isWhite = !isWhite;
            }
        }
        // A pattern whose last run reaches maxInX is still tested, and its end is reported as
        // maxInX - 1.
        if (currentPattern == patternLength - 1
                && patternVariance(counters, pattern) < 0.42f) {
            return new int[]{startX, maxInX - 1};
        }

        return null;
    }

    /**
     * <p>
     * Searches downwards from startInY for the first row holding the pattern and
     * follows the pattern down to the last row that still holds it.
     * </p>
     *
     * @param image        image to search
     * @param maxInY       height (i.e., rows) of region of image to search
     * @param maxInX       width (i.e., columns) of region of image to search
     * @param startInY     row to start searching from
     * @param startInX     column to start searching from
     * @param pattern      pattern to look for
     * @return {@link h}[] of the start and end points of the pattern in its first
     * and last row; all entries are null if the pattern spans fewer than 10 rows
     */
    public static h[] findCorners(BitImage image, int maxInY,
                                  int maxInX, int startInY, int startInX, int[] pattern) {

        h[] result = new h[4];

        int[] startDownCounters = new int[pattern.length];

        boolean findDown = false;
        // Rows are probed every five. After a hit, the walk upwards finds the first row holding
        // the pattern.
        int stepInY = 5;
        int startDownInY = startInY;
        while (!findDown && startDownInY < maxInY) {
            int[] startingPoint = findGuardPattern(image, startInX, startDownInY,
                    maxInX, pattern, startDownCounters);
            if (startingPoint != null) {
                // move up while the rows above still hold the pattern
                while (startDownInY > 0) {
                    startDownInY--;
                    int[] shiftedPoint = findGuardPattern(image, startInX, startDownInY,
                            maxInX, pattern, startDownCounters);
                    if (shiftedPoint == null) {
                        // This row missed, so step back to the last row that matched.
                        startDownInY++;
                        break;
                    }
                    startingPoint = shiftedPoint;
                }

                float upperY = startDownInY;

                result[0] = new h(startingPoint[0],
                        upperY);
                result[1] = new h(startingPoint[1],
                        upperY);

                findDown = true;
                break;
            }

            startDownInY += stepInY;
        }

        int preDownInY = startDownInY;
        int endDownInY = preDownInY + 1;

        if (findDown) {
            // Later rows are scanned from the last left edge. A row counts only if both edges
            // moved fewer than 5 columns.
            int preValidPointX = (int) result[0].a;
            int endValidPointX = (int) result[1].a;

            int preEmptyCount = 0;

            while (endDownInY < maxInY) {
                int[] endPoint = findGuardPattern(image, preValidPointX, endDownInY,
                        maxInX, pattern, startDownCounters);
                if (endPoint != null
                        && Math.abs(preValidPointX - endPoint[0]) < 5
                        && Math.abs(endValidPointX - endPoint[1]) < 5) {

                    preValidPointX = endPoint[0];
                    endValidPointX = endPoint[1];
                    preEmptyCount = 0;

                } else {
                    // Up to 26 missing rows in a row are tolerated; the 27th ends the walk.
                    if (preEmptyCount > 25) {
                        break;
                    }
                    preEmptyCount++;
                }
                endDownInY++;
            }
            // Steps back to the last matching row. A match at row 100 followed by 27 misses stops
            // at 127, and 127 - 26 - 1 = 100.
            endDownInY = endDownInY - preEmptyCount - 1;
            float lowerY = endDownInY;

            result[2] = new h(preValidPointX, lowerY);
            result[3] = new h(endValidPointX, lowerY);
        }

        int length = endDownInY - preDownInY;

        // Spans of fewer than 10 rows between the first and last row clear all four points.
        if (length < 10) {
            Arrays.fill(result, null);
        }

        return result;
    }
}
