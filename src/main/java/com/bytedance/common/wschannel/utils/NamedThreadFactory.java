/*
 * Builds threads whose names depend on the kind given to the constructor: kind 0 gives every
 * thread the same fixed name, while kind 1 numbers each thread from a counter kept in the payload
 * field.
 */
package com.bytedance.common.wschannel.utils;

import com.android.billingclient.api.u_2;
import com.bytedance.common.utility.Logger;
import com.lxj.xpopup.util.e;
import com.dalvetro.nebulabuds.tool.PZHttpUtil.PZHttpTools;

import java.io.Serializable;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class NamedThreadFactory implements ThreadFactory {

    public static final int DEFAULT_KIND = 0;
    public final int kind;
    // Kind 0 holds the thread name, kind 1 holds a counter for numbered thread names.
    public final Serializable payload;

    public NamedThreadFactory(int kind) {
        this.kind = kind;
        switch (kind) {
            case 1:
                // The counter starts at 1, so the first thread is named "CrAsyncTask #1" and the
                // next "CrAsyncTask #2".
                this.payload = new AtomicInteger(1);
                return;
            default:
                this.payload = "WsChannel-frontier";
                return;
        }
    }

    @Override
    public final Thread newThread(final Runnable r) {
        Serializable payload = this.payload;
        switch (kind) {
            case 0: {
                String name = (String) payload;
                // Logging happens only when debug is on and does not change the thread's name.
                if (Logger.debug()) {
                    PZHttpTools.logDebug("creating newThread ", name, "d");
                }
                return new Thread(new u_2(7, this, r), name);
            }
            default:
                // getAndIncrement is atomic, so threads created at the same time from several
                // callers still get distinct numbers.
                return new Thread(new e(r, 1), "CrAsyncTask #" + ((AtomicInteger) payload).getAndIncrement());
        }
    }
}
