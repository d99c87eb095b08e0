/*
 * Lets a caller interrupt the thread that built this object unless that thread has already
 * finished, with a compare-and-set on an int field deciding which side wins. Method a moves the
 * state from 0 to 2, interrupts, then sets 3. Method b moves it from 0 to 1 and disposes the
 * stored handle, or, after losing the race, waits out state 2 and clears the interrupt flag.
 */
package kotlinx.coroutines;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public final class z1_2 implements c1_2 {
    /**
     * The field updater gives atomic compare-and-set on the volatile int below without a separate
     * atomic object for each instance.
     */
    public static final AtomicIntegerFieldUpdater c = AtomicIntegerFieldUpdater.newUpdater(z1_2.class, "_state$volatile");
    public n0_2 b;
    private volatile int _state$volatile;
    public final Thread a;

    public z1_2(e1_2 parent) {
        Thread currentThread = Thread.currentThread();
        this.a = currentThread;
    }

    public static void c(int i) {
        throw new IllegalStateException(("Illegal state " + i).toString());
    }

    // States: 0 = waiting, 1 = finished, 2 = interrupting, 3 = interrupted
    @Override
    public final void a(Throwable cause) {
        int i;
        while (true) {
            AtomicIntegerFieldUpdater atomicIntegerFieldUpdater = c;
            i = atomicIntegerFieldUpdater.get(this);
            if (i != 0) {
                break;
            } else if (atomicIntegerFieldUpdater.compareAndSet(this, i, 2)) {
                // The interrupt is sent while the state is 2, so b keeps spinning and cannot clear
                // the flag before the interrupt lands.
                this.a.interrupt();
                atomicIntegerFieldUpdater.set(this, 3);
                return;
            }
        }
        // Any non-zero state means finishing or an interrupt has already happened, so a repeated
        // call does nothing.
        if (i == 1 || i == 2 || i == 3) {
            return;
        }
        c(i);
        throw null;
    }

    public final void b() {
        while (true) {
            AtomicIntegerFieldUpdater atomicIntegerFieldUpdater = c;
            int i = atomicIntegerFieldUpdater.get(this);
            if (i != 0) {
                if (i == 2) {
                    // an interrupt is in progress; wait until it has been delivered
                    continue;
                } else if (i != 3) {
                    c(i);
                    throw null;
                } else {
                    // Clears the interrupt that a delivered, so it does not leak into later work
                    // on this thread.
                    Thread.interrupted();
                    return;
                }
            } else if (atomicIntegerFieldUpdater.compareAndSet(this, i, 1)) {
                n0_2 handle = this.b;
                if (handle != null) {
                    handle.dispose();
                    return;
                }
                return;
            }
        }
    }
}
