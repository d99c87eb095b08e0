/*
 * Handles results of two device requests for a WatchFileListener, chosen by kind. Kind 0 checks
 * the device system status: status 0 starts the listener. Any other status notifies the listener's
 * file system if it is a DeviceFileSystem and schedules a recheck one second later on the
 * listener's handler. A failure restarts the listener with its stored request. Any other kind
 * treats success as completion, reporting progress 100 and then stop code 0. It forwards a
 * failure's error code to onStop.
 */
package app.watch;

import android.os.Handler;

import app.callback.ResultCallback;
import app.telvavio.RcspError;
import app.response.InfoCmd;
import app.util.JLog;
import app.watchfs.DeviceFileSystem;
import watchfile.WatchFileSystem;

public final class WatchProgressHandler implements ResultCallback {
    public final int kind;
    public final WatchFileListener handler;

    public WatchProgressHandler(WatchFileListener watchFileListener, int kind) {
        this.kind = kind;
        this.handler = watchFileListener;
    }

    @Override // app.callback.ResultCallback
    public final void onFailed(RcspError rcspError) {
        switch (this.kind) {
            case 0:
                JLog.logWarn("WatchProgressHandler", "handleWatchSysException", "onFailed = " + rcspError);
                WatchFileListener listener = this.handler;
                // Passing the listener's own stored request retries the same request rather than
                // building a new one.
                listener.restart(listener.request);
                return;
            default:
                int code = rcspError.code;
                this.handler.onStop(code);
                return;
        }
    }

    @Override // app.callback.ResultCallback
    public final void onSuccess(Object obj) {
        switch (this.kind) {
            case 0:
                int sysStatus = ((InfoCmd) obj).sysStatus;
                JLog.logWarn("WatchProgressHandler", "handleWatchSysException", "SysStatus = " + sysStatus);
                WatchFileListener listener = this.handler;
                if (sysStatus == 0) {
                    listener.start();
                    return;
                }
                WatchFileSystem watchFileSystem = listener.fileSystem;
                // Other WatchFileSystem types get no exception callback, only the delayed recheck
                // below.
                if (watchFileSystem instanceof DeviceFileSystem) {
                    ((DeviceFileSystem) watchFileSystem).onSysException();
                }
                // Check the system status again after a second
                ((Handler) this.handler.handler).postDelayed(new androidx.camera.video.internal.audio.f(this, sysStatus, 13), 1000L);
                return;
            default:
                Boolean bool = (Boolean) obj;
                WatchFileListener target = this.handler;
                // Progress is reported before stop, so the final update arrives ahead of the stop
                // code 0 that this branch sends on success.
                target.onProgress(100.0f);
                target.onStop(0);
                return;
        }
    }
}
