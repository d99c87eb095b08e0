package app.queue;

import flowable.ItemSubscriber;

/**
 * Subscriber variant that reports, per item, whether it took the value.
 */
public interface ConditionalSubscriber<T> extends ItemSubscriber {

    /**
     * Tries to consume the item.
     *
     * @param t the item to consume
     * @return whether the item was consumed
     */
    boolean tryOnNext(T t);
}
