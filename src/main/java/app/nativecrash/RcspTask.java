/*
 * Runs one of several small jobs chosen by taskType, casting target and payload to whatever that
 * job needs. Type 0 sends a command: it encodes it, checks the size against the device MTU and
 * retries the write, then either queues a timeout for a command that expects a reply or calls back
 * at once. Type 1 hands a command's response to its callback. Type 5 starts a streaming request,
 * type 8 and the default branch feed value providers, and the other types pass their objects to
 * static helpers.
 */
package app.nativecrash;

import android.app.job.JobParameters;
import android.bluetooth.BluetoothDevice;
import android.os.Handler;

import androidx.camera.core.processing.h;

import app.bluetooth.SendDataInfo;

import callback.CommandCallback;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.firebase.concurrent.k_2;
import com.google.gson.j;
import com.dalvetro.nebulabuds.activity.main.Utils.OcrTranslateClient;
import com.tencent.qcloud.tuikit.tuicallkit.view.component.CallTimerView;
import com.tencent.qcloud.tuikit.tuicallkit.view.floatwindow.FloatingWindowView;

import component.LazyValueSet;
import component.OptionalValueProvider;

import device.DeviceInfo2;

import app.task.DispatchRunnable;

import flow.StreamFlow;

import app.fullduplex.param.FullDuplexParamBase;

import inject.ValueProvider;

import io.reactivex.internal.operators.flowable.FlowableInternalHelper;

import java.util.concurrent.CopyOnWriteArrayList;

import json.JsonUtil;

import protocol.CommandError;
import protocol.CommandHeader;

import app.devicehistory.CommandCodec;

import stream.StreamCompleteAction;
import stream.StreamSender;

import task.TaskHolder;

import util.LogUtil3;

/**
 * 部分常用Runnable封装类
 */
public final class RcspTask implements Runnable {

    /**
     * Selects the branch in run. The two-argument constructor sets it to 1; any value outside 0 to
     * 8 takes the default branch.
     */
    public final int taskType;

    /**
     * Object the branch acts on, such as the data handler, a callback or a provider. Its runtime
     * type must match taskType, or the cast in run throws ClassCastException.
     */
    public final Object target;

    /**
     * Data for the branch, such as a SendDataInfo, a String or an exception. It is cast per
     * taskType, like target.
     */
    public final Object payload;

    /**
     * Builds a response-callback task (taskType 1) with the callback as target and the
     * SendDataInfo as payload. A null callback is allowed and makes run do nothing.
     */
    public RcspTask(SendDataInfo info, CommandCallback callback) {
        taskType = 1;
        this.target = callback;
        this.payload = info;
    }

