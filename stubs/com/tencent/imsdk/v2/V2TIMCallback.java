// Stand-in for the IM SDK's V2TIMCallback (IM not served): success/error callback.
package com.tencent.imsdk.v2;

public interface V2TIMCallback {
    void onSuccess();
    void onError(int code, String desc);
}
