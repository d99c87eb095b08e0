/*
 * Catch-all handler that accepts every request and fails on load with an IllegalStateException
 * naming the request.
 */
package com.squareup.picasso;

import com.android.billingclient.api.i0_2;

public final class UnrecognizedRequestHandler extends RequestHandler {
    public UnrecognizedRequestHandler() {
    }

    @Override
    public final boolean canHandleRequest(Request request) {
        return true;
    }

    @Override
    public final i0_2 load(Request request, int networkPolicy) {
        throw new IllegalStateException("Unrecognized type of request: " + request);
    }
}
