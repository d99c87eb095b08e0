/*
 * Combines QueueSubscription's fusion and queue methods with StreamSubscription and adds no
 * methods.
 */
package app.queue;

import streams.StreamSubscription;

public interface ConditionalQueueSubscription<T>
        extends app.queue.QueueSubscription<T>, StreamSubscription {}
