/*
 * Combines QueueSubscription's fusion and queue methods with Disposable and adds no methods.
 */
package app.queue;

import io.reactivex.disposables.Disposable;

public interface QueueDisposable<T> extends QueueSubscription<T>, Disposable {}
