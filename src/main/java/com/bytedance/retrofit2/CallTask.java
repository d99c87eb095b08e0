/*
 * Runs one queued HTTP call: it builds the request if the call has none yet, parses the response,
 * then reports the outcome to the callback and back to the call, and closes the request context on
 * both the success and failure paths. The call's request field is shared state: it is filled here
 * once and reused on later runs. On success the call monitor's end hook fires before onResponse,
 * and on failure it fires after onFailure, in a finally block.
 */
package com.bytedance.retrofit2;

import android.os.SystemClock;

import com.bytedance.ttnet.config.CallMonitor;

public final class CallTask implements PriorityRunnable {

    public final HttpCall call;
    public final RequestRecord record;
    public final RequestContext request;
    public final Callback callback;

    public CallTask(HttpCall call, RequestRecord record, RequestContext request, Callback callback) {
        this.call = call;
        this.record = record;
        this.request = request;
        this.callback = callback;
    }

    @Override
    public final int priority() {
        // The priority reported to the scheduler is the request factory's timeoutMs value.
        return call.requestFactory.timeoutMs;
    }

    @Override
    public final RequestRecord getRecord() {
        return call.record;
    }

    @Override
    public final int getSequence() {
        return HttpCall.sequenceOf(HttpCall.config, call.request, record);
    }

    @Override
    public final void run() {
        Callback callback = this.callback;
        RequestRecord record = this.record;
        HttpCall call = this.call;
        RequestContext request = this.request;
        SsResponse response;
        try {
            if (call.request == null) {
                // These timestamps bracket only the request build and are skipped when a request
                // already exists.
                record.requestStart = SystemClock.uptimeMillis();
                call.request = call.requestFactory.buildRequest(request, call.args);
                record.requestEnd = SystemClock.uptimeMillis();
            }
            response = call.parseResponse();
        } catch (final Throwable t) {
            try {
                SystemClock.uptimeMillis();
                try {
                    // Callback errors are printed and swallowed, so deliverFailure still runs.
                    callback.onFailure(call, t);
                } catch (Throwable t2) {
                    t2.printStackTrace();
                }
                SystemClock.uptimeMillis();
                call.deliverFailure(t, true);
            } finally {
                CallMonitor config = HttpCall.config;
                if (config != null) {
                    config.onCallEnd(call.tag);
                }
                try {
                    if (request != null) {
                        request.close();
                    }
                } catch (Throwable t3) {
                    t3.printStackTrace();
                }
            }
            return;
        }
        CallMonitor config = HttpCall.config;
        if (config != null) {
            config.onCallEnd(call.tag);
        }
        SystemClock.uptimeMillis();
        // request.close runs after onResponse, whether or not it throws. Throwables from either are
        // printed and swallowed.
        try {
            callback.onResponse(call, response);
        } catch (Throwable t) {
            t.printStackTrace();
        }
        try {
            if (request != null) {
                request.close();
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
        SystemClock.uptimeMillis();
        // deliverResponse runs only when isCancelable is false, which means the factory's
        // hasEmptyBody flag is false.
        if (!isCancelable()) {
            call.deliverResponse(response, true);
        }
    }

    @Override
    public final boolean isCancelable() {
        return call.requestFactory.hasEmptyBody;
    }
}
