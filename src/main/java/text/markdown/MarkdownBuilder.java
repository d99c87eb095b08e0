package text.markdown;

import android.text.SpannableStringBuilder;
import android.text.Spanned;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * A builder class for constructing formatted text using spans.
 * <p>
 * Supports appending plain text and setting spans (like bold, italic, or clickable links)
 * that span over a range of the text. This builder implements the {@link java.lang.Appendable}
 * and {@link java.lang.CharSequence} interfaces for text manipulation.
 *
 */
public final class MarkdownBuilder implements Appendable, CharSequence {

    public final StringBuilder text;
    /**
     * Used as a stack: push adds at the head, so plain iteration runs newest first.
     */
    public final ArrayDeque spanStack;

    public MarkdownBuilder() {
        this.spanStack = new ArrayDeque(8);
        StringBuilder sb = new StringBuilder("");

        this.text = sb;
        // An empty String is not Spanned, so this call adds no spans.
        this.addSpansFrom(0, "");
    }

    @Override
    public char charAt(int index) {
        return this.text.charAt(index);
    }

    @Override
    public int length() {
        return this.text.length();
    }

    @Override
    public CharSequence subSequence(int start, int end) {
        StringBuilder sb = this.text;
        int length = sb.length();

        List list;
        // An empty, reversed or out-of-bounds range gets no spans. The subSequence call below
        // still throws for out-of-bounds indices.
        boolean isRangeValid = end > start && start >= 0 && end <= length;
        if (!isRangeValid) {
            list = Collections.<SpanRecord>emptyList();
        } else {
            ArrayDeque s = this.spanStack;
            // The whole text takes every record, reversed to oldest first.
            if (start == 0 && length == end) {
                ArrayList ArrayList = new ArrayList<>(s);
                Collections.reverse(ArrayList);
                list = Collections.unmodifiableList(ArrayList);
            } else {
                ArrayList ArrayList = new ArrayList(0);
                // descendingIterator also walks oldest first, matching the branch above.
                Iterator it = s.descendingIterator();
                while (it.hasNext()) {
                    SpanRecord record = (SpanRecord) it.next();
                    // Keeps a record that starts inside the range, ends inside it, or covers it.
                    // Example: for range 5 to 10, records 2 to 12 and 8 to 12 are kept, and 10 to
                    // 12 is dropped.
                    boolean isWithinRange = record.start >= start && record.start < end;
                    boolean isOverlapping = (record.end <= end && record.end > start) || (record.start < start && record.end > end);
                    if (isWithinRange || isOverlapping) {
                        ArrayList.add(record);
                    }
                }
                list = Collections.unmodifiableList(ArrayList);
            }
        }

        if (list.isEmpty()) {
            return sb.subSequence(start, end);
        }
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(sb.subSequence(start, end));
        int LengthOfRange = spannableStringBuilder.length();
        Iterator it2 = ((List) list).iterator();
        while (it2.hasNext()) {
            SpanRecord record = (SpanRecord) it2.next();
            // Shifts to offsets within the slice and clips at its length. Example: range 5 to 10
            // with record 8 to 12 gives 3 to 5.
            int startIndex = Math.max(0, record.start - start);
            int endIndex = Math.min(LengthOfRange, record.end - start);
            spannableStringBuilder.setSpan(record.span, startIndex, endIndex, record.flags);
        }
        return spannableStringBuilder;
    }

    @Override
    public String toString() {
        StringBuilder sb = this.text;
        return sb.toString();
    }

    @Override
    public Appendable append(char c) {
        StringBuilder sb = this.text;
        // A single char carries no spans, so addSpansFrom is skipped.
        sb.append(c);
        return this;
    }

    @Override
    public Appendable append(CharSequence charSequence) {
        StringBuilder sb = this.text;
        int length = sb.length();
        // Spans are shifted by the length before appending, so their offsets land on the newly
        // appended text.
        this.addSpansFrom(length, charSequence);
        sb.append(charSequence);
        return this;
    }

