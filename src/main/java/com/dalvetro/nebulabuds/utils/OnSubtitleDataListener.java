/*
 * Callback contract with one method for batches of subtitle messages and two for remote and local
 * audio property reports from the RTC engine.
 */
package com.dalvetro.nebulabuds.utils;

import com.dalvetro.nebulabuds.bigdemo.SubtitleMsgData;
import com.ss.bytertc.engine.data.LocalAudioPropertiesInfo;
import com.ss.bytertc.engine.data.RemoteAudioPropertiesInfo;

import java.util.List;

public interface OnSubtitleDataListener {
    void onSubtitleDataReceived(List<SubtitleMsgData> subtitleMsgList);
    void onSubRemoteAudioPropertiesReport(RemoteAudioPropertiesInfo[] remoteAudioInfos, int totalVolume);
    void onSubLocalAudioPropertiesReport(LocalAudioPropertiesInfo[] audioPropertiesInfos);
}
