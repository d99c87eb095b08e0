package app.queue;

/**
 * Abstraction over a simplified queue interface.
 *
 * @param <T> the value type.
 */
public interface SimpleQueue<T> {

    /**
     * Offers the value to this queue.
     *
     * @param value the value to offer
     * @return {@code true} if the element was added to this queue, else
     * {@code false}
     */
    boolean offer(T value);

    /**
     * Retrieves and removes the head of this queue.
     *
     * @return the head element of this queue
     */
    T poll();

    /**
     * Returns {@code true} if this queue contains no elements.
     *
     * @return {@code true} if this queue contains no elements
     */
    boolean isEmpty();

    /**
     * Removes all of the elements from this queue.
     */
    void clear();
}