    public RcspTask(int taskType, Object target, Object payload) {
        this.taskType = taskType;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public void run() {
        switch (taskType) {
            case 0: {
                RcspDataHandler rcspDataHandler = (RcspDataHandler) target;
                rcspDataHandler.getClass();

                SendDataInfo info = (SendDataInfo) payload;
                CommandHeader command = info.command;
                int cmdType = info.cmdType;
                byte[] encode = CommandCodec.encode(CommandCodec.build(command, cmdType));
                boolean result = false;
                BluetoothDevice device = info.device;
                // 530 bytes is the limit when the device has no cached record; otherwise the
                // record's communicationMtu applies. For example, a 600-byte packet with no record
                // is not sent and fails with error 3/12290.
                int maxSize = 530;
                if (encode != null && encode.length != 0) {
                    DeviceInfo2 record = rcspDataHandler.packetCache.getDeviceRecord(device);
                    if (record != null) {
                        maxSize = record.communicationMtu;
                    }
                    if (encode.length <= maxSize) {
                        boolean result2 = false;
                        // Tries the write up to three times. The thread sleeps 10 ms after each
                        // failed write, so three failures cost about 30 ms before the error path.
                        for (int i = 0; i < 3; i++) {
                            boolean sendDataToDevice = rcspDataHandler.rcspCallback.sendDataToDevice(device, encode);
                            result2 = sendDataToDevice;
                            if (sendDataToDevice) {
                                result = sendDataToDevice;
                                break;
                            }
                            try {
                                Thread.sleep(10L);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                        result = result2;
                        LogUtil3.logDebug("RcspDataHandler", "sendData", "send ret : " + result);
                    } else {
                        LogUtil3.logWarn("RcspDataHandler", "sendData", "send data over communication mtu [" + maxSize + "] limit.");
                    }
                } else {
                    LogUtil3.logError("RcspDataHandler", "sendData", "send data is null.");
                }
                // Every failure above reports the same CommandError(3, 12290) through callError:
                // empty encoding, a packet over the limit, or all writes refused.
                if (!result) {
                    rcspDataHandler.callError(info, new CommandError(3, 12290));
                } else {
                    LogUtil3.logDebug("RcspDataHandler", "TX", "device : " + device + ", " + info.command);
                    // sendTime is stamped only after a successful write.
                    info.sendTime = System.currentTimeMillis();
                    CopyOnWriteArrayList copyOnWriteArrayList = rcspDataHandler.pendingCommands;
                    if (CommandCodec.build(info.command, cmdType).responseFlag == 1) { // 需要回复的命令加入等待队列
                        if (!copyOnWriteArrayList.contains(info)) {
                            copyOnWriteArrayList.add(info);
                        }
                        CommandHeader commandHeader = info.command;
                        // The message key joins sn and opCode; for example, sn 0x05 and opCode
                        // 0xE1 give 0x000500E1. Removing that key first keeps one timeout per
                        // sn/opCode pair when a command is sent again.
                        int i = (commandHeader.sn << 16) | commandHeader.opCode;
                        Handler handler = rcspDataHandler.workHandler;
                        handler.removeMessages(i);
                        // 通知工作线程
                        handler.sendMessageDelayed(handler.obtainMessage(i, new DispatchRunnable(rcspDataHandler, info)), info.timeoutMs);
                    } else {
                        // A command that expects no reply gets its callback right away.
                        rcspDataHandler.callbackCommand(info);
                    }
                }
            }
            break;
            case 1: {
                LogUtil3.logDebug("RcspDataHandler", "callbackCmd", "callback");
                CommandCallback callback = (CommandCallback) target;
                // A null callback means nobody waits for the result, so the task ends silently.
                if (callback != null) {
                    SendDataInfo info = (SendDataInfo) payload;
                    callback.onCommandResponse(info.device, info.command);
                }
            }
            break;
            case 2: {
                CallTimerView timerContainer = (CallTimerView) payload;
                Integer time = (Integer) target;
                CallTimerView.a(timerContainer, time);
            }
            break;
            case 3: {
                JobInfoSchedulerService.a((JobInfoSchedulerService) target, (JobParameters) payload);
            }
            break;
            case 4: {
                FloatingWindowView.a((FloatingWindowView) target, payload);
            }
            break;
            case 5: {
                TaskHolder task = (TaskHolder) payload;
                StreamSender streamSender = (StreamSender) target;
                streamSender.getClass();
                j params;
                try {
                    // The sending flag is cleared before the request is built. If building throws,
                    // the error goes to the listener and no connection is made.
                    streamSender.sendingFlag.set(false); // 初始化标志
                    params = task.buildRunTaskRequest(); // 创建请求参数
                } catch (Throwable ex) {
                    StreamSender.logger.error("sendStreamData exception: " + ex.getMessage());
                    streamSender.listener.onError(ex);
                    break;
                }
                FullDuplexParamBase full = (FullDuplexParamBase) task.value;
                try {
                    // The task id comes from the header object's task_id member and is passed on
                    // to the item and completion handlers. Any exception here, in connect or in
                    // subscribe is caught and passed to listener.onError.
                    String taskId = params.l("header").d().l("task_id").g(); // 获取任务ID
                    // 建立连接
                    streamSender.connect(full.apiKey, JsonUtil.gson.l(params), full.buildHeaders(), null);
                    // 准备请求体并开始流式传输
                    StreamFlow requestBodyFlow = full.toRequestBody();
                    // Subscribes the request body with separate handlers for items, errors and
                    // completion. RequestMax asks for every item at once, so downstream demand
                    // never holds the flow back.
                    requestBodyFlow.subscribe(new h(streamSender, 11, task, taskId),
                            new com.jieli.bluetooth.impl.rcsp.d(streamSender, 19),
                            new StreamCompleteAction(streamSender, task, taskId),
                            FlowableInternalHelper.RequestMax.INSTANCE);
                } catch (Throwable ex) {
                    StreamSender.logger.error("sendStreamData exception: " + ex.getMessage());
                    streamSender.listener.onError(ex);
                }
            }
            break;
            case 6: {
                OcrTranslateClient.OcrTranslationTask.notifySuccess((OcrTranslateClient.OcrTranslationTask) target, (String) payload);
            }
            break;
            case 7: {
                OcrTranslateClient.OcrTranslationTask.notifyError((OcrTranslateClient.OcrTranslationTask) target, (Exception) payload);
            }
            break;
            case 8: {
                final k_2 detachListener;
                OptionalValueProvider provider = (OptionalValueProvider) target;
                final ValueProvider value = (ValueProvider) payload;
                // provide may succeed only once. A delegate other than EMPTY means a value was
                // already set, so the call throws IllegalStateException.
                if (provider.delegate != OptionalValueProvider.EMPTY) {
                    throw new IllegalStateException("provide() can be called only once.");
                }
                // The old handler is taken and cleared, and the delegate is set, in one locked
                // step. Code holding the same lock sees both changes together.
                synchronized (provider) {
                    detachListener = provider.handler;
                    provider.handler = null;
                    provider.delegate = value;
                }
                detachListener.getClass();
            }
            break;
            default: {
                LazyValueSet lazySet = (LazyValueSet) target;
                ValueProvider valueProvider = (ValueProvider) payload;
                synchronized (lazySet) {
                    // While values is null, the provider is queued for later. Once values exists,
                    // the provider is resolved at once with get and its result is added. Both
                    // cases run under the set's lock.
                    if (lazySet.values == null) {
                        lazySet.providers.add(valueProvider);
                    } else {
                        lazySet.values.add(valueProvider.get());
                    }
                }
            }
            break;
        }
    }
}
