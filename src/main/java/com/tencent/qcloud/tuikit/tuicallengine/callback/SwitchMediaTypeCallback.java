/*
 * V2TIMCallback for switching the call media type. Success is ignored. A failure sends its code
 * and description to PZHttpTools.logError under the V4SingleCalling tag.
 */
package com.tencent.qcloud.tuikit.tuicallengine.callback;

import com.dalvetro.nebulabuds.tool.PZHttpUtil.PZHttpTools;
import com.tencent.imsdk.v2.V2TIMCallback;

public class SwitchMediaTypeCallback implements V2TIMCallback {

    /**
     * The engine is not kept, so these callbacks cannot change engine state.
     */
    public SwitchMediaTypeCallback(CallEngineImpl engine) {

    }

    @Override
    public void onSuccess() {

    }

    @Override
    public void onError(int code, String desc) {
        PZHttpTools.logError(code, "switchCallMediaType failed,errorCode: ", " ,errorMsg: ", desc, "V4SingleCalling");
    }
}
