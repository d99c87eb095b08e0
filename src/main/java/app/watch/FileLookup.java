/*
 * Resolves a file command into an opened file: the command's text payload supplies a file name,
 * which the shared WatchFileManager opens. When the payload is null, nothing is opened and null is
 * returned.
 */
package app.watch;

import android.bluetooth.BluetoothDevice;

import app.command2.FileCommand;
import app.telvavio.BaseCommand;
import app.response.TextCmd;
import com.jieli.jl_lansanix.model.FatFile;

/**
 * 文件查看
 */
public final class FileLookup extends com.alibaba.dashscope.aigc.generation.f {
    public final WatchFileManager fileSystem;

    public FileLookup(WatchFileManager fileSystem) {
        this.fileSystem = fileSystem;
    }

    @Override // com.alibaba.dashscope.aigc.generation.f
    public final Object f(BluetoothDevice bluetoothDevice, BaseCommand baseCommand) {
        FatFile fatFile = null;
        // Both casts throw ClassCastException for other command or payload types, so callers must
        // pass a FileCommand carrying a TextCmd.
        TextCmd textCmd = (TextCmd) ((FileCommand) baseCommand).textCmd;
        if (textCmd != null) {
            String str = textCmd.fileName;
            WatchFileManager fileManager = this.fileSystem;
            fatFile = fileManager.openFile(str);
        }
        return fatFile;
    }
}
