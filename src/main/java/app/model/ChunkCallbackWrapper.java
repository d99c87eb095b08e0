/*
 * Forwards b, a and c to the wrapped delegate with the same arguments and does no extra work. It
 * always passes 12 to its own superclass, whatever the delegate was built with.
 */
package app.model;

public final class ChunkCallbackWrapper extends com.android.billingclient.api.m_2 {

    public final com.android.billingclient.api.m_2 delegate;

    public ChunkCallbackWrapper(com.android.billingclient.api.m_2 delegate) {
        super(12);
        this.delegate = delegate;
    }

    @Override 
    public final void b(byte[] buffer, int length) {
        this.delegate.b(buffer, length);
    }

    @Override 
    public final void a() {
        this.delegate.a();
    }

    @Override 
    public final void c() {
        this.delegate.c();
    }
}
