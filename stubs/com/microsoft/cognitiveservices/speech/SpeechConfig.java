// Stand-in for the Azure Speech SDK's SpeechConfig (the SDK's native code can't load in the JVM and the service is out of reach): key/token, region, languages, voice and output format for the stand-in recognizers and synthesizer.
package com.microsoft.cognitiveservices.speech;

public class SpeechConfig implements AutoCloseable {
    final PropertyCollection properties = new PropertyCollection();
    SpeechSynthesisOutputFormat outputFormat = SpeechSynthesisOutputFormat.Riff16Khz16BitMonoPcm;

    protected SpeechConfig(String key, String token, String region) {
        if (region == null || region.trim().isEmpty()) throw new IllegalArgumentException("region must not be empty");
        if (key != null) properties.setProperty(PropertyId.SpeechServiceConnection_Key, key);
        if (token != null) properties.setProperty(PropertyId.SpeechServiceAuthorization_Token, token);
        properties.setProperty(PropertyId.SpeechServiceConnection_Region, region);
        properties.setProperty(PropertyId.SpeechServiceConnection_RecoLanguage, "en-US");
    }

    protected static void requireText(String value, String name) {
        if (value == null || value.trim().isEmpty()) throw new IllegalArgumentException(name + " must not be empty");
    }

    public static SpeechConfig fromSubscription(String subscriptionKey, String region) {
        requireText(subscriptionKey, "subscriptionKey");
        return new SpeechConfig(subscriptionKey, null, region);
    }

    public static SpeechConfig fromAuthorizationToken(String authorizationToken, String region) {
        requireText(authorizationToken, "authorizationToken");
        return new SpeechConfig(null, authorizationToken, region);
    }

    public void setSpeechRecognitionLanguage(String value) {
        requireText(value, "language");
        properties.setProperty(PropertyId.SpeechServiceConnection_RecoLanguage, value);
    }

    public String getSpeechRecognitionLanguage() {
        return properties.getProperty(PropertyId.SpeechServiceConnection_RecoLanguage);
    }

    public void setSpeechSynthesisVoiceName(String value) {
        properties.setProperty(PropertyId.SpeechServiceConnection_SynthVoice, value);
    }

    public void setSpeechSynthesisOutputFormat(SpeechSynthesisOutputFormat format) {
        if (format != null) outputFormat = format;
        properties.setProperty(PropertyId.SpeechServiceConnection_SynthOutputFormat, outputFormat.name());
    }

    public void setAuthorizationToken(String value) {
        properties.setProperty(PropertyId.SpeechServiceAuthorization_Token, value);
    }

    public String getAuthorizationToken() {
        return properties.getProperty(PropertyId.SpeechServiceAuthorization_Token);
    }

    public void setProperty(PropertyId id, String value) {
        properties.setProperty(id, value);
    }

    public void setProperty(String name, String value) {
        properties.setProperty(name, value);
    }

    public String getProperty(PropertyId id) {
        return properties.getProperty(id);
    }

    public String getProperty(String name) {
        return properties.getProperty(name);
    }

    @Override
    public void close() {
    }
}
