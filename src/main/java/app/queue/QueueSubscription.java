package app.queue;

/**
 * A simple queue that can also negotiate a fusion mode through requestFusion.
 */
public interface QueueSubscription<T> extends SimpleQueue<T> {

    /**
     * Requests the specified fusion mode.
     *
     * @param mode the requested fusion mode
     * @return the fusion mode established
     */
    int requestFusion(int mode);
}
