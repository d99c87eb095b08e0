/*
 * Deferred task that carries up to six values and, when run, hands them, cast to concrete types,
 * to one of three static methods. The general constructor leaves kind and types to the caller. The
 * second constructor fixes kind 2 and the field layout that
 * asBilingSimultaneousActivity.processSegment reads. The same field holds different types per
 * kind, so kind and contents must be chosen together.
 */
package com.dalvetro.nebulabuds.activity.VoiceRecognition;

import com.google.mlkit.nl.languageid.LanguageIdentifier;

import java.io.File;
import java.util.concurrent.CountDownLatch;

public final class MultiTaskRunnable implements Runnable {
    public final int kind;
    public final String text;
    public final Object owner;
    public final Object resource;
    public final Object firstValue;
    public final Object secondValue;
    public final Object thirdValue;

    /**
     * Argument order must match the kind. For kind 0, resource is a File and the three values are
     * Strings. For kind 1, resource is a LanguageIdentifier, the first two values are
     * StringBuilders and the third is a CountDownLatch.
     */
    public MultiTaskRunnable(int kind, Object owner, Object resource, Object firstValue, Object secondValue, Object thirdValue, String text) {
        this.kind = kind;
        this.owner = owner;
        this.resource = resource;
        this.text = text;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.thirdValue = thirdValue;
    }

    public MultiTaskRunnable(asBilingSimultaneousActivity asbilingsimultaneousactivity, CountDownLatch countDownLatch, StringBuilder firstBuilder, StringBuilder secondBuilder, StringBuilder thirdBuilder, String text) {
        // The latch goes into resource here, while kind 1 keeps its latch in thirdValue, so the
        // two layouts are not interchangeable.
        this.kind = 2;
        this.owner = asbilingsimultaneousactivity;
        this.resource = countDownLatch;
        this.firstValue = firstBuilder;
        this.secondValue = secondBuilder;
        this.thirdValue = thirdBuilder;
        this.text = text;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                RecordUploadCallback.notifyFail((RecordUploadCallback) this.owner, (File) this.resource, this.text, (String) this.firstValue, (String) this.secondValue, (String) this.thirdValue);
                return;
            case 1:
                BilingSimultaneousActivity.identifyCuttingLanguage((BilingSimultaneousActivity) this.owner, (LanguageIdentifier) this.resource, this.text, (StringBuilder) this.firstValue, (StringBuilder) this.secondValue, (CountDownLatch) this.thirdValue);
                return;
            default:
                asBilingSimultaneousActivity.processSegment((asBilingSimultaneousActivity) this.owner, (CountDownLatch) this.resource, (StringBuilder) this.firstValue, (StringBuilder) this.secondValue, (StringBuilder) this.thirdValue, this.text);
                return;
        }
    }
}
