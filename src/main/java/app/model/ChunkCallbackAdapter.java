/*
 * Overrides b, a and c with empty bodies, so every buffer and signal sent to it is ignored; the
 * int goes to the superclass.
 */
package app.model;

public final class ChunkCallbackAdapter extends com.android.billingclient.api.m_2 {

    public ChunkCallbackAdapter(int i) {
        super(i);
    }

    @Override
    public final void b(byte[] buffer, int length) {
    }

    @Override
    public final void a() {
    }

    @Override
    public final void c() {
    }
}
