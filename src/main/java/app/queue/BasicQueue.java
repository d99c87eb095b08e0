/*
 * A queue type that adds nothing to SimpleQueue's offer, poll, isEmpty and clear.
 */
package app.queue;

public interface BasicQueue<T> extends SimpleQueue<T> {}
