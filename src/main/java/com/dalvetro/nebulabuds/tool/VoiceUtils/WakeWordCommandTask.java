/*
 * Holds one of three deferred actions, chosen by mode, so it can be posted and run later. Mode 0
 * passes a string and the flag to the wake-word manager's post-state hook. Mode 1 treats the
 * argument as a file path for a WatchListController. There it either only logs the decoded
 * resource info or starts a file transfer to the connected device, and each outcome reports a
 * status code to the controller. Any other mode hands a device list to the DeviceManager's task
 * and notifies it. Target and argument are cast according to mode, so a mismatch throws
 * ClassCastException in run.
 */
package com.dalvetro.nebulabuds.tool.VoiceUtils;

import com.jieli.jl_lansanix.tool.PackResFormat;

import device.DeviceManager;
import model.FileExtMsg;
import task.DeviceTask;
import transfer.FileTransferTask;
import transfer.TransferTask;
import util.ByteUtil;
import util.Logger;
import app.telvavio.task.WatchListController;

import java.nio.charset.StandardCharsets;
import java.util.List;

import kotlin.collections.g0;

public final class WakeWordCommandTask implements Runnable {
    /**
     * The payload's type depends on mode: a String for modes 0 and 1, a List of devices otherwise.
     */
    public final Object argument;

    public final int mode;

    /**
     * In mode 1, false means inspect and log only and true means transfer; the other modes pass it
     * straight through.
     */
    public final boolean flag;

    public final Object target;

    public WakeWordCommandTask(Object target, int mode, Object argument, boolean flag) {
        this.mode = mode;
        this.target = target;
        this.argument = argument;
        this.flag = flag;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                MicrosoftWakeWordManager.invokePostState((MicrosoftWakeWordManager) this.target, (String) this.argument, this.flag);
                return;
            case 1: {
                WatchListController controller = (WatchListController) this.target;
                String path = (String) this.argument;
                byte[] data = g0.t(path);
                // A null or empty read result skips all further work and reports code 4.
                if (data != null && data.length != 0) {
                    if (!this.flag) {
                        // Decode the packed resource and log its version info
                        String key = g0.k(path);
                        PackResFormat packResFormat = controller.packResFormat;
                        // A null key or missing format object skips decoding but still reaches the
                        // report call below; the length test repeats the outer check.
                        if (packResFormat != null && key != null && data.length != 0) {
                            byte[] decoded = packResFormat.a(data, key);
                            String message = "data = " + ByteUtil.toHexString(decoded) + ", text = "
                                    + (decoded == null ? "" : new String(decoded));
                            String tag = controller.tag;
                            Logger.log(tag, "isMatchVersion", message);
                            if (decoded != null) {
                                // A parse failure is printed and swallowed, so the report still
                                // runs.
                                try {
                                    String fileExtMsg = java.util.Objects.toString(new com.google.gson.GsonBuilder().create()
                                            .fromJson(new String(decoded).trim(), FileExtMsg.class));
                                    Logger.log(tag, "isMatchVersion", "fileExtMsg = " + fileExtMsg);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        // Reached whenever flag is false, whether or not decoding happened.
                        controller.reportCode(16896);
                    } else if (WatchListController.getConnectedDevice() == null) {
                        controller.reportCode(16384);
                    } else {
                        TransferTask existingTask = controller.transferTask;
                        // A transfer already in flight is left alone, and the request is answered
                        // with a report instead of starting a second one.
                        if (existingTask != null && existingTask.isTransferring) {
                            if (controller.transferTask.isTransferring) {
                                controller.reportCode(4352);
                                return;
                            }
                        } else {
                            // With no active transfer, a fresh FileTransferTask is built for the
                            // connected device's id, so an idle leftover task is replaced rather
                            // than reused.
                            okhttp3.internal.connection.b settings = new okhttp3.internal.connection.b();
                            settings.c = false;
                            settings.e = StandardCharsets.UTF_16LE.name();
                            settings.d = false;
                            settings.b = WatchListController.getConnectedDevice().deviceId;
                            settings.c = true;
                            controller.transferTask = new FileTransferTask(controller.client, path, settings);
                        }
                        // The controller is set as callback before start so it receives this
                        // transfer's events.
                        TransferTask currentTask = controller.transferTask;
                        currentTask.callback = controller;
                        ((FileTransferTask) currentTask).setFilePath(path);
                        controller.transferTask.start();
                    }
                } else {
                    controller.reportCode(4);
                }
                return;
            }
            default:
                // Every mode other than 0 or 1 lands here, so the target must be a DeviceManager
                // and the argument a List.
                DeviceTask deviceTask = ((DeviceManager) this.target).deviceTask;
                deviceTask.setDevices((List) this.argument);
                deviceTask.notifyChanged(this.flag);
                return;
        }
    }
}
