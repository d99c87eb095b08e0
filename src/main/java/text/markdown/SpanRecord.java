package text.markdown;

/**
 * Represents a record of span data in the markdown rendering process.
 * <p>
 * Each record contains information about a specific span in the text, including
 * the span itself, its start and end positions, and its associated flags.
 *
 */
public final class SpanRecord {
    public final Object span;
    public final int start;
    public final int end;
    public final int flags;

    /**
     * Constructs a new record with the specified span details.
     *
     * @param start the starting index of the span in the text.
     * @param end   the ending index of the span in the text.
     * @param flags flags associated with the span.
     * @param span  the object representing the span.
     */
    public SpanRecord(int start, int end, int flags, Object span) {
        // The constructor takes start, end and flags before the span, while the fields list the
        // span first. Callers must keep the argument order.
        this.span = span;
        this.start = start;
        this.end = end;
        this.flags = flags;
    }
}
