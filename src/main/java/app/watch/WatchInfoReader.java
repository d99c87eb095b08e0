/*
 * Extracts one value from a file command's text payload, chosen by a kind fixed at construction.
 * Kind 0 yields the file name and kind 1 yields the payload's mode. Any other kind ignores the
 * payload and yields Boolean.TRUE. A missing payload makes kinds 0 and 1 return null.
 */
package app.watch;

import android.bluetooth.BluetoothDevice;

import app.command2.FileCommand;
import app.telvavio.BaseCommand;
import app.response.TextCmd;

/**
 * 读手表信息
 */
public final class WatchInfoReader extends com.alibaba.dashscope.aigc.generation.f {
    public final int kind;

    public WatchInfoReader(int kind) {
        this.kind = kind;
    }

    @Override // com.alibaba.dashscope.aigc.generation.f
    public final Object f(BluetoothDevice bluetoothDevice, BaseCommand baseCommand) {
        // This cast runs for every kind, so even the Boolean.TRUE branch throws ClassCastException
        // for a non-FileCommand.
        FileCommand fileCommand = (FileCommand) baseCommand;
        switch (this.kind) {
            case 0:
                TextCmd textCmd = (TextCmd) ((FileCommand) baseCommand).textCmd;
                if (textCmd == null) {
                    return null;
                }
                return textCmd.fileName;
            case 1:
                TextCmd textCmd2 = (TextCmd) ((FileCommand) baseCommand).textCmd;
                if (textCmd2 == null) {
                    return null;
                }
                return textCmd2.mode;
            default:
                return Boolean.TRUE;
        }
    }
}
