// Stand-in for Volcengine RTC's IRTCVideoEventHandler (RTC not served): engine callbacks, empty by default.
package com.ss.bytertc.engine.handler;

import com.ss.bytertc.engine.data.LocalAudioPropertiesInfo;
import com.ss.bytertc.engine.data.RemoteAudioPropertiesInfo;

public abstract class IRTCVideoEventHandler {
    public void onWarning(int warn) { }
    public void onError(int err) { }
    public void onLocalAudioPropertiesReport(LocalAudioPropertiesInfo[] audioPropertiesInfos) { }
    public void onRemoteAudioPropertiesReport(RemoteAudioPropertiesInfo[] audioPropertiesInfos, int totalRemoteVolume) { }
}
