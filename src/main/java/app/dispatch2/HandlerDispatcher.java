/*
 * Adapts an Android Handler to DispatchTarget by handing the handler to the superclass, and
 * drainToHandler calls the inherited f with a newly built object.
 */
package app.dispatch2;

import android.os.Handler;

import com.fasterxml.jackson.databind.deser.impl.k_2;

import dispatch.DispatchTarget;

public final class HandlerDispatcher extends k_2 implements DispatchTarget {

    public HandlerDispatcher(Handler handler) {
        super(handler);
    }

    @Override
    public final void drainToHandler() {
        this.f(new com.google.firebase.concurrent.k_2(9));
    }
}
