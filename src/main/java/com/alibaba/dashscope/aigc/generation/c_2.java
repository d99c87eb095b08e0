/*
 * Holds generation parameters and renders them as a nested builder-style string. toString embeds
 * q(), q() embeds r(), and r() embeds the superclass toString. Only c, d and f vary in the text;
 * every other listed field is a fixed null literal, and e never appears.
 */
package com.alibaba.dashscope.aigc.generation;

import compat.AbstractAsn1Node;

import java.util.List;

public final class c_2 extends AbstractAsn1Node {
    public String c;
    public List d;
    public boolean e;
    public String f;

    public final String q() {
        return "GenerationParamBase.GenerationParamBaseBuilder(super=" + this.r() + ", prompt=null, history=null)";
    }

    public final String r() {
        return android.support.v4.media.a_2.s(new StringBuilder("HalfDuplexServiceParam.HalfDuplexServiceParamBuilder(super=")
                .append(super.toString()).append(", model="), this.c, ", resources$value=null)");
    }

    @Override
    public final String toString() {
        return android.support.v4.media.a_2.s(new StringBuilder("GenerationParam.GenerationParamBuilder(super=")
                .append(this.q()).append(", messages=").append(this.d)
                .append(", maxLength=null, topP=null, topK=null, enableSearch$value=null, seed=null, resultFormat$value="),
                this.f,
                ", temperature=null, incrementalOutput$value=null, maxTokens=null, repetitionPenalty=null, stopStrings=null, stopTokens=null, tools=null, toolChoice=null, parallelToolCalls=null, searchOptions=null, responseFormat=null, enableThinking=null, thinkingBudget=null, logprobs=null, topLogprobs=null, n=null, translationOptions=null)");
    }

    public c_2(int i) {
        super(i);
    }
}
