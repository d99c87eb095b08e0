/*
 * Builder variant that also carries an audio stream and builds a
 * TranslationRecognizerParamWithStream.
 */
package translation;

import app.fullduplex.param.FullDuplexParamBaseBuilder;

public final class ParamWithStreamBuilder extends TranslationParamBuilder {
    /**
     * Required: build throws NullPointerException if this is still null.
     */
    public io.reactivex.internal.operators.flowable.g audioStream;

    @Override
    public final FullDuplexParamBaseBuilder self() {
        return this;
    }

    @Override
    public final TranslationRecognizerParam build() {
        TranslationRecognizerParamWithStream param = new TranslationRecognizerParamWithStream(this);
        io.reactivex.internal.operators.flowable.g stream = this.audioStream;
        param.audioStream = stream;
        // The stream is checked only after the constructor has validated sampleRate and format, so
        // a builder missing all three reports sampleRate first.
        if (stream == null) {
            throw new NullPointerException("audioStream is marked non-null but is null");
        }
        return param;
    }

    @Override
    public final TranslationParamBuilder self2() {
        return this;
    }

    @Override
    public final String toString() {
        return "TranslationRecognizerRealtime.TranslationRecognizerParamWithStream.TranslationRecognizerParamWithStreamBuilder(super=" + super.toString() + ", audioStream=" + this.audioStream + ")";
    }
}
