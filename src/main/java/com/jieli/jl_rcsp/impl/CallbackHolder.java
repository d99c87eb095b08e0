/*
 * One adapter serves two callback roles chosen by kind. Kind 0 handles a device-info query result
 * for an RcspSession, and other kinds handle the response that sets up a data transfer on an
 * RcspDataSender. The target and listener fields are cast according to kind and method: target to
 * RcspSession or RcspDataSender, listener to a BluetoothDevice in onSuccess or to a
 * ProgressListener in the progress methods. Progress events are relayed to the wrapped listener.
 * The exception is a successful stop while the session's watch controller is a
 * WatchListController, which reloads the watch list instead.
 */
package com.jieli.jl_rcsp.impl;

import android.bluetooth.BluetoothDevice;
import android.os.Handler;

import browse.FileBrowseManager;
import callback.ResultCallback;
import com.jieli.jl_filebrowse.bean.SDCardBean;
import error.RcspError;
import factory.ErrorFactory;
import info.InfoCmd;
import app.listener2.ProgressListener;
import response.BaseResp;
import app.device2.DeviceConfigs;
import transfer.TransferConfig;
import transfer.TransferTask;
import app.util.JLog;
import app.telvavio.task.WatchListController;

import java.util.Locale;

public final class CallbackHolder implements ResultCallback, ProgressListener {
    /**
     * This is a ProgressListener or a BluetoothDevice depending on the method that reads it.
     * Nothing checks the type first, so a mismatched object throws ClassCastException.
     */
    public final Object listener;
    /**
     * Zero selects the session and device-info branch; any other value selects the transfer
     * branch.
     */
    public final int kind;

    public final Object target;

    public CallbackHolder(int kind, Object target, Object listener) {
        this.kind = kind;
        this.target = target;
        this.listener = listener;
    }

    @Override
    public void onFailed(RcspError error) {
        // Kind 0 passes the error on as its code; other kinds hand it to the RcspDataSender.
        switch (kind) {
            case 0:
                RcspSession.getCallback((RcspSession) target).onWatchSystemInit(error.code);
                return;
            default:
                ((RcspDataSender) target).handleError(error);
                return;
        }
    }

    @Override
    public void onProgress(float progress) {
        // A null listener means progress updates are dropped.
        ProgressListener progressListener = (ProgressListener) listener;
        if (progressListener != null) {
            progressListener.onProgress(progress);
        }
    }

    @Override
    public void onStart(String tag) {
        ProgressListener progressListener = (ProgressListener) listener;
        if (progressListener != null) {
            progressListener.onStart(tag);
        }
    }

    @Override
    public void onStop(int result) {
        // Target must be an RcspSession here, whatever the kind.
        RcspSession session = (RcspSession) target;
        boolean isWatchController = RcspSession.getWatchController(session) instanceof WatchListController;
        ProgressListener progressListener = (ProgressListener) listener;
        if (isWatchController) {
            // On this path the listener's onStop is not called; the listing result goes to the
            // SyncDeviceInfoCallback built from this holder.
            if (result == 0) {
                WatchListController controller = (WatchListController) RcspSession.getWatchController(session);
                SyncDeviceInfoCallback callback = new SyncDeviceInfoCallback(this, 2);
                // A non-null selected card is set on the FileBrowseManager singleton before the
                // listing is requested.
                SDCardBean bean = WatchListController.getSelectedCard();
                if (bean != null) {
                    FileBrowseManager.getInstance().setSelectedCard(bean);
                }
                controller.listWatchList(callback);
                JLog.logWarn(RcspSession.getTag(), "RcspHandProgressListener", "reLoadFolder >>>> ");
            } else if (progressListener != null) {
                progressListener.onStop(result);
            }
        } else if (progressListener != null) {
            progressListener.onStop(result);
        }
    }

    @Override
    public void onSuccess(Object result) {
        switch (kind) {
            case 0:
                {
                    InfoCmd cmd = (InfoCmd) result;
                    RcspSession session = (RcspSession) target;
                    DeviceConfigs status = session.mStatusManager;
                    BluetoothDevice device = (BluetoothDevice) listener;
                    // Info is stored only when the device has no config yet, so an existing entry
                    // is never overwritten; the sync runs in both cases.
                    if (status.getConfig(device) == null) {
                        session.mStatusManager.putInfo(device, cmd);
                    }
                    RcspSession.syncDeviceInfo(session, device);
                    return;
                }
            default:
                {
                    BaseResp resp = (BaseResp) result;
                    int code = resp.result;
                    // A nonzero response code becomes an error carrying that code, and goes
                    // through onFailed to the sender's handleError.
                    if (code != 0) {
                        onFailed(ErrorFactory.create(48, 12293, code, null));
                    } else {
                        int mtu = DeviceConfigs.getInstance().getMtu(((RcspDataSender) target).session.getConnectedDevice());
                        int sendDataLimit = resp.sendDataLimit;
                        // The send limit must be strictly below the MTU: with an MTU of 512, a
                        // limit of 512 is rejected and 511 is accepted. The message places the MTU
                        // between the two text pieces.
                        if (sendDataLimit >= mtu) {
                            Locale locale = Locale.ENGLISH;
                            String format = android.support.v4.media.a_2.g(mtu,
                                    "Data sending limit exceeded the protocol MTU[", "] range.");
                            onFailed(new RcspError(4097, format));
                        } else {
                            // The response's transfer parameters go into a new TransferTask, which
                            // replaces the sender's previous one.
                            TransferConfig config = new TransferConfig(resp.packetType, resp.packetVersion, sendDataLimit, resp.receiveDataLimit, resp.dataLen, resp.crc);
                            ((RcspDataSender) target).transferTask = new TransferTask(config);
                            RcspDataSender holder = (RcspDataSender) target;
                            // Sending is enabled only after the task is in place.
                            holder.sessionController.setSendingEnabled(holder.session.getConnectedDevice(), true);
                            Handler handler = ((RcspDataSender) target).handler;
                            // A message with what 5237 carrying the device is posted to the
                            // sender's handler with a 20000 ms (20 s) delay.
                            handler.sendMessageDelayed(handler.obtainMessage(5237, (BluetoothDevice) listener), 20000);
                        }
                    }
                    return;
                }
        }
    }
}
