/*
 * Adapts one stored receiver object to many callback interfaces, and each interface method casts
 * that receiver to the class it needs and forwards work to it. Only execute() reads the numeric
 * type, and it picks one of several transactional SQLite jobs. Those jobs read or delete rows
 * about events, dropped log events and transport contexts. Case 8 creates a second instance with
 * type 11 whose apply() handles the per-row counts from its query.
 */
package com.dalvetro.nebulabuds.activity.main.fragment.vipFrag;

import net.garrobex.m_2;

import android.bluetooth.BluetoothGatt;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.provider.e;
import app.provider.r_2;

import com.android.billingclient.api.BillingResult;
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped$Reason;
import com.google.firebase.d;
import com.dalvetro.nebulabuds.application.BMApplication;
import com.dalvetro.nebulabuds.tool.GooglePlay.GoogleBillHelper;
import com.dalvetro.nebulabuds.tool.GooglePlay.GoogleBillingListener;
import com.dalvetro.nebulabuds.tool.NetworkMonitor;
import com.ss.android.ttvecamera.x0_2;

import app.listener2.c_2;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Executor;

import l4.q_2;

import app.versioning.b;

import r4.f;
import r4.h_2;

import app.model.h2_2;

/**
 * Shared callback object; {@code type} selects the work done by {@link #execute()}.
 */
public final class VipFragmentDispatcher implements FeatureAdapter.OnItemClickListener, NetworkMonitor.NetworkChangeListener, x0_2, c_2,
        e, s4.a_2, f, z8.a_2 {
    /**
     * Read only by execute(); values outside 7, 8 and 9 fall to its default branch.
     */
    public final int type;
    /**
     * Each method casts this to a different class, so an instance only works with the callbacks
     * that match the receiver it was built with; a mismatch throws ClassCastException.
     */
    public final Object target;

    public VipFragmentDispatcher(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    public void onBillingResult(BillingResult billingResult, List list) {
        // The list is copied into a new ArrayList before it is handed on, and a null list throws
        // NullPointerException here.
        GoogleBillHelper.notifyProductDetailsResult((GoogleBillingListener) this.target, billingResult, new java.util.ArrayList(list));
    }

    @Override
    public Object apply(Object obj) {
        Cursor cursor = (Cursor) obj;
        h_2 store = (h_2) this.target;
        // Column 0 holds the count and column 1 the transport name, matching the SELECT COUNT(*),
        // transport_name query built in case 8; each row is reported to the receiver with the
        // MESSAGE_TOO_OLD reason.
        while (cursor.moveToNext()) {
            int count = cursor.getInt(0);
            String transportName = cursor.getString(1);
            store.h(count, LogEventDropped$Reason.MESSAGE_TOO_OLD, transportName);
        }
        return null;
    }

    @Override
    public void b(Serializable serializable) {
        byte[] bArr = (byte[]) serializable;
        u9.e callback = (u9.e) this.target;
        // A null payload is reported as a failure with error code 12289. A null callback makes the
        // result silently dropped on both paths.
        if (bArr == null) {
            if (callback != null) {
                callback.onFailed(new w9.a_2(12289, "lansanix op error."));
            }
        } else if (callback != null) {
            callback.onSuccess(bArr);
        }
    }

    @Override
    public Object create(b7.c_2 container) {
        m_2 components = (m_2) container;
        // The executor is looked up in the container using the receiver, cast to r_2, as its key.
        return new i7.c_2((Context) components.get(Context.class), ((d) components.get(d.class)).e(),
                components.d(r_2.a(i7.d.class)), components.b(b.class), (Executor) components.e((r_2) this.target));
    }

    @Override
    public void d(Object obj) {
        ((y8.b) obj).onServiceChanged((BluetoothGatt) this.target);
    }

    @Override
    public Object execute() {
        Object receiver = this.target;
        switch (this.type) {
            case 7: {
                h_2 store = (h_2) receiver;
                h2_2 resultBuilder = new h2_2(15);
                HashMap droppedBySource = new HashMap<>();
                // The dropped-event rows are read inside a transaction; the map and builder are
                // passed only to the callback object given to h_2.B, and h_2.B's result is cast to
                // n4.a_2.
                SQLiteDatabase database = store.a();
                database.beginTransaction();
                n4.a_2 result;
                try {
                    result = (n4.a_2) h_2.B(database.rawQuery("SELECT log_source, reason, events_dropped_count FROM log_event_dropped",
                            new String[0]), new androidx.camera.core.processing.b(store, 8, droppedBySource, resultBuilder));
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
                return result;
            }
            case 8: {
                h_2 store = (h_2) receiver;
                // For example, if store.b.a() returns 1000000 and store.d.d is 600000, the cutoff
                // is 400000 and only rows with timestamp_ms below 400000 are counted and then
                // deleted.
                long cutoff = store.b.a() - store.d.d;
                SQLiteDatabase database = store.a();
                database.beginTransaction();
                int deleted;
                try {
                    String[] args = {String.valueOf(cutoff)};
                    // Counting runs before the delete inside the same transaction, so the reported
                    // counts cover the rows that are removed; after the delete none of them would
                    // be left to count.
                    h_2.B(database.rawQuery("SELECT COUNT(*), transport_name FROM events WHERE timestamp_ms < ? GROUP BY transport_name",
                            args), new VipFragmentDispatcher(store, 11));
                    deleted = database.delete("events", "timestamp_ms < ?", args);
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
                // The number of deleted event rows is returned boxed as an Integer.
                return deleted;
            }
            case 9: {
                h_2 store = (h_2) ((q4.f) receiver).i;
                SQLiteDatabase database = store.a();
                database.beginTransaction();
                try {
                    // Both statements share one transaction, so clearing the dropped-event table
                    // and stamping last_metrics_upload_ms commit together or roll back together.
                    database.compileStatement("DELETE FROM log_event_dropped").execute();
                    database.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + store.b.a())
                            .execute();
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
                return null;
            }
            default: {
                q4.h_2 owner = (q4.h_2) receiver;
                SQLiteDatabase database = ((h_2) owner.b).a();
                database.beginTransaction();
                List list;
                try {
                    // The join keeps only transport contexts that have at least one row in events,
                    // and DISTINCT drops duplicates.
                    list = (List) h_2.B(database.rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id",
                            new String[0]), new com.google.firebase.f(14));
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
                // This loop runs after endTransaction, so owner.c.a is called only once the
                // query's transaction has finished.
                for (q_2 transportContext : (List<q_2>) list) {
                    owner.c.a(transportContext, 1, false);
                }
                return null;
            }
        }
    }

    @Override
    public void onItemClick(FeatureItem item, int position) {
        VipFragment.dispatchItemClick((VipFragment) this.target, item, position);
    }

    @Override
    public void onNetworkChange(boolean available) {
        BMApplication.handleNetworkChange((BMApplication) this.target, available);
    }
}
