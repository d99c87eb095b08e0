// Stand-in for Volcengine RTC's RTCRoomConfig (RTC not served): room profile and auto publish/subscribe flags.
package com.ss.bytertc.engine;

import com.ss.bytertc.engine.type.ChannelProfile;

public class RTCRoomConfig {
    public ChannelProfile profile;
    public boolean isAutoPublish;
    public boolean isAutoSubscribeAudio;
    public boolean isAutoSubscribeVideo;
    public boolean isPublishAudio = true;

    public RTCRoomConfig(ChannelProfile profile, boolean isAutoPublish, boolean isAutoSubscribeAudio,
            boolean isAutoSubscribeVideo) {
        this.profile = profile;
        this.isAutoPublish = isAutoPublish;
        this.isAutoSubscribeAudio = isAutoSubscribeAudio;
        this.isAutoSubscribeVideo = isAutoSubscribeVideo;
    }

    public RTCRoomConfig(ChannelProfile profile, boolean isPublishAudio, boolean isAutoPublish,
            boolean isAutoSubscribeAudio, boolean isAutoSubscribeVideo) {
        this(profile, isAutoPublish, isAutoSubscribeAudio, isAutoSubscribeVideo);
        this.isPublishAudio = isPublishAudio;
    }
}
