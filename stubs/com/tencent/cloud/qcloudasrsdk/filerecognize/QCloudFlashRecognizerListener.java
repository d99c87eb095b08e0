// Stand-in for the QCloud ASR SDK's QCloudFlashRecognizerListener (the SDK is not served here): receives a flash recognition's JSON result or its error.
package com.tencent.cloud.qcloudasrsdk.filerecognize;

public interface QCloudFlashRecognizerListener {
    void recognizeResult(QCloudFlashRecognizer recognizer, String result, Exception exception);
}
