/*
 * Opens a file whose name is fixed at construction through the shared WatchFileManager, without
 * reading anything from the incoming command. The mode decides whether a successful open is also
 * announced: mode 0 hands the device and a field of the opened file to the manager's listener as
 * current watch info. Every other mode only returns the opened file, or null.
 */
package app.watch;

import android.bluetooth.BluetoothDevice;

import app.command2.FileCommand;
import app.telvavio.BaseCommand;
import com.jieli.jl_lansanix.model.FatFile;

/**
 * 文件请求解析
 */
public final class FileRequest extends com.alibaba.dashscope.aigc.generation.f {
    public final int mode;
    public final WatchFileManager fileSystem;
    public final String fileName;

    public FileRequest(WatchFileManager fileSystem, String fileName, int mode) {
        this.mode = mode;
        this.fileSystem = fileSystem;
        this.fileName = fileName;
    }

    @Override // com.alibaba.dashscope.aigc.generation.f
    public final Object f(BluetoothDevice bluetoothDevice, BaseCommand baseCommand) {
        switch (this.mode) {
            case 0:
                // Opens the file and reports it as the current watch info
                FileCommand fileCommand = (FileCommand) baseCommand;
                WatchFileManager fileManager = this.fileSystem;
                FatFile openFile = fileManager.openFile(this.fileName);
                // A null result skips the listener, so it is told only about files that actually
                // opened; the null is still returned to the caller.
                if (openFile != null) {
                    String str = openFile.e;
                    fileManager.listener.onCurrentWatchInfo(bluetoothDevice, str);
                }
                return openFile;
            default:
                FileCommand fileCommand2 = (FileCommand) baseCommand;
                return this.fileSystem.openFile(this.fileName);
        }
    }
}
