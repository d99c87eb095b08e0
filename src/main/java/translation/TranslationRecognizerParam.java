/*
 * Holds one validated set of speech recognition options and turns it into the request parameter
 * map. The constructor copies from a TranslationParamBuilder, requiring sampleRate and format and
 * applying defaults to options whose Set flag is false. getParameters then writes snake_case keys,
 * fixed false values for disfluency removal and translation, and finally the inherited parameters
 * map on top. equals, hashCode and toString cover the same fields plus those fixed values.
 */
package translation;

import app.fullduplex.param.FullDuplexParamBase;
import reactive.Flowable;

import java.util.Arrays;
import java.util.HashMap;

public class TranslationRecognizerParam extends FullDuplexParamBase
{
    public final Integer sampleRate;
    public final String format;
    public final boolean transcriptionEnabled;
    public final String sourceLanguage;
    public final boolean semanticPunctationEnabled;
    public final Integer maxEndSilence;

    public TranslationRecognizerParam(TranslationParamBuilder translationParamBuilder) {
        super(translationParamBuilder);
        this.sampleRate = translationParamBuilder.sampleRate;
        // sampleRate is checked before format, so a builder missing both reports sampleRate.
        if (this.sampleRate == null) {
            throw new NullPointerException("sampleRate is marked non-null but is null");
        } else {
            this.format = translationParamBuilder.format;
            if (this.format == null) {
                throw new NullPointerException("format is marked non-null but is null");
            } else {
                // Defaults when unset: transcription true, source language null, semantic
                // punctuation false, max end silence null. For example, transcriptionEnabled false
                // with its flag false still yields true.
                this.transcriptionEnabled = translationParamBuilder.transcriptionEnabledSet
                        ? translationParamBuilder.transcriptionEnabled
                        : true;
                this.sourceLanguage = translationParamBuilder.sourceLanguageSet
                        ? translationParamBuilder.sourceLanguage
                        : null;
                this.semanticPunctationEnabled = translationParamBuilder.semanticPunctationEnabledSet
                        ? translationParamBuilder.semanticPunctationEnabled
                        : false;
                this.maxEndSilence = translationParamBuilder.maxEndSilenceSet
                        ? translationParamBuilder.maxEndSilence
                        : null;
            }
        }
    }

    /**
     * equals asks the other object's canEqual. Because this final version accepts every
     * TranslationRecognizerParam, a with-stream instance can equal a plain one with the same
     * fields, since audioStream is not compared.
     */
    @Override
    public final boolean canEqual(FullDuplexParamBase fullDuplexParamBase) {
        return fullDuplexParamBase instanceof TranslationRecognizerParam;
    }

    @Override
    public final HashMap getParameters() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("format", this.format);
        map.put("sample_rate", this.sampleRate);
        map.put("disfluency_removal_enabled", Boolean.FALSE);
        map.put("transcription_enabled", this.transcriptionEnabled);
        // A null source language or max end silence is left out of the map rather than sent as
        // null.
        if (this.sourceLanguage != null) {
            map.put("source_language", this.sourceLanguage);
        }
        map.put("translation_enabled", Boolean.FALSE);
        map.put("semantic_punctuation_enabled", this.semanticPunctationEnabled);
        if (this.maxEndSilence != null) {
            map.put("max_end_silence", this.maxEndSilence);
        }
        // Added last, so any entry in the inherited map replaces the value set above under the
        // same key; for example, a sample_rate entry there overrides this.sampleRate.
        map.putAll(this.parameters);
        return map;
    }

    @Override
    public final com.google.gson.f getInputJson() {
        return null;
    }

    @Override
    public Flowable getStreamingData() {
        return null;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj != this) {
            if (obj instanceof TranslationRecognizerParam) {
                TranslationRecognizerParam translationRecognizerParam = (TranslationRecognizerParam) obj;
                // The last term compares two nulls and is always true, so equality rests on the
                // base class and the six fields.
                return translationRecognizerParam.canEqual(this) && super.equals(obj) && this.transcriptionEnabled == translationRecognizerParam.transcriptionEnabled && this.semanticPunctationEnabled == translationRecognizerParam.semanticPunctationEnabled && ((this.sampleRate == null ? translationRecognizerParam.sampleRate == null : this.sampleRate.equals(translationRecognizerParam.sampleRate)) && ((this.maxEndSilence == null ? translationRecognizerParam.maxEndSilence == null : this.maxEndSilence.equals(translationRecognizerParam.maxEndSilence)) && ((this.format == null ? translationRecognizerParam.format == null : this.format.equals(translationRecognizerParam.format)) && (this.sourceLanguage == null ? translationRecognizerParam.sourceLanguage == null : this.sourceLanguage.equals(translationRecognizerParam.sourceLanguage))))) && Arrays.deepEquals(null, null);
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Each step multiplies by 59; true adds 79, false 97 and null 43, and the fixed 97 and 43
        // terms hold the places of options with constant values. Arrays.deepHashCode(null) is 0,
        // so equal objects hash equally, given an equal base hash.
        int hashCode = (((((((((super.hashCode() * 59) + 97) * 59) + (this.transcriptionEnabled ? 79 : 97)) * 59) + 97) * 59) + (this.semanticPunctationEnabled ? 79 : 97)) * 59) + (this.sampleRate == null ? 43 : this.sampleRate.hashCode());
        int hashCode2 = (hashCode * 59) + (this.maxEndSilence == null ? 43 : this.maxEndSilence.hashCode());
        int hashCode3 = (((hashCode2 * 59) + (this.format == null ? 43 : this.format.hashCode())) * 59) + 43;
        int i2 = ((hashCode3 * 59) + 43) * 59;
        return ((i2 + (this.sourceLanguage == null ? 43 : this.sourceLanguage.hashCode())) * 59) + Arrays.deepHashCode(null);
    }

    @Override
    public final String toString() {
        return "TranslationRecognizerParam(disfluencyRemovalEnabled=false, sampleRate=" + this.sampleRate + ", format=" + this.format + ", phraseId=" + null + ", vocabularyId=" + null + ", transcriptionEnabled=" + this.transcriptionEnabled + ", sourceLanguage=" + this.sourceLanguage + ", translationEnabled=false, translationLanguages=" + Arrays.deepToString(null) + ", semanticPunctationEnabled=" + this.semanticPunctationEnabled + ", maxEndSilence=" + this.maxEndSilence + ")";
    }
}
