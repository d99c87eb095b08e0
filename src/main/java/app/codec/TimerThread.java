/*
 * Runs a periodic tick: each pass sleeps for the interval, then calls onTimerTick on the manager's
 * current write event. It stops when running is cleared, the write event becomes null, or the
 * sleep is interrupted, then reports its thread id to the listener.
 */
package app.codec;

import app.util.JLog;
import app.listener.ThreadEndListener;

public final class TimerThread extends Thread {

    public final AdapterStatusEvent manager;
    public final long interval;
    /**
     * Volatile so that a false written from another thread ends the loop at its next check.
     */
    public volatile boolean running;

    public final ThreadEndListener listener;

    public TimerThread(AdapterStatusEvent manager, long interval, TimerEndListener listener) {
        super("TimerThread");
        this.manager = manager;
        this.interval = interval;
        this.listener = listener;
    }

    @Override
    public void run() {
        try {
            while (running) {
                // The sleep comes before each tick, so the first tick fires one interval after
                // start.
                sleep(this.interval);
                BleWriteEvent writeEvent = this.manager.writeEvent;
                if (writeEvent != null) {
                    writeEvent.onTimerTick();
                } else {
                    break;
                }
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // Cleared here so that every exit path, whether break, stop or interrupt, leaves running
        // false.
        running = false;
        JLog.logWarn("jl_rcsp", "TimerThread", "end. thread id : " + getId());
        if (listener != null) {
            listener.onThreadEnd(getId());
        }
    }

    @Override
    public synchronized void start() {
        // Set before super.start so that the loop condition already holds on the thread's first
        // check.
        running = true;
        super.start();
        JLog.logWarn("jl_rcsp", "TimerThread", "start. thread id : " + getId());
        if (listener != null) {
            getId();
        }
    }
}
