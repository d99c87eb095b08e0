// Stand-in for the Tencent AAI ASR SDK's AbsCredentialProvider (the SDK is not served here and its service is out of reach): supplies the secret key.
package com.tencent.aai.auth;

public abstract class AbsCredentialProvider {
    public abstract String getSecretKey();
}
