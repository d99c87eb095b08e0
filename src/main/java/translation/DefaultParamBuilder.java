/*
 * Builder for the plain parameter set: build passes this builder to TranslationRecognizerParam,
 * and both self accessors return this so calls can be chained.
 */
package translation;

import app.fullduplex.param.FullDuplexParamBaseBuilder;

public final class DefaultParamBuilder extends TranslationParamBuilder {
    @Override
    public final FullDuplexParamBaseBuilder self() {
        return this;
    }

    @Override
    public final TranslationRecognizerParam build() {
        return new TranslationRecognizerParam(this);
    }

    @Override
    public final TranslationParamBuilder self2() {
        return this;
    }
}
