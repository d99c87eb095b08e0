/*
 * Sets the shared WatchFileManager's watchEnabled flag to a value fixed at construction whenever
 * it runs against a command.
 */
package app.watch;

import android.bluetooth.BluetoothDevice;

import app.command2.FileCommand;
import app.telvavio.BaseCommand;

public final class WatchEnabler extends com.alibaba.dashscope.aigc.generation.f {
    public final WatchFileManager fileSystem;
    public final boolean enabled;

    public WatchEnabler(WatchFileManager fileSystem, boolean enabled) {
        this.fileSystem = fileSystem;
        this.enabled = enabled;
    }

    /**
     * Copies the constructor value into the manager's flag. Success is always
     * reported as Boolean.TRUE.
     */
    @Override // com.alibaba.dashscope.aigc.generation.f
    public final Object f(BluetoothDevice bluetoothDevice, BaseCommand baseCommand) {
        // The cast runs before the assignment, so a command that is not a FileCommand throws
        // ClassCastException and leaves the manager's flag unchanged.
        FileCommand fileCommand = (FileCommand) baseCommand;
        this.fileSystem.watchEnabled = this.enabled;
        return Boolean.TRUE;
    }
}
