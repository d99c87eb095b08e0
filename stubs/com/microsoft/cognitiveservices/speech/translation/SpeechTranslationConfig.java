// Stand-in for the Azure Speech SDK's SpeechTranslationConfig (the SDK's native code can't load in the JVM): a SpeechConfig with target languages.
package com.microsoft.cognitiveservices.speech.translation;

import com.microsoft.cognitiveservices.speech.PropertyId;
import com.microsoft.cognitiveservices.speech.SpeechConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class SpeechTranslationConfig extends SpeechConfig {
    private SpeechTranslationConfig(String key, String token, String region) {
        super(key, token, region);
    }

    public static SpeechTranslationConfig fromSubscription(String subscriptionKey, String region) {
        requireText(subscriptionKey, "subscriptionKey");
        return new SpeechTranslationConfig(subscriptionKey, null, region);
    }

    public static SpeechTranslationConfig fromAuthorizationToken(String authorizationToken, String region) {
        requireText(authorizationToken, "authorizationToken");
        return new SpeechTranslationConfig(null, authorizationToken, region);
    }

    public void addTargetLanguage(String value) {
        requireText(value, "language");
        List<String> list = getTargetLanguages();
        if (!list.contains(value)) list.add(value);
        setProperty(PropertyId.SpeechServiceConnection_TranslationToLanguages, String.join(",", list));
    }

    public List<String> getTargetLanguages() {
        return parse(getProperty(PropertyId.SpeechServiceConnection_TranslationToLanguages));
    }

    static List<String> parse(String csv) {
        List<String> list = new ArrayList<>();
        if (csv != null && !csv.isEmpty()) list.addAll(Arrays.asList(csv.split(",")));
        return list;
    }
}
