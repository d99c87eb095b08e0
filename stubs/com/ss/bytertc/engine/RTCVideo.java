// Stand-in for Volcengine RTC's RTCVideo engine (RTC not served): keeps settings and rooms; captures no audio.
package com.ss.bytertc.engine;

import android.content.Context;
import com.ss.bytertc.engine.data.AudioPropertiesConfig;
import com.ss.bytertc.engine.handler.IRTCVideoEventHandler;
import com.ss.bytertc.engine.type.AnsMode;

public class RTCVideo {
    private static RTCVideo instance;
    private final String appId;
    private final IRTCVideoEventHandler handler;
    private AudioPropertiesConfig audioPropertiesConfig;
    private AnsMode ansMode = AnsMode.ANS_MODE_DISABLE;
    private boolean audioCapture;

    private RTCVideo(String appId, IRTCVideoEventHandler handler) { this.appId = appId; this.handler = handler; }

    public static synchronized RTCVideo createRTCVideo(Context context, String appId,
            IRTCVideoEventHandler handler, Object eglContext, org.json.JSONObject parameters) {
        if (instance == null) instance = new RTCVideo(appId, handler);
        return instance;
    }

    public static synchronized void destroyRTCVideo() { instance = null; }

    public RTCRoom createRTCRoom(String roomId) { return roomId == null ? null : new RTCRoom(roomId); }

    public void enableAudioPropertiesReport(AudioPropertiesConfig config) { audioPropertiesConfig = config; }
    public int setAnsMode(AnsMode mode) { ansMode = mode; return 0; }
    public void startAudioCapture() { audioCapture = true; }
    public void stopAudioCapture() { audioCapture = false; }

    public IRTCVideoEventHandler getHandler() { return handler; }
}
