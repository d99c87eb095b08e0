// Stand-in for the Azure Speech SDK's EventHandlerImpl (the SDK's native code can't load in the JVM): an event that handlers join with addEventListener.
package com.microsoft.cognitiveservices.speech.util;

import java.util.concurrent.CopyOnWriteArrayList;

public final class EventHandlerImpl<T> {
    private final CopyOnWriteArrayList<EventHandler<T>> handlers = new CopyOnWriteArrayList<>();

    public void addEventListener(EventHandler<T> handler) {
        if (handler != null) handlers.add(handler);
    }

    /** Calls every handler in the order added, on the calling thread. */
    public void fireEvent(Object sender, T e) {
        for (EventHandler<T> h : handlers) h.onEvent(sender, e);
    }
}
