// Stand-in for the Azure Speech SDK's ResultReason (the SDK's native code can't load in the JVM).
package com.microsoft.cognitiveservices.speech;

public enum ResultReason {
    NoMatch, Canceled, RecognizingSpeech, RecognizedSpeech, RecognizingIntent, RecognizedIntent,
    TranslatingSpeech, TranslatedSpeech, SynthesizingAudio, SynthesizingAudioCompleted,
    RecognizingKeyword, RecognizedKeyword, SynthesizingAudioStarted
}
