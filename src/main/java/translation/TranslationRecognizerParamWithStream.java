/*
 * Parameter set that also carries an audio stream, either built directly or copied from an
 * existing parameter set by fromParams, and exposes the stream through getStreamingData.
 */
package translation;

import io.reactivex.internal.operators.flowable.p_2;
import reactive.Flowable;

public final class TranslationRecognizerParamWithStream extends TranslationRecognizerParam {
    public io.reactivex.internal.operators.flowable.g audioStream;

    public static TranslationRecognizerParamWithStream fromParams(
            TranslationRecognizerParam param,
            io.reactivex.internal.operators.flowable.g audioStream,
            String preTaskId) {
        // Copies the source's full parameter map, then adds preTaskId, the source's headers,
        // format, model, sample rate and API key. Other options reach the new object only through
        // that map, since no Set flags are set, so its own option fields take the defaults.
        ParamWithStreamBuilder builder = (ParamWithStreamBuilder) new ParamWithStreamBuilder().addParameters(param.getParameters());
        ParamWithStreamBuilder withHeaders = (ParamWithStreamBuilder) ((ParamWithStreamBuilder) builder.addParameter(preTaskId, "pre_task_id")).addHeaders(param.headerStrings());
        String format = param.format;
        if (format == null) {
            throw new NullPointerException("format is marked non-null but is null");
        }
        withHeaders.format = format;
        withHeaders.audioStream = audioStream;
        ParamWithStreamBuilder withModel = (ParamWithStreamBuilder) withHeaders.setModel(param.model);
        Integer sampleRate = param.sampleRate;
        if (sampleRate == null) {
            throw new NullPointerException("sampleRate is marked non-null but is null");
        }
        withModel.sampleRate = sampleRate;
        withModel.apiKey = param.apiKey;
        TranslationRecognizerParamWithStream result = new TranslationRecognizerParamWithStream(withModel);
        io.reactivex.internal.operators.flowable.g stream = withModel.audioStream;
        result.audioStream = stream;
        // Checked after construction, which has already validated format and sample rate.
        if (stream == null) {
            throw new NullPointerException("audioStream is marked non-null but is null");
        }
        return result;
    }

    public TranslationRecognizerParamWithStream(TranslationParamBuilder translationParamBuilder) {
        super(translationParamBuilder);
    }

    @Override
    public final Flowable getStreamingData() {
        // Wraps the stream anew on each call rather than caching the wrapper.
        io.reactivex.internal.operators.flowable.g stream = this.audioStream;
        com.ralnevan.lite.d mapper = new com.ralnevan.lite.d(9);
        return new p_2(stream, mapper);
    }
}
