/*
 * Gathers heartbeat and connection helpers behind six untyped fields that each method casts to the
 * type it needs. These cover scheduling pings through an Android Handler, reporting send results,
 * broadcasting connection info, and building a TransportEvent after checking its required
 * properties. The casts differ by method: running is read as a ConnectionStore, an AtomicBoolean
 * or an Integer depending on the call. An instance therefore supports only the methods whose casts
 * match what its fields hold. scheduleNextPing and stopPing share the Handler in handler and the
 * PingTask in autoMetadata, so a stop cancels a ping that was posted earlier.
 */
package com.bytedance.common.wschannel.heartbeat;

import android.content.Intent;
import android.os.Handler;

import com.bytedance.common.utility.Logger;
import com.bytedance.common.wschannel.MainClientMsgListener;
import com.bytedance.common.wschannel.MainProcessMsg;
import com.bytedance.common.wschannel.MsgSendListener;
import com.bytedance.common.wschannel.WsChannelSdk2;
import com.bytedance.common.wschannel.client.ChannelClient;
import com.bytedance.common.wschannel.model.ConnectionInfo;
import com.bytedance.common.wschannel.model.WsChannelMsg;
import com.bytedance.common.wschannel.utils.Utils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import codec.ConnectionStore;
import ping.HeartbeatPolicy;
import ping.PingTask;
import transport.AdapterStatusEvent;
import transport.TransportEvent;

public final class HeartbeatController
{
    public Object autoMetadata;
    public Object config;
    public Object encodedPayload;
    public Object handler;
    public Object pingTask;
    public Object running;

    /**
     * Casting encodedPayload first makes the call fail unless that field holds a
     * MainClientMsgListener. The listener hears the result only when the message's channel id is
     * still registered with WsChannelSdk2 and the message is a MainProcessMsg that carries a
     * listener; otherwise the result is dropped without notice.
     */
    public void notifySendResult(final WsChannelMsg wsChannelMsg, final boolean success) {
        ((MainClientMsgListener)this.encodedPayload).getClass();
        if (WsChannelSdk2.getChannel(wsChannelMsg.getChannelId()) == null) {
            return;
        }
        if (!(wsChannelMsg instanceof MainProcessMsg)) {
            return;
        }
        final MainProcessMsg mainProcessMsg = (MainProcessMsg)wsChannelMsg;
        final MsgSendListener listener = mainProcessMsg.sendListener;
        if (listener != null) {
            listener.onSendResult(mainProcessMsg.message, success);
        }
    }

    /**
     * The connection is stored in the map under its id before the broadcast. A failed send is only
     * printed, so the connection still stays recorded, and a later connection with the same id
     * replaces the first.
     */
    public void publishConnection(final ConnectionInfo connection) {
        ((ConcurrentHashMap)((ConnectionStore)this.running).tertiary).put(connection.id, connection);
        try {
            final Intent intent = new Intent();
            intent.setAction("com.bytedance.article.wschannel.receive.connection");
            intent.putExtra("connection", connection);
            ((ChannelClient)this.pingTask).send(intent);
        }
        catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Removes both PingTask runnables from the handler so that no ping posted earlier still fires,
     * then clears the running flag.
     */
    public void stopPing() {
        Logger.d("WsChannelSdk_ok", "disconnected\uff0cstop to send ping");
        ((Handler)this.handler).removeCallbacks((PingTask)this.pingTask);
        ((Handler)this.handler).removeCallbacks((PingTask)this.autoMetadata);
        ((AtomicBoolean)this.running).set(false);
    }

    /**
     * autoMetadata must already hold a Map, otherwise an IllegalStateException is thrown; putting
     * a repeated key replaces its earlier value.
     */
    public void putMetadata(final String s, final String s2) {
        final Map autoMetadata = (Map)this.autoMetadata;
        if (autoMetadata == null) {
            throw new IllegalStateException("Property \"autoMetadata\" has not been set");
        }
        autoMetadata.put(s, s2);
    }

    /**
     * Collects the name of each unset required property and throws if any is missing. For example,
     * with config and encodedPayload both null the message is "Missing required properties:
     * transportName encodedPayload". running is passed through unchecked, so it may be null.
     */
    public TransportEvent build() {
        String s = "";
        if ((String)this.config == null) {
            s = " transportName";
        }
        String requiredProperties = s;
        if ((AdapterStatusEvent)this.encodedPayload == null) {
            requiredProperties = s.concat(" encodedPayload");
        }
        s = requiredProperties;
        if ((Long)this.pingTask == null) {
            s = android.support.v4.media.a_2.C(requiredProperties, " eventMillis");
        }
        requiredProperties = s;
        if ((Long)this.handler == null) {
            requiredProperties = android.support.v4.media.a_2.C(s, " uptimeMillis");
        }
        s = requiredProperties;
        if ((Map)this.autoMetadata == null) {
            s = android.support.v4.media.a_2.C(requiredProperties, " autoMetadata");
        }
        if (s.isEmpty()) {
            return new TransportEvent((String)this.config, (Integer)this.running, (AdapterStatusEvent)this.encodedPayload, (Long)this.pingTask, (Long)this.handler, (Map)this.autoMetadata);
        }
        throw new IllegalStateException("Missing required properties:".concat(s));
    }

    /**
     * Removing the task before posting it keeps at most one pending copy on the handler, so
     * calling this twice in a row still sends one heartbeat per interval. The log shows the
     * wall-clock time of the next send, the current time plus the interval; an interval of 30000
     * ms puts it thirty seconds from now.
     */
    public void scheduleNextPing() {
        final long interval = ((HeartbeatPolicy)this.config).interval;
        Logger.d("WsChannelSdk_ok", android.support.v4.media.a_2.x(interval, "interval :", " ms,the next time to send heartbeat is ")
                .append(Utils.getTimeFormat(System.currentTimeMillis() + interval)).toString());
        final PingTask task = (PingTask)this.autoMetadata;
        ((Handler)this.handler).removeCallbacks(task);
        ((Handler)this.handler).postDelayed(task, interval);
    }

    /**
     * Null is rejected with a NullPointerException, matching the encodedPayload check in build.
     */
    public void setEncodedPayload(final AdapterStatusEvent encodedPayload) {
        if (encodedPayload != null) {
            this.encodedPayload = encodedPayload;
            return;
        }
        throw new NullPointerException("Null encodedPayload");
    }
}
