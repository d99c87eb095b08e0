// Stand-in for the Azure Speech SDK's EventHandler (the SDK's native code can't load in the JVM): the listener type of SDK events.
package com.microsoft.cognitiveservices.speech.util;

public interface EventHandler<T> {
    void onEvent(Object sender, T e);
}
