/*
 * Packs an int kind and two Object slots into one object that serves several unrelated roles:
 * dispatch delivers device events to RCSP listeners, applyState fills a PipelineStage, apply reads
 * stored events plus their metadata from SQLite, execute deletes events or records dropped-event
 * counts, and accept waits on a future. Each method casts device and payload to the types its
 * branch expects, so a kind must be built with matching objects or the cast fails with
 * ClassCastException.
 */
package device.event;

import android.bluetooth.BluetoothDevice;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.android.datatransport.Priority;
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped$Reason;
import com.jieli.bluetooth.bean.base.VoiceMode;
import com.jieli.bluetooth.bean.device.double_connect.DoubleConnectionState;

import app.network.TaskHolder;

import audio.effect.AudioEffect2;
import audio.effect.VolumeInfo;

import state.StateCallback;
import state.StateEvent;

import function.DatabaseFunction;

import request.RequestSource;
import request.ResultSupplier;

import pipeline.PipelineStage;

import deviceinfo.DeviceInfoBean;

import command.CommandError;

import alarm.AlarmListInfo;

import rcsp.DeviceEventListener;
import rcsp.RcspCallbackAdapter;
import rcsp.RcspEventSink;

import sound.DynamicLimiterInfo;
import sound.EqPresetInfo;

import fm.FmStatusInfo;

import hearing.info.HearingChannelsInfo;

import dispatch.EventDispatcher;

import music.info.MusicNameInfo;

import playstatus.PCSlavePlayStatusInfo;

import spdif.SPDIFAudioSourceInfo;
import spdif.SPDIFPlayStatusInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CompletableFuture;

public final class CompositeEvent implements EventCallback, m4.a_2, l4.e, StateCallback, DatabaseFunction, EventDispatcher {
    /**
     * Chooses the branch in every method: dispatch handles 0 to 14 and sends any other value to
     * onRcspError, execute treats 15 specially, and applyState treats 18 specially.
     */
    public final int kind;
    /**
     * A BluetoothDevice for dispatch, but a PipelineStage for applyState, the l4.g store for apply
     * and a k4.e for execute.
     */
    public final Object device;
    public final Object payload;

    public CompositeEvent(int i, Object obj, Object obj2) {
        this.kind = i;
        this.device = obj;
        this.payload = obj2;
    }

    /**
     * stage.state is set before the supplier runs, so if get throws, the stage keeps the new state
     * without a new result; kind 18 takes the supplier from a RequestSource, other kinds from a
     * TaskHolder's target.
     */
    @Override
    public final void applyState(StateEvent stateEvent) {
        PipelineStage stage;
        switch (this.kind) {
            case 18:
                stage = (PipelineStage) this.device;
                stage.state = stateEvent;
                stage.result = ((RequestSource) this.payload).supplier.get();
                return;
            default:
                stage = (PipelineStage) this.device;
                stage.state = stateEvent;
                stage.result = ((ResultSupplier) ((TaskHolder) this.payload).target).get();
                return;
        }
    }

    /**
     * The argument is ignored; the call only waits on the CompletableFuture held in payload.
     */
    @Override
    public final void accept(Object throwable) {
        PipelineStage.awaitFuture((CompletableFuture) this.payload);
    }

    /**
     * Loads at most limit.b events: first those for the given transport context, then fills the
     * remaining room from the same backend at each other priority, and finally merges stored
     * metadata into every loaded event that has any.
     */
    @Override
    public final Object apply(Object sqliteDatabase) {
        SQLiteDatabase sQLiteDatabase = (SQLiteDatabase) sqliteDatabase;
        l4.g store = (l4.g) this.device;
        l4.a_2 limit = store.d;
        int i = limit.b;
        f4.j transportContext = (f4.j) this.payload;
        ArrayList eventList = store.f(sQLiteDatabase, transportContext, i);
        // Priorities are tried in enum declaration order, skipping the one already loaded; e.g.
        // with limit.b = 10 and 4 events found first, the next priority may add up to 6, and once
        // the list holds 10 the loop stops.
        for (Priority priority : Priority.values()) {
            if (priority != transportContext.c) {
                int i2 = limit.b - eventList.size();
                if (i2 <= 0) {
                    break;
                }
                // The new context copies backendName and b from the original and swaps in this
                // priority; a null name or priority fails fast with NullPointerException.
                f4.i_2 contextBuilder = f4.p_2.a();
                String backendName = transportContext.a;
                if (backendName == null) {
                    throw new NullPointerException("Null backendName");
                }
                contextBuilder.a = backendName;
                if (priority == null) {
                    throw new NullPointerException("Null priority");
                }
                contextBuilder.c = priority;
                contextBuilder.b = transportContext.b;
                eventList.addAll(store.f(sQLiteDatabase, contextBuilder.a(), i2));
            }
        }
        HashMap hashMap = new HashMap();
        // One IN clause lists every loaded id, e.g. ids 7, 9 and 12 give event_id IN (7,9,12), so
        // all metadata comes back in a single query.
        StringBuilder stringBuilder = new StringBuilder("event_id IN (");
        for (int i3 = 0; i3 < eventList.size(); i3++) {
            stringBuilder.append(((l4.b) eventList.get(i3)).a);
            if (i3 < eventList.size() - 1) {
                stringBuilder.append(',');
            }
        }
        stringBuilder.append(')');
        Cursor query = sQLiteDatabase.query("event_metadata", new String[]{"event_id", "name", "value"}, stringBuilder.toString(), null, null, null, null);
        try {
            // Groups name/value rows by event id, so an event with three metadata rows maps to one
            // set holding three entries.
            while (query.moveToNext()) {
                long id = query.getLong(0);
                Set set = (Set) hashMap.get(id);
                if (set == null) {
                    set = new HashSet();
                    hashMap.put(id, set);
                }
                set.add(new l4.f(query.getString(1), query.getString(2)));
            }
        } finally {
            query.close();
        }
        // Events are replaced in place through the iterator, keeping list order; events with no
        // metadata rows stay exactly as loaded.
        ListIterator listIterator = eventList.listIterator();
        while (listIterator.hasNext()) {
            l4.b storedEvent = (l4.b) listIterator.next();
            if (hashMap.containsKey(storedEvent.a)) {
                // Rebuilds from storedEvent.c with every metadata pair added, then stores the
                // result under the same id and b value.
                com.bytedance.common.wschannel.heartbeat.a_2 builder = storedEvent.c.c();
                long eventId = storedEvent.a;
                for (l4.f metadata : (Set<l4.f>) hashMap.get(eventId)) {
                    builder.d(metadata.a, metadata.b);
                }
                f4.h event = builder.e();
                listIterator.set(new l4.b(eventId, storedEvent.b, event));
            }
        }
        return eventList;
    }

