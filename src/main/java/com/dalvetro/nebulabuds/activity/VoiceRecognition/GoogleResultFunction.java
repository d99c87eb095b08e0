/*
 * Adapts TranscriptionWsListener.convertIndex to java.util.function.Function; an argument that is
 * not an Integer makes the cast throw ClassCastException.
 */
package com.dalvetro.nebulabuds.activity.VoiceRecognition;

import java.util.function.Function;

public final class GoogleResultFunction implements Function {
    @Override
    public final Object apply(Object obj) {
        return TranscriptionWsListener.convertIndex((Integer) obj);
    }
}
