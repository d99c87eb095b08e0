/*
 * Wraps GoogleSimultaneousActivity$8$1.fromInteger as a raw Function; any input that is not an
 * Integer fails the cast.
 */
package com.dalvetro.nebulabuds.activity.VoiceRecognition;

import java.util.function.Function;

public final class GoogleIntegerMapper implements Function { @Override // java.util.function.Function
    public final Object apply(Object obj) {
        Integer num = (Integer) obj;
        return GoogleSimultaneousActivity$8$1.fromInteger(num);
    }
}