    @Override
    public final void dispatch(Object obj) {
        // Kinds 0 to 13 each call one DeviceEventListener method, with device and payload cast to
        // that method's parameter types.
        switch (this.kind) {
            case 0:
                ((DeviceEventListener) obj).onCurrentVoiceMode((BluetoothDevice) this.device, (VoiceMode) this.payload);
                return;
            case 1:
                ((DeviceEventListener) obj).onDynamicLimiter((BluetoothDevice) this.device, (DynamicLimiterInfo) this.payload);
                return;
            case 2:
                ((DeviceEventListener) obj).onVoiceFunctionChange((BluetoothDevice) this.device, (AudioEffect2) this.payload);
                return;
            case 3:
                ((DeviceEventListener) obj).onEqPresetChange((BluetoothDevice) this.device, (EqPresetInfo) this.payload);
                return;
            case 4:
                ((DeviceEventListener) obj).onFileFormatChange((BluetoothDevice) this.device, (String) this.payload);
                return;
            case 5:
                ((DeviceEventListener) obj).onVolumeChange((BluetoothDevice) this.device, (VolumeInfo) this.payload);
                return;
            case 6:
                ((DeviceEventListener) obj).onSPDIFPlayStatusChange((BluetoothDevice) this.device, (SPDIFPlayStatusInfo) this.payload);
                return;
            case 7:
                ((DeviceEventListener) obj).onMusicNameChange((BluetoothDevice) this.device, (MusicNameInfo) this.payload);
                return;
            case 8:
                ((DeviceEventListener) obj).onHearingChannelsStatus((BluetoothDevice) this.device, (HearingChannelsInfo) this.payload);
                return;
            case 9:
                ((DeviceEventListener) obj).onPCSlavePlayStatusChange((BluetoothDevice) this.device, (PCSlavePlayStatusInfo) this.payload);
                return;
            case 10:
                ((DeviceEventListener) obj).onSPDIFAudioSourceInfoChange((BluetoothDevice) this.device, (SPDIFAudioSourceInfo) this.payload);
                return;
            case 11:
                ((DeviceEventListener) obj).onFmStatusChange((BluetoothDevice) this.device, (FmStatusInfo) this.payload);
                return;
            case 12:
                ((DeviceEventListener) obj).onAlarmListChange((BluetoothDevice) this.device, (AlarmListInfo) this.payload);
                return;
            case 13:
                ((DeviceEventListener) obj).onDoubleConnectionChange((BluetoothDevice) this.device, (DoubleConnectionState) this.payload);
                return;
            // Re-posts a fresh kind-14 copy into an RcspCallbackHub instead of calling a listener
            // method.
            case 14:
                ((RcspCallbackHub) ((RcspEventSink) obj)).f(new CompositeEvent(14, (BluetoothDevice) this.device, (DeviceInfoBean) this.payload));
                return;
            // Every unlisted kind, including those used by the other methods, is delivered as an
            // RCSP error to an RcspCallbackAdapter.
            default:
                ((RcspCallbackAdapter) obj).onRcspError((BluetoothDevice) this.device, (CommandError) this.payload);
                return;
        }
    }

    /**
     * Both branches return null; kind 15 deletes rows, and every other kind records dropped-event
     * counts.
     */
    @Override
    public final Object execute() {
        k4.e worker;
        switch (this.kind) {
            case 15:
                l4.g store = (l4.g) ((k4.e) this.device).c;
                Iterable events = (Iterable) this.payload;
                // An empty id collection returns before any SQL is built or run.
                if (!events.iterator().hasNext()) {
                    return null;
                }
                String deleteEvents = "DELETE FROM events WHERE _id in " + l4.g.o(events);
                store.a().compileStatement(deleteEvents).execute();
                return null;
            default:
                worker = (k4.e) this.device;
                // Each entry pairs a String key with an Integer count, which is widened to long
                // and recorded with reason INVALID_PAYLOD; e.g. a map {"x"=3} leads to one g call
                // with count 3.
                for (Map.Entry entry : (Set<Map.Entry>) ((HashMap) this.payload).entrySet()) {
                    long count = ((Integer) entry.getValue()).intValue();
                    LogEventDropped$Reason reason = LogEventDropped$Reason.INVALID_PAYLOD;
                    String key = (String) entry.getKey();
                    ((l4.g) worker.i).g(count, reason, key);
                }
                return null;
        }
    }
}
