/*
 * Describes one outgoing command to a Bluetooth device: its type, timeout and completion callback,
 * plus a mutable resend count and send time. Two instances are equal when device, command type and
 * command all match, so resends of the same command compare equal whatever their timeout, callback
 * or counters.
 */
package app.bluetooth;

import android.bluetooth.BluetoothDevice;

import com.google.mlkit.nl.translate.internal.k_2;

import java.util.Objects;

import callback.CommandCallback;
import command.CommandHeader;

public final class SendDataInfo extends k_2 {
    public final int cmdType;

    /**
     * Not final, yet part of equals and hashCode. Replacing it while the object sits in a
     * hash-based collection leaves the entry filed under the old hash.
     */
    public CommandHeader command;
    public final CommandCallback rcspCallback;
    /**
     * This and sendTime are left out of equality, so updating them never changes which entry the
     * object matches.
     */
    public int reSendCount;
    public long sendTime;

    public final BluetoothDevice device;

    public final int timeoutMs;

    public SendDataInfo(BluetoothDevice bluetoothDevice, int i, CommandHeader cmd0, int i2, CommandCallback callback) {
        this.device = bluetoothDevice;
        this.cmdType = i;
        this.command = cmd0;
        this.timeoutMs = i2;
        this.rcspCallback = callback;
    }

    public final boolean equals(Object obj) {
        if (obj != null && SendDataInfo.class == obj.getClass()) {
            SendDataInfo sendDataInfo = (SendDataInfo) obj;
            if (this.cmdType == sendDataInfo.cmdType && Objects.equals(this.device, sendDataInfo.device)) {
                CommandHeader commandHeader = this.command;
                if (Objects.equals(commandHeader, sendDataInfo.command)) {
                    return true;
                }
            }
        }
        return false;
    }

    public final int hashCode() {
        // Hashes exactly the three fields equals compares, so equal instances always hash alike.
        return Objects.hash(new Object[]{this.device, Integer.valueOf(this.cmdType), this.command});
    }

    public final String toString() {
        StringBuilder builder = new StringBuilder("SendDataInfo");
        builder.append("{device=" + this.device + ",\n");
        StringBuilder append = builder.append(" cmdType=").append(this.cmdType);
        StringBuilder append2 = append.append(", command=").append(this.command);
        StringBuilder append3 = append2.append(",\n").append(" timeoutMs=").append(this.timeoutMs);
        StringBuilder append4 = append3.append(", callback=null, rcspCmdCallback=").append(this.rcspCallback);
        StringBuilder append5 = append4.append(", deviceReceiveMtu=530, reSendMax=3, reSendCount=").append(this.reSendCount);
        StringBuilder append6 = append5.append(", isSend=false, sendTime=").append(this.sendTime);
        return  append6.append('}').toString();
    }
}
