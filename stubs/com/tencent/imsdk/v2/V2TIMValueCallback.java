// Stand-in for the IM SDK's V2TIMValueCallback (IM not served): value/error callback.
package com.tencent.imsdk.v2;

public interface V2TIMValueCallback<T> {
    void onSuccess(T t);
    void onError(int code, String desc);
}
