/*
 * Finishes a video-to-audio switch. When the IM call succeeds, the engine's media type is set to
 * Audio. On failure the media type stays as it was, and the error is logged with the engine's
 * invite id.
 */
package com.tencent.qcloud.tuikit.tuicallengine.callback;

import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.qcloud.tuikit.tuicallengine.TUICallDefine;
import com.tencent.qcloud.tuikit.tuicallengine.impl.base.TUILog;

public class ModifyToAudioCallback implements V2TIMCallback {
    public final CallEngineImpl engine;

    public ModifyToAudioCallback(CallEngineImpl engine) {
        this.engine = engine;
    }

    @Override
    public void onSuccess() {
        engine.updateMediaType(TUICallDefine.MediaType.Audio);
    }

    @Override
    public void onError(int code, String desc) {
        // The invite id is read from callContext when the error arrives, so the log shows whatever
        // invite the engine holds at that moment.
        TUILog.e("V4SingleCalling", "modifyInviteFromVideoToAudio failed, inviteId: " + engine.callContext.inviteId.get() + " ,errorCode: " + code
                + " ,errorMsg: " + desc);
    }
}
