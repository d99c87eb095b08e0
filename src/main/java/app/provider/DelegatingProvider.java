/*
 * Provider whose get() forwards each call to the Provider held in the volatile delegate field at
 * that moment. The delegate must be assigned before the first get(), because a null delegate makes
 * get() throw NullPointerException.
 */
package app.provider;

import inject.Provider;

public final class DelegatingProvider implements Provider {
    public static final com.google.firebase.f POOL_SIZE_FACTORY = new com.google.firebase.f(12);
    public static final ProviderCallback LAZY_INIT = new ProviderCallback(1);
    /**
     * Volatile, so a delegate assigned on one thread is visible to get() calls on other threads.
     */
    public volatile Provider delegate;
    public com.google.firebase.f factory;

    @Override
    public final Object get() {
        return delegate.get();
    }
}
