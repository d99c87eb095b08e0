/*
 * Shared builder state for translation recognizer parameters; each concrete subclass chooses which
 * parameter class build returns.
 */
package translation;

import app.fullduplex.param.FullDuplexParamBaseBuilder;

import java.util.Arrays;

public abstract class TranslationParamBuilder extends FullDuplexParamBaseBuilder {
    public Integer sampleRate;
    public String format;
    /**
     * Each Set flag records that the paired option was given explicitly.
     * TranslationRecognizerParam ignores the value when its flag is false and uses a default
     * instead, so setting transcriptionEnabled alone has no effect.
     */
    public boolean transcriptionEnabledSet;
    public boolean transcriptionEnabled;
    public boolean sourceLanguageSet;
    public String sourceLanguage;
    public boolean semanticPunctationEnabledSet;
    public boolean semanticPunctationEnabled;
    public boolean maxEndSilenceSet;
    public Integer maxEndSilence;
    public abstract TranslationParamBuilder self2();

    public abstract TranslationRecognizerParam build();

    /**
     * Prints the raw builder values, not the defaults that build applies, and prints fixed false
     * or null for options this builder has no field for.
     */
    @Override
    public String toString() {
        return "TranslationRecognizerParam.TranslationRecognizerParamBuilder(super=" +
                super.toString()
                + ", disfluencyRemovalEnabled$value=false"
                + ", sampleRate=" + this.sampleRate + ", format=" + this.format
                + ", phraseId=" + null + ", vocabularyId=" + null
                + ", transcriptionEnabled$value=" + this.transcriptionEnabled
                + ", sourceLanguage$value=" + this.sourceLanguage
                + ", translationEnabled$value=false"
                + ", translationLanguages$value=" + Arrays.deepToString(null)
                + ", semanticPunctationEnabled$value=" + this.semanticPunctationEnabled
                + ", maxEndSilence$value=" + this.maxEndSilence
                + ")";
    }
}
