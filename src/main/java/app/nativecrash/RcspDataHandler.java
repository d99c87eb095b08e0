/*
 * Carries RCSP traffic between phone and device. Incoming commands go to rcspImpl, except that a
 * request equal to the previous one is dropped. Results of sent commands reach their
 * CommandCallback on the main thread, or inline for opcode 0x34. Sending runs in RcspTask type 0,
 * which uses this object's state: packetCache for the device MTU, rcspCallback to write bytes,
 * pendingCommands for commands awaiting a reply, and workHandler for their timeout messages.
 * release must be the final call, because it quits the work thread.
 */
package app.nativecrash;

import android.bluetooth.BluetoothDevice;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import androidx.camera.core.o_2;

import app.bluetooth.SendDataInfo;

import callback.CommandCallback;

import com.jieli.bluetooth.impl.rcsp.e;
import com.jieli.bluetooth.impl.rcsp.g;

import format.HexUtil;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import protocol.CommandError;
import protocol.CommandHeader;

import app.devicehistory.DeviceInfoCache;
import app.devicehistory.TaggedHolder;

import util.LogUtil3;

/**
 * Rcsp 数据处理
 * 发送命令数据，管理等待回复的命令，派发收到的命令，管理回调
 */
public final class RcspDataHandler implements RcspResponseListener {
    public final g rcspCallback;
    public final e rcspImpl;
    public final DeviceInfoCache packetCache;
    public final PacketBuffer buffer;
    /**
     * Commands sent that expect a reply. The send task adds them; release empties the list and
     * fails each one.
     */
    public final CopyOnWriteArrayList pendingCommands;
    public final Handler mainHandler;
    public final Handler workHandler;
    public final HandlerThread workThread;


    /**
     * Last request received; a new request equal to it is skipped as a repeat. release resets it
     * to null.
     */
    public CommandHeader lastCommand;

    public RcspDataHandler(g callback, e implCallback) {
        this.workThread = new HandlerThread("RcspDataHandler");
        this.rcspCallback = callback; // 手机 2 固件
        this.rcspImpl = implCallback; // 固件 2 手机
        this.packetCache = DeviceInfoCache.getInstance();
        this.buffer = new PacketBuffer(0);
        this.pendingCommands = new CopyOnWriteArrayList<>();
        this.mainHandler = new Handler(Looper.getMainLooper());
        // The thread is started before getLooper is read, because a HandlerThread has no looper
        // until it runs.
        this.workThread.start();
        this.workHandler = new Handler(this.workThread.getLooper(), new WorkHandlerCallback());
    }

    // 固件 2 手机
    public void onCommandReceived(BluetoothDevice device, CommandHeader commandHeader) {
        if (commandHeader == null || rcspImpl == null) {
            return;
        }
        LogUtil3.logDebug("RcspDataHandler", "RX", "device : " + device + ", " + commandHeader);
        // Only requests are checked for repeats; responses always pass through and never change
        // lastCommand.
        if (!commandHeader.isResponse()) {
            if (commandHeader.equals(lastCommand)) {
                LogUtil3.logWarn("RcspDataHandler", "RX", "Same as the previous command, skip this commands. opCode : "
                        + HexUtil.toHex(commandHeader.opCode) + ", sn : " + HexUtil.toHex(commandHeader.sn));
                return;
            } else {
                lastCommand = commandHeader;
            }
        }
        rcspImpl.a(device, commandHeader);
    }

    public void callbackCommand(SendDataInfo info) {
        // Opcode 0x34 runs its callback synchronously on the calling thread; every other opcode is
        // posted to the main looper.
        boolean isNeedCallbackInMain = info.command.opCode != 0x34;
        LogUtil3.logDebug("RcspDataHandler", "callbackCmd", "isNeedCallbackInMain : " + isNeedCallbackInMain);
        if (isNeedCallbackInMain) {
            mainHandler.post(new RcspTask(info, info.rcspCallback));
        } else {
            new RcspTask(info, info.rcspCallback).run();
        }
    }

    public void callError(SendDataInfo info, CommandError error) {
        CommandHeader head = info.command;
        // The given error object is changed in place to carry the failed command's opCode and sn
        // before it is logged and posted.
        error.opCode = head.opCode;
        error.sn = head.sn;
        LogUtil3.logWarn("RcspDataHandler", "callError", "device : " + info.device + ", " + error);
        mainHandler.post(new o_2(13, this, info.rcspCallback, info, error));
    }

    public void release() {
        LogUtil3.logError("RcspDataHandler", "release", "=====>>>");
        lastCommand = null;
        mainHandler.removeCallbacksAndMessages(null);
        workHandler.removeCallbacksAndMessages(null);
        ((ByteArrayOutputStream) buffer.stream).reset();
        ((HashMap) TaggedHolder.getInstance().cache).clear();
        TaggedHolder.instance = null;
        // Pending commands are copied and the list is cleared before any callback runs, so each is
        // failed once with code 0x2006 even if a callback touches the list. Entries without a
        // callback are skipped.
        if (!pendingCommands.isEmpty()) {
            ArrayList<SendDataInfo> infos = new ArrayList<>(pendingCommands);
            pendingCommands.clear();
            for (SendDataInfo info : infos) {
                CommandCallback callback = info.rcspCallback;
                if (callback == null) {
                    continue;
                }
                callback.onErrCode(info.device, new CommandError(0, 0x2006));
            }
        }
        // Quit comes last, after both handler queues were emptied above.
        workThread.quitSafely();
    }


}
