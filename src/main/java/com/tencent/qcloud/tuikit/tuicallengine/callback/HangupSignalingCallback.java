/*
 * V2TIMCallback for sending the hangup signal. Success does nothing. On failure, the error code,
 * message fragments and description go to PZHttpTools.logError under the V4SingleCalling tag.
 */
package com.tencent.qcloud.tuikit.tuicallengine.callback;

import com.dalvetro.nebulabuds.tool.PZHttpUtil.PZHttpTools;
import com.tencent.imsdk.v2.V2TIMCallback;

public class HangupSignalingCallback implements V2TIMCallback {
    /**
     * The engine argument is accepted but not stored, so neither callback can reach engine state.
     */
    public HangupSignalingCallback(CallEngineImpl engine) {

    }
    @Override
    public void onSuccess() {

    }
    @Override
    public void onError(int code, String desc) {
        PZHttpTools.logError(code, "sendHangupSignaling failed , errorCode: ", " , errorMsg: ", desc, "V4SingleCalling");
    }
}