    @Override
    public Appendable append(CharSequence charSequence, int i, int i2) {
        // Span offsets come from the subsequence, not from the original sequence.
        CharSequence subSequence = charSequence.subSequence(i, i2);
        StringBuilder sb = this.text;
        int length = sb.length();
        this.addSpansFrom(length, subSequence);
        sb.append(subSequence);
        return this;
    }

    /**
     * Adds spans from another {@link CharSequence} into the builder's span stack.
     *
     * @param offset the offset in the current text where the spans will be added
     * @param other  the source {@link CharSequence} containing spans
     */
    public void addSpansFrom(int offset, CharSequence other) {
        if (other instanceof Spanned) {
            Spanned spanned = (Spanned) other;
            ArrayDeque arrayDeque = this.spanStack;
            boolean isRenderedText = spanned instanceof RenderedText;

            // Collects every span over the whole text, of any type.
            Object[] spans = spanned.getSpans(0, spanned.length(), Object.class);
            int size = spans != null ? spans.length : 0;

            if (size > 0) {
                // Push adds at the head. This loop leaves spans[0] at the head, and the loop for
                // other Spanned text leaves the last span there.
                if (isRenderedText) {
                    for (int i = size - 1; i >= 0; i--) {
                        Object span = spans[i];
                        // Adding offset moves the span positions into this builder's text.
                        int start = spanned.getSpanStart(span) + offset;
                        int end = spanned.getSpanEnd(span) + offset;
                        int flags = spanned.getSpanFlags(span);
                        arrayDeque.push(new SpanRecord(start, end, flags, span));
                    }
                } else {
                    for (int i = 0; i < size; i++) {
                        Object span = spans[i];
                        int start = spanned.getSpanStart(span) + offset;
                        int end = spanned.getSpanEnd(span) + offset;
                        int flags = spanned.getSpanFlags(span);
                        arrayDeque.push(new SpanRecord(start, end, flags, span));
                    }
                }
            }
        }
    }

    /**
     * Appends a single character to the builder.
     *
     * @param chr the character to append
     */
    public void appendChar(char chr) {
        StringBuilder sb = this.text;
        // Same as append(char) but returns nothing. No span is added.
        sb.append(chr);
    }

    /**
     * Adds an object as a span to the internal stack, applying it
     * to a specific range of the text content. The span will only
     * be added if the range is valid and non-empty.
     *
     * @param mdBuilder the builder to which the span is added
     * @param object    the object representing the span (e.g., styling or annotation)
     * @param start     the starting index of the span in the content
     * @param end       the ending index of the span in the content
     */
    public static void setSpanWithBounds(MarkdownBuilder mdBuilder, Object object, int start, int end) {
        if (object != null) {
            int length = mdBuilder.text.length();

            // Empty, reversed or out-of-range spans are dropped silently. Example: with text
            // length 4, range 2 to 4 is kept and range 2 to 5 is not.
            boolean isValidRange = end > start && start >= 0 && end <= length;
            if (isValidRange) {
                setSpanRecursive(mdBuilder, object, start, end);
            }
        }
    }

    /**
     * Recursively applies span objects to the specified range in the md builder.
     *
     * @param builder  the {@link MarkdownBuilder} to which the spans will be applied.
     * @param span     the span object to apply. If the span is an array of objects, each will be applied recursively.
     * @param start    the start position of the range where the span should be applied.
     * @param end      the end position of the range where the span should be applied.
     */
    public static void setSpanRecursive(MarkdownBuilder builder, Object span, int start, int end) {
        if (span != null) {
            // Each element of an Object[] gets the same range, and nested arrays recurse. Called
            // directly, this method checks no range.
            if (span.getClass().isArray()) {
                Object[] spans = (Object[]) span;
                for (Object s : spans) {
                    setSpanRecursive(builder, s, start, end);
                }
            } else {
                // Records made here always use SPAN_EXCLUSIVE_EXCLUSIVE, whatever the caller
                // intended.
                SpanRecord spanRecord = new SpanRecord(start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, span);
                builder.spanStack.push(spanRecord);
            }
        }
    }
}
