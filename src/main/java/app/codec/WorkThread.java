/*
 * Runs a background looper thread whose Handler, created once the looper is ready, takes messages
 * carrying Packet objects. It hands each packet to the manager's current write event through
 * addPacket and logs the result with the waiting flag.
 */
package app.codec;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.Process;
import app.util.JLog;
import app.packet.Packet;

public final class WorkThread extends HandlerThread implements Handler.Callback {

    public final AdapterStatusEvent manager;
    /**
     * Stays null until onLooperPrepared runs on the started thread, so nothing can be posted
     * before then.
     */
    public Handler handler;

    public WorkThread(AdapterStatusEvent manager) {
        super("Work_Thread", Process.THREAD_PRIORITY_BACKGROUND);
        this.manager = manager;
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg == null) {
            return false;
        }
        int what = msg.what;
        // 1: outgoing packet, 2: incoming packet
        if (what == 1) {
            Packet data = (Packet) msg.obj;
            BleWriteEvent writeEvent = manager.writeEvent;
            // With no write event set, the packet is dropped without any log line.
            if (writeEvent != null) {
                JLog.logDebug("jl_rcsp", "tryToAddSendData", writeEvent.addPacket(data)
                        + ", isWaiting : " + writeEvent.waiting);
            }
        } else if (what == 2) {
            Packet data = (Packet) msg.obj;
            BleWriteEvent writeEvent = manager.writeEvent;
            if (writeEvent != null && data != null) {
                JLog.logDebug("jl_rcsp", "tryToAddRecvData", writeEvent.addPacket(data)
                        + ", isWaiting : " + writeEvent.waiting);
            }
        }

        // Returning false for every message means the Handler's own handleMessage also runs after
        // this callback.
        return false;
    }

    @Override
    public void onLooperPrepared() {
        super.onLooperPrepared();
        handler = new Handler(getLooper(), this);
    }
}
