// Stand-in for the Azure Speech SDK's PropertyId (the SDK's native code can't load in the JVM): the property names the app and the stand-ins use.
package com.microsoft.cognitiveservices.speech;

public enum PropertyId {
    SpeechServiceConnection_Key,
    SpeechServiceConnection_Region,
    SpeechServiceConnection_Endpoint,
    SpeechServiceAuthorization_Token,
    SpeechServiceConnection_RecoLanguage,
    SpeechServiceConnection_TranslationToLanguages,
    SpeechServiceConnection_SynthVoice,
    SpeechServiceConnection_SynthOutputFormat,
    SpeechServiceConnection_InitialSilenceTimeoutMs,
    SpeechServiceConnection_EndSilenceTimeoutMs,
    Speech_SegmentationSilenceTimeoutMs,
    SpeechServiceConnection_AutoDetectSourceLanguages,
    SpeechServiceConnection_AutoDetectSourceLanguageResult,
    SpeechServiceConnection_LanguageIdMode,
    SpeechServiceResponse_RequestSentenceBoundary,
    SpeechServiceResponse_JsonResult,
    SpeechServiceResponse_JsonErrorDetails,
    Speech_SessionId,
    CancellationDetails_Reason,
    CancellationDetails_ReasonText,
    CancellationDetails_ReasonDetailedText
}
